/*
 * Builds Add2CartPresenter. get() draws the view, model, Application and RepositoryManager from
 * four providers, forwards them to Add2CartModule.providePresenter(), and refuses a null result
 * with a NullPointerException. Storing only providers in create() keeps resolution lazy until
 * get() runs. proxyProvidePresenter() offers the same path for values the caller already owns.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.Add2CartContract;
import com.syvovo.uauslese.base.presenter.Add2CartPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Add2CartModule_ProvidePresenterFactory implements Factory<Add2CartPresenter> {
  private final Add2CartModule module;

  private final Provider<Add2CartContract.IView> viewProvider;

  /**
   * When bound through Add2CartModule_ProvideModelFactory, this provider's model has already
   * passed that factory's own null check.
   */
  private final Provider<Add2CartContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public Add2CartModule_ProvidePresenterFactory(
      Add2CartModule module,
      Provider<Add2CartContract.IView> viewProvider,
      Provider<Add2CartContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public Add2CartPresenter get() {
    // The argument order must match providePresenter(view, model, application, repositoryManager),
    // since the view and model types are different interfaces while position is fixed.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Add2CartModule_ProvidePresenterFactory create(
      Add2CartModule module,
      Provider<Add2CartContract.IView> viewProvider,
      Provider<Add2CartContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new Add2CartModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * No providers are consulted, so the caller controls object lifetimes here.
   */
  public static Add2CartPresenter proxyProvidePresenter(
      Add2CartModule instance,
      Add2CartContract.IView view,
      Add2CartContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
