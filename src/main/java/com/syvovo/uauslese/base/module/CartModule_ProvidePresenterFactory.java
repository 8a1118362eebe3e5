/*
 * Makes CartPresenter instances. get() resolves the view, model, Application and RepositoryManager
 * through their providers, calls CartModule.providePresenter() with them, and throws a
 * NullPointerException if it returns null. create() merely keeps the providers, so nothing is
 * resolved until get(). proxyProvidePresenter() serves callers that already hold all four
 * dependencies.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.CartContract;
import com.syvovo.uauslese.base.presenter.CartPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvidePresenterFactory implements Factory<CartPresenter> {
  /**
   * A single module reference is shared by every get() on this factory.
   */
  private final CartModule module;

  private final Provider<CartContract.IView> viewProvider;

  private final Provider<CartContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public CartModule_ProvidePresenterFactory(
      CartModule module,
      Provider<CartContract.IView> viewProvider,
      Provider<CartContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CartPresenter get() {
    // If any provider throws, providePresenter() is never reached and no presenter is built.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CartModule_ProvidePresenterFactory create(
      CartModule module,
      Provider<CartContract.IView> viewProvider,
      Provider<CartContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new CartModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * The values passed in are used as given, and only the returned presenter is checked for null.
   */
  public static CartPresenter proxyProvidePresenter(
      CartModule instance,
      CartContract.IView view,
      CartContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
