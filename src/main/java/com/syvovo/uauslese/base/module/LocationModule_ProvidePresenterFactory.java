/*
 * Creates a LocationPresenter by resolving the view, the model, the Application and a
 * RepositoryManager from stored providers and passing them to LocationModule.providePresenter.
 * Construction through the constructor or create only records the providers; the actual lookups
 * happen inside get(). proxyProvidePresenter accepts the four values directly. Either way, a null
 * returned by the module becomes a NullPointerException with the fixed message.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.LocationContract;
import com.syvovo.uauslese.base.presenter.LocationPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidePresenterFactory implements Factory<LocationPresenter> {
  private final LocationModule module;

  private final Provider<LocationContract.IView> viewProvider;

  private final Provider<LocationContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Arguments are stored as given, without null checks, and no provider is called yet.
   */
  public LocationModule_ProvidePresenterFactory(
      LocationModule module,
      Provider<LocationContract.IView> viewProvider,
      Provider<LocationContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LocationPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static LocationModule_ProvidePresenterFactory create(
      LocationModule module,
      Provider<LocationContract.IView> viewProvider,
      Provider<LocationContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new LocationModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Passes pre-resolved instances straight to the module; the non-null check on the result still
   * applies.
   */
  public static LocationPresenter proxyProvidePresenter(
      LocationModule instance,
      LocationContract.IView view,
      LocationContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
