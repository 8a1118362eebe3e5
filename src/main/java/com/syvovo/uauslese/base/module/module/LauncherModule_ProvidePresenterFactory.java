/*
 * Builds a LauncherPresenter for Dagger by pulling a view, a model, the Application and a
 * RepositoryManager from four providers and handing them to LauncherModule.providePresenter. The
 * providers are only stored at construction and read when get runs, so no dependency is resolved
 * until a presenter is requested. proxyProvidePresenter takes already resolved values instead of
 * providers and applies the same non-null check.
 */
package com.syvovo.uauslese.base.module.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.LauncherContract;
import com.syvovo.uauslese.base.presenter.presenter.LauncherPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LauncherModule_ProvidePresenterFactory implements Factory<LauncherPresenter> {
  private final LauncherModule module;

  private final Provider<LauncherContract.IView> viewProvider;

  private final Provider<LauncherContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public LauncherModule_ProvidePresenterFactory(LauncherModule module,
      Provider<LauncherContract.IView> viewProvider, Provider<LauncherContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LauncherPresenter get() {
    // The providers are called in argument order (view, model, application, repository manager),
    // and a null from providePresenter makes checkNotNull throw NullPointerException rather than
    // handing null to the injection site.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LauncherModule_ProvidePresenterFactory create(LauncherModule module,
      Provider<LauncherContract.IView> viewProvider, Provider<LauncherContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new LauncherModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies invoke the module directly, with no
   * Provider lookups.
   */
  public static LauncherPresenter proxyProvidePresenter(LauncherModule instance,
      LauncherContract.IView view, LauncherContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
