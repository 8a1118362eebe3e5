/*
 * Constructs a MainPresenter through MainModule.providePresenter, feeding it a view, a model, the
 * Application and a RepositoryManager drawn from providers at the moment get() is called. The
 * constructor and create only record the providers. proxyProvidePresenter takes resolved values
 * for callers outside the provider chain. A null presenter is rejected with a NullPointerException
 * on both paths.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.MainContract;
import com.syvovo.uauslese.base.presenter.MainPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<MainContract.IView> viewProvider;

  private final Provider<MainContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * No lookups or null checks happen here; the providers are first used in get().
   */
  public MainModule_ProvidePresenterFactory(
      MainModule module,
      Provider<MainContract.IView> viewProvider,
      Provider<MainContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as invoking the constructor.
   */
  public static MainModule_ProvidePresenterFactory create(
      MainModule module,
      Provider<MainContract.IView> viewProvider,
      Provider<MainContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new MainModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Calls the module with the given instances; the null check matches get().
   */
  public static MainPresenter proxyProvidePresenter(
      MainModule instance,
      MainContract.IView view,
      MainContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
