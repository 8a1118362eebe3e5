/*
 * Produces a TemplatePresenter for injection from four dependencies (the view, the model, the
 * Application and a RepositoryManager), which are passed in that order to the module's
 * providePresenter. The constructor and create just store the module and the providers. Each get
 * call performs a fresh lookup on every provider and a fresh module call. proxyProvidePresenter
 * serves callers that have the four objects in hand.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.TemplateContract;
import com.syvovo.uauslese.base.presenter.TemplatePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TemplateModule_ProvidePresenterFactory implements Factory<TemplatePresenter> {
    /**
     * All presenters are built by this module object, which stays fixed for the factory's
     * lifetime.
     */
    private final TemplateModule module;
    /**
     * Storing providers defers resolution to get. Whether the same objects come back on repeated
     * calls depends on how these providers are bound.
     */
    private final Provider<TemplateContract.IView> viewProvider;
    private final Provider<TemplateContract.IModel> modelProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public TemplateModule_ProvidePresenterFactory(TemplateModule module,
        Provider<TemplateContract.IView> viewProvider,
        Provider<TemplateContract.IModel> modelProvider,
        Provider<Application> applicationProvider,
        Provider<RepositoryManager> repositoryManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public TemplatePresenter get() {
        // The providers are queried left to right, starting with view and ending with repository
        // manager. A null from providePresenter makes checkNotNull throw NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TemplateModule_ProvidePresenterFactory create(
            TemplateModule module, Provider<TemplateContract.IView> viewProvider,
            Provider<TemplateContract.IModel> modelProvider,
            Provider<Application> applicationProvider,
            Provider<RepositoryManager> repositoryManagerProvider) {
        return new TemplateModule_ProvidePresenterFactory(
            module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
    }

    /**
     * Passes the given objects straight to the module and keeps the non-null requirement.
     */
    public static TemplatePresenter proxyProvidePresenter(TemplateModule instance,
                                                          TemplateContract.IView view, TemplateContract.IModel model, Application applicaiton, RepositoryManager mRxManager) {
        return Preconditions.checkNotNull(instance.providePresenter(view, model, applicaiton, mRxManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
