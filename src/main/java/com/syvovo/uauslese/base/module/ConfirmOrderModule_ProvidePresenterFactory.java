/*
 * Creates ConfirmOrderPresenter objects for Dagger by delegating to
 * ConfirmOrderModule.providePresenter. It feeds that method a view, a model, the Application and a
 * RepositoryManager, each drawn from its own provider. The constructor and create store the module
 * and the providers and call nothing. Each get resolves the four dependencies anew, and no
 * presenter is cached here.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ConfirmOrderContract;
import com.syvovo.uauslese.base.presenter.ConfirmOrderPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmOrderModule_ProvidePresenterFactory implements Factory<ConfirmOrderPresenter> {
  private final ConfirmOrderModule module;

  private final Provider<ConfirmOrderContract.IView> viewProvider;

  private final Provider<ConfirmOrderContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Holding providers instead of values defers their creation until get, so the view and model
   * need not exist when this factory is built.
   */
  public ConfirmOrderModule_ProvidePresenterFactory(ConfirmOrderModule module,
      Provider<ConfirmOrderContract.IView> viewProvider,
      Provider<ConfirmOrderContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so view, model, application and repository manager are
   * fetched in that order. A null from the module triggers a NullPointerException with the text
   * given.
   */
  @Override
  public ConfirmOrderPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfirmOrderModule_ProvidePresenterFactory create(ConfirmOrderModule module,
      Provider<ConfirmOrderContract.IView> viewProvider,
      Provider<ConfirmOrderContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new ConfirmOrderModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * For callers with resolved instances: one module call, with no provider involved and the same
   * null rule.
   */
  public static ConfirmOrderPresenter proxyProvidePresenter(ConfirmOrderModule instance,
      ConfirmOrderContract.IView view, ConfirmOrderContract.IModel model, Application application,
      RepositoryManager manager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
