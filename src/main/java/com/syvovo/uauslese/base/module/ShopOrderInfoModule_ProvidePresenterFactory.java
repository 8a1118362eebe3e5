/*
 * Supplies a ShopOrderInfoPresenter by resolving an order-info view, its IModel, the Application
 * and a RepositoryManager and passing all four to ShopOrderInfoModule.providePresenter. The
 * constructor stores the module and providers without reading them. Resolution happens only inside
 * get(), on every call. The static proxy covers callers that already hold the resolved objects.
 * Both paths reject a null presenter with a NullPointerException carrying the fixed message.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ShopOrderInfoContract;
import com.syvovo.uauslese.base.presenter.ShopOrderInfoPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopOrderInfoModule_ProvidePresenterFactory
    implements Factory<ShopOrderInfoPresenter> {
  /**
   * The module is held as given. Any state it keeps is therefore shared by every presenter this
   * factory builds.
   */
  private final ShopOrderInfoModule module;

  private final Provider<ShopOrderInfoContract.IView> viewProvider;

  private final Provider<ShopOrderInfoContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ShopOrderInfoModule_ProvidePresenterFactory(
      ShopOrderInfoModule module,
      Provider<ShopOrderInfoContract.IView> viewProvider,
      Provider<ShopOrderInfoContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The four providers are read in parameter order, and each call triggers its own module
   * invocation. Two calls can yield distinct presenters unless the module or the providers return
   * a shared one.
   */
  @Override
  public ShopOrderInfoPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderInfoModule_ProvidePresenterFactory create(
      ShopOrderInfoModule module,
      Provider<ShopOrderInfoContract.IView> viewProvider,
      Provider<ShopOrderInfoContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new ShopOrderInfoModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Ignores providers and takes every dependency, including the module, from the caller.
   */
  public static ShopOrderInfoPresenter proxyProvidePresenter(
      ShopOrderInfoModule instance,
      ShopOrderInfoContract.IView view,
      ShopOrderInfoContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
