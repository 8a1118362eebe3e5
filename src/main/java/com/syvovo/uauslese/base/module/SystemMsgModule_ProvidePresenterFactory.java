/*
 * Creates a SystemMsgPresenter on request by resolving a view, a model, the Application and a
 * RepositoryManager from stored providers and handing them to the module's providePresenter.
 * Construction, whether direct or through create, only keeps references. All lookups happen inside
 * get, and they happen again on every call. proxyProvidePresenter reaches the same module method
 * with objects that have already been resolved.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.SystemMsgContract;
import com.syvovo.uauslese.base.presenter.SystemMsgPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemMsgModule_ProvidePresenterFactory implements Factory<SystemMsgPresenter> {
    /**
     * The single module instance whose providePresenter decides how the presenter is actually
     * built.
     */
    private final SystemMsgModule module;
    /**
     * Held as providers so that no dependency is resolved until a presenter is requested. Any
     * reuse of instances across calls comes from the providers themselves.
     */
    private final Provider<SystemMsgContract.IView> viewProvider;
    private final Provider<SystemMsgContract.IModel> modelProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public SystemMsgModule_ProvidePresenterFactory(SystemMsgModule module,
        Provider<SystemMsgContract.IView> viewProvider,
        Provider<SystemMsgContract.IModel> modelProvider,
        Provider<Application> applicationProvider,
        Provider<RepositoryManager> repositoryManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public SystemMsgPresenter get() {
        // The arguments are resolved in the order view, model, application, repository manager. A
        // null presenter from the module is turned into a NullPointerException carrying the
        // message below, so a null is never returned.
        return Preconditions.checkNotNull(
                module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SystemMsgModule_ProvidePresenterFactory create(
            SystemMsgModule module, Provider<SystemMsgContract.IView> viewProvider,
            Provider<SystemMsgContract.IModel> modelProvider,
            Provider<Application> applicationProvider,
            Provider<RepositoryManager> repositoryManagerProvider) {
        return new SystemMsgModule_ProvidePresenterFactory(
            module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
    }

    /**
     * Uses the parameter mRxManager as the fourth argument in place of a provider lookup. The null
     * check on the result is the same as in get.
     */
    public static SystemMsgPresenter proxyProvidePresenter(SystemMsgModule instance,
                                                           SystemMsgContract.IView view, SystemMsgContract.IModel model, Application applicaiton, RepositoryManager mRxManager) {
        return Preconditions.checkNotNull(instance.providePresenter(view, model, applicaiton, mRxManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
