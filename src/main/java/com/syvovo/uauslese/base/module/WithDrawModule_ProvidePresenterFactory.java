/*
 * Assembles a WithDrawPresenter by resolving a view, a model, the Application and a
 * RepositoryManager and handing them to the module's providePresenter. Building the factory,
 * directly or through create, only saves references to the module and the four providers. The
 * providers are consulted inside get, once per call, and nothing is cached between calls.
 * proxyProvidePresenter runs the same module method with objects already resolved by the caller.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.WithDrawContract;
import com.syvovo.uauslese.base.presenter.WithDrawPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithDrawModule_ProvidePresenterFactory implements Factory<WithDrawPresenter> {
    /**
     * The module object that owns the presenter construction logic for every call.
     */
    private final WithDrawModule module;
    /**
     * Providers rather than instances, so each get can resolve its own arguments. Sharing of
     * objects between presenters is decided by these providers.
     */
    private final Provider<WithDrawContract.IView> viewProvider;
    private final Provider<WithDrawContract.IModel> modelProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public WithDrawModule_ProvidePresenterFactory(WithDrawModule module,
        Provider<WithDrawContract.IView> viewProvider,
        Provider<WithDrawContract.IModel> modelProvider,
        Provider<Application> applicationProvider,
        Provider<RepositoryManager> repositoryManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public WithDrawPresenter get() {
        // The arguments are evaluated in order: view, model, application, repository manager. If
        // the module returns null, the check throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WithDrawModule_ProvidePresenterFactory create(
            WithDrawModule module, Provider<WithDrawContract.IView> viewProvider,
            Provider<WithDrawContract.IModel> modelProvider,
            Provider<Application> applicationProvider,
            Provider<RepositoryManager> repositoryManagerProvider) {
        return new WithDrawModule_ProvidePresenterFactory(
            module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
    }

    /**
     * Skips the provider lookups and calls the module with the given objects under the same null
     * check.
     */
    public static WithDrawPresenter proxyProvidePresenter(WithDrawModule instance,
                                                          WithDrawContract.IView view, WithDrawContract.IModel model, Application applicaiton, RepositoryManager mRxManager) {
        return Preconditions.checkNotNull(instance.providePresenter(view, model, applicaiton, mRxManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
