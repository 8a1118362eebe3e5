/*
 * Creates FirmCenterPresenter instances for Dagger. Four providers give a view, a model, the
 * Application and a RepositoryManager, which FirmCenterModule.providePresenter combines into the
 * presenter. Both the constructor and create merely hold on to the module and providers. Each get
 * call fetches the dependencies afresh and asks the module again, because the factory caches
 * nothing.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.FirmCenterContract;
import com.syvovo.uauslese.base.presenter.FirmCenterPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirmCenterModule_ProvidePresenterFactory implements Factory<FirmCenterPresenter> {
  private final FirmCenterModule module;

  private final Provider<FirmCenterContract.IView> viewProvider;

  private final Provider<FirmCenterContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Only assigns fields. No provider is called, so the four dependencies do not yet exist once
   * this returns.
   */
  public FirmCenterModule_ProvidePresenterFactory(FirmCenterModule module,
      Provider<FirmCenterContract.IView> viewProvider,
      Provider<FirmCenterContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Arguments are resolved left to right, so the view comes first and the repository manager last.
   * A null from providePresenter raises a NullPointerException with the message given.
   */
  @Override
  public FirmCenterPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirmCenterModule_ProvidePresenterFactory create(FirmCenterModule module,
      Provider<FirmCenterContract.IView> viewProvider,
      Provider<FirmCenterContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new FirmCenterModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * For code that already holds the view, model, Application and RepositoryManager: one module
   * call, with null still rejected.
   */
  public static FirmCenterPresenter proxyProvidePresenter(FirmCenterModule instance,
      FirmCenterContract.IView view, FirmCenterContract.IModel model, Application application,
      RepositoryManager manager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
