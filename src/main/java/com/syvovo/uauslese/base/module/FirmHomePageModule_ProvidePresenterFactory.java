/*
 * Builds a FirmHomePagePresenter from a view, a model, the Application and a RepositoryManager by
 * handing them to the module's providePresenter. Each value comes from its own provider. The
 * providers are stored once when the factory is constructed and are read again on every get(). The
 * static proxy method skips the providers and takes the four values directly.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.FirmHomePageContract;
import com.syvovo.uauslese.base.presenter.FirmHomePagePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirmHomePageModule_ProvidePresenterFactory
    implements Factory<FirmHomePagePresenter> {
  private final FirmHomePageModule module;

  private final Provider<FirmHomePageContract.IView> viewProvider;

  private final Provider<FirmHomePageContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public FirmHomePageModule_ProvidePresenterFactory(
      FirmHomePageModule module,
      Provider<FirmHomePageContract.IView> viewProvider,
      Provider<FirmHomePageContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are read in the order view,
   * model, application, repository manager. If one of them throws, the later ones are not read and
   * providePresenter is not called. Only the returned presenter is null-checked, not the four
   * arguments.
   */
  @Override
  public FirmHomePagePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor, with the same parameter order.
   */
  public static FirmHomePageModule_ProvidePresenterFactory create(
      FirmHomePageModule module,
      Provider<FirmHomePageContract.IView> viewProvider,
      Provider<FirmHomePageContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new FirmHomePageModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Follows the same null rule as get(): a null presenter raises NullPointerException with the
   * given message, while null arguments are passed through unchecked.
   */
  public static FirmHomePagePresenter proxyProvidePresenter(
      FirmHomePageModule instance,
      FirmHomePageContract.IView view,
      FirmHomePageContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
