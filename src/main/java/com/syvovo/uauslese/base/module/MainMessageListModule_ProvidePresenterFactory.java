/*
 * Supplies a MainMessageListPresenter by collecting a view, a model, the Application and a
 * RepositoryManager from four providers and passing them to
 * MainMessageListModule.providePresenter. The constructor and create defer every lookup until
 * get() is called. proxyProvidePresenter is the direct path for callers holding resolved
 * instances. A null presenter from the module is never returned: it becomes a NullPointerException
 * carrying the fixed message.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.MainMessageListContract;
import com.syvovo.uauslese.base.presenter.MainMessageListPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainMessageListModule_ProvidePresenterFactory
    implements Factory<MainMessageListPresenter> {
  private final MainMessageListModule module;

  private final Provider<MainMessageListContract.IView> viewProvider;

  private final Provider<MainMessageListContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Only assigns fields; a null argument here goes unnoticed until get() uses it.
   */
  public MainMessageListModule_ProvidePresenterFactory(
      MainMessageListModule module,
      Provider<MainMessageListContract.IView> viewProvider,
      Provider<MainMessageListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainMessageListPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with identical behaviour.
   */
  public static MainMessageListModule_ProvidePresenterFactory create(
      MainMessageListModule module,
      Provider<MainMessageListContract.IView> viewProvider,
      Provider<MainMessageListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new MainMessageListModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Bypasses the providers entirely and hands the supplied objects to the module, then null-checks
   * the result.
   */
  public static MainMessageListPresenter proxyProvidePresenter(
      MainMessageListModule instance,
      MainMessageListContract.IView view,
      MainMessageListContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
