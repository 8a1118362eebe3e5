/*
 * Builds FindListPresenter instances for Dagger. It collects a view, a model, the Application and
 * a RepositoryManager from four providers and passes them to FindListModule.providePresenter.
 * create and the constructor both just store the module and providers. Resolution happens only
 * inside get, once per call, and no presenter is retained by the factory.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.FindListContract;
import com.syvovo.uauslese.base.presenter.FindListPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindListModule_ProvidePresenterFactory implements Factory<FindListPresenter> {
  private final FindListModule module;

  private final Provider<FindListContract.IView> viewProvider;

  private final Provider<FindListContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * No provider is invoked here, so creating this factory never builds the view, model or other
   * dependencies.
   */
  public FindListModule_ProvidePresenterFactory(FindListModule module,
      Provider<FindListContract.IView> viewProvider,
      Provider<FindListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * With left-to-right argument evaluation, the view is fetched first and the repository manager
   * last. A null presenter from the module becomes a NullPointerException with the message.
   */
  @Override
  public FindListPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindListModule_ProvidePresenterFactory create(FindListModule module,
      Provider<FindListContract.IView> viewProvider,
      Provider<FindListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new FindListModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Works from already resolved objects and calls the module once; a null result is still refused.
   */
  public static FindListPresenter proxyProvidePresenter(FindListModule instance,
      FindListContract.IView view, FindListContract.IModel model, Application application,
      RepositoryManager manager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
