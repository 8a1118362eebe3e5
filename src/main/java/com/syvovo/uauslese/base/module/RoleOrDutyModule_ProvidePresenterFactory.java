/*
 * Supplies a RoleOrDutyPresenter by taking a view, a model, the Application and a
 * RepositoryManager from providers and handing them to RoleOrDutyModule.providePresenter. Only
 * references are stored at construction; the providers and the module are called inside get() each
 * time it runs.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.RoleOrDutyContract;
import com.syvovo.uauslese.base.presenter.RoleOrDutyPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoleOrDutyModule_ProvidePresenterFactory implements Factory<RoleOrDutyPresenter> {
  /**
   * Receives each providePresenter call from get(); it is fixed after construction.
   */
  private final RoleOrDutyModule module;

  private final Provider<RoleOrDutyContract.IView> viewProvider;

  private final Provider<RoleOrDutyContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public RoleOrDutyModule_ProvidePresenterFactory(RoleOrDutyModule module,
      Provider<RoleOrDutyContract.IView> viewProvider,
      Provider<RoleOrDutyContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RoleOrDutyPresenter get() {
    // All four providers are asked again on every call, left to right, so whether instances are
    // shared is up to them. A null presenter from the module makes checkNotNull throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; nothing is checked here, so a null provider fails only when
   * get() runs.
   */
  public static RoleOrDutyModule_ProvidePresenterFactory create(RoleOrDutyModule module,
      Provider<RoleOrDutyContract.IView> viewProvider,
      Provider<RoleOrDutyContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new RoleOrDutyModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Skips the providers for a caller that supplies the arguments itself, but still refuses a null
   * presenter.
   */
  public static RoleOrDutyPresenter proxyProvidePresenter(RoleOrDutyModule instance,
      RoleOrDutyContract.IView view, RoleOrDutyContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
