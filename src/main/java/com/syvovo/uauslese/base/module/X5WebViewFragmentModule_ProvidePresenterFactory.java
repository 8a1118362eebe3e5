/*
 * Supplies an X5WebViewFragmentPresenter by gathering a view, a model, the Application and a
 * RepositoryManager from providers and passing them, in that order, to the module's
 * providePresenter. The constructor and create only record the module and the four providers. The
 * providers are not touched until get, and each get call resolves all four again and invokes the
 * module again. proxyProvidePresenter takes the four objects directly for callers that have
 * resolved them already.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.X5WebViewFragmentContract;
import com.syvovo.uauslese.base.presenter.X5WebViewFragmentPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5WebViewFragmentModule_ProvidePresenterFactory implements Factory<X5WebViewFragmentPresenter> {
    /**
     * The module instance consulted on every get and every proxy call.
     */
    private final X5WebViewFragmentModule module;
    /**
     * Because these are providers, the view, model, application and manager are fetched at request
     * time. Whether they are fresh or shared objects depends entirely on the provider bindings.
     */
    private final Provider<X5WebViewFragmentContract.IView> viewProvider;
    private final Provider<X5WebViewFragmentContract.IModel> modelProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public X5WebViewFragmentModule_ProvidePresenterFactory(X5WebViewFragmentModule module,
        Provider<X5WebViewFragmentContract.IView> viewProvider,
        Provider<X5WebViewFragmentContract.IModel> modelProvider,
        Provider<Application> applicationProvider,
        Provider<RepositoryManager> repositoryManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public X5WebViewFragmentPresenter get() {
        // The providers are queried left to right, with view first and repository manager last. A
        // null presenter from the module becomes a NullPointerException carrying the message
        // below, so get never returns null.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static X5WebViewFragmentModule_ProvidePresenterFactory create(
            X5WebViewFragmentModule module, Provider<X5WebViewFragmentContract.IView> viewProvider,
            Provider<X5WebViewFragmentContract.IModel> modelProvider,
            Provider<Application> applicationProvider,
            Provider<RepositoryManager> repositoryManagerProvider) {
        return new X5WebViewFragmentModule_ProvidePresenterFactory(
            module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
    }

    /**
     * The argument mRxManager is passed as the fourth module argument. Apart from that there is no
     * provider lookup, and the same null check is applied.
     */
    public static X5WebViewFragmentPresenter proxyProvidePresenter(X5WebViewFragmentModule instance,
                                                                   X5WebViewFragmentContract.IView view, X5WebViewFragmentContract.IModel model, Application applicaiton, RepositoryManager mRxManager) {
        return Preconditions.checkNotNull(instance.providePresenter(view, model, applicaiton, mRxManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
