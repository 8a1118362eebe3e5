/*
 * Builds a ShowDefaultRefundAddressPresenter for dependency injection by passing a view, a model,
 * the Application and a RepositoryManager to the module's providePresenter. The constructor and
 * create only store the module and four providers, and nothing is resolved until get runs. Each
 * get call queries every provider again and calls the module again, and no result is cached.
 * proxyProvidePresenter does the same construction for callers that already hold the four objects.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract;
import com.syvovo.uauslese.base.presenter.ShowDefaultRefundAddressPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowDefaultRefundAddressModule_ProvidePresenterFactory implements Factory<ShowDefaultRefundAddressPresenter> {
    /**
     * Every presenter comes from this one module object, which the factory never replaces.
     */
    private final ShowDefaultRefundAddressModule module;
    /**
     * Providers are stored instead of values so that resolution waits until get. Whether repeated
     * calls see the same view, model or manager depends on these providers, not on this class.
     */
    private final Provider<ShowDefaultRefundAddressContract.IView>
        viewProvider;
    private final Provider<ShowDefaultRefundAddressContract.IModel>
        modelProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public ShowDefaultRefundAddressModule_ProvidePresenterFactory(
        ShowDefaultRefundAddressModule module, Provider<ShowDefaultRefundAddressContract.IView>
        viewProvider, Provider<ShowDefaultRefundAddressContract.IModel>
        modelProvider, Provider<Application> applicationProvider, Provider<RepositoryManager>
        repositoryManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public ShowDefaultRefundAddressPresenter get() {
        // Java evaluates the arguments left to right, so the view provider is queried first and
        // the repository manager provider last. If the module returns null, checkNotNull throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ShowDefaultRefundAddressModule_ProvidePresenterFactory create(
            ShowDefaultRefundAddressModule module, Provider<ShowDefaultRefundAddressContract.IView>
            viewProvider, Provider<ShowDefaultRefundAddressContract.IModel>
            modelProvider, Provider<Application> applicationProvider, Provider<RepositoryManager>
            repositoryManagerProvider) {
        return new ShowDefaultRefundAddressModule_ProvidePresenterFactory(
            module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
    }

    /**
     * Bypasses the providers but applies the same null check to the module's result.
     */
    public static ShowDefaultRefundAddressPresenter proxyProvidePresenter(
            ShowDefaultRefundAddressModule instance, ShowDefaultRefundAddressContract.IView view, ShowDefaultRefundAddressContract.IModel model, Application applicaiton, RepositoryManager repositoryManager) {
        return Preconditions.checkNotNull(instance.providePresenter(view, model, applicaiton, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
