/*
 * Assembles a NewAddressPresenter from four injected dependencies: get draws the view, model,
 * Application and RepositoryManager from their providers in that order and hands them to the
 * module's providePresenter, failing with NullPointerException if the result is null.
 * proxyProvidePresenter performs the same check for callers holding the values directly.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.NewAddressContract;
import com.syvovo.uauslese.base.presenter.NewAddressPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewAddressModule_ProvidePresenterFactory implements Factory<NewAddressPresenter> {
  private final NewAddressModule module;

  /**
   * Like the other providers, consulted on every get call; whether it yields the same view each
   * time depends on how it is bound, not on this class.
   */
  private final Provider<NewAddressContract.IView> viewProvider;

  private final Provider<NewAddressContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public NewAddressModule_ProvidePresenterFactory(NewAddressModule module,
      Provider<NewAddressContract.IView> viewProvider,
      Provider<NewAddressContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewAddressPresenter get() {
    // This factory caches nothing and providePresenter runs on every get, so whether a presenter
    // is fresh or reused is decided outside this class.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; it does no argument checks, so a null provider fails only when
   * get calls it.
   */
  public static NewAddressModule_ProvidePresenterFactory create(NewAddressModule module,
      Provider<NewAddressContract.IView> viewProvider,
      Provider<NewAddressContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new NewAddressModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  public static NewAddressPresenter proxyProvidePresenter(NewAddressModule instance,
      NewAddressContract.IView view, NewAddressContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
