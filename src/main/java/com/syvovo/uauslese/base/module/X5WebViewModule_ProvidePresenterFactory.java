/*
 * Builds an X5WebViewPresenter on request from a view, a model, the Application and a
 * RepositoryManager, all handed to the module's providePresenter. Creating the factory, directly
 * or through create, only stores the module and four providers. The providers are resolved inside
 * get, freshly on each call, with no memoized presenter. proxyProvidePresenter calls the same
 * module method with objects the caller has already obtained.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.X5WebViewContract;
import com.syvovo.uauslese.base.presenter.X5WebViewPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5WebViewModule_ProvidePresenterFactory implements Factory<X5WebViewPresenter> {
    /**
     * This module object carries the actual presenter-building logic, and the factory only
     * forwards to it.
     */
    private final X5WebViewModule module;
    /**
     * Kept as providers so resolution waits for get. Whether repeated presenters share objects
     * depends on how these providers are bound.
     */
    private final Provider<X5WebViewContract.IView> viewProvider;
    private final Provider<X5WebViewContract.IModel> modelProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public X5WebViewModule_ProvidePresenterFactory(X5WebViewModule module,
        Provider<X5WebViewContract.IView> viewProvider,
        Provider<X5WebViewContract.IModel> modelProvider,
        Provider<Application> applicationProvider,
        Provider<RepositoryManager> repositoryManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public X5WebViewPresenter get() {
        // The arguments are evaluated in order: view, model, application, repository manager. A
        // null from the module causes NullPointerException with the message below instead of a
        // null presenter.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static X5WebViewModule_ProvidePresenterFactory create(
            X5WebViewModule module, Provider<X5WebViewContract.IView> viewProvider,
            Provider<X5WebViewContract.IModel> modelProvider,
            Provider<Application> applicationProvider,
            Provider<RepositoryManager> repositoryManagerProvider) {
        return new X5WebViewModule_ProvidePresenterFactory(
            module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
    }

    /**
     * Forwards the given objects, including mRxManager, straight to the module under the same
     * non-null check.
     */
    public static X5WebViewPresenter proxyProvidePresenter(X5WebViewModule instance,
                                                           X5WebViewContract.IView view, X5WebViewContract.IModel model, Application applicaiton, RepositoryManager mRxManager) {
        return Preconditions.checkNotNull(instance.providePresenter(view, model, applicaiton, mRxManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
