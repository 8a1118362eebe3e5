/*
 * Supplies a ShopOrderListPresenter by resolving an order-list view, its IModel, the Application
 * and a RepositoryManager and passing them to ShopOrderListModule.providePresenter. Providers are
 * captured at construction and read only when get() runs, so building the factory resolves
 * nothing. The static proxy path does the same work with objects that are already resolved. A null
 * from the module ends either path with a NullPointerException carrying the fixed message.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ShopOrderListContract;
import com.syvovo.uauslese.base.presenter.ShopOrderListPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopOrderListModule_ProvidePresenterFactory 
    implements Factory<ShopOrderListPresenter> {
  private final ShopOrderListModule module;

  /**
   * This provider is read before the model, application and repository providers. An exception
   * here stops get() before the others run.
   */
  private final Provider<ShopOrderListContract.IView> viewProvider;

  private final Provider<ShopOrderListContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ShopOrderListModule_ProvidePresenterFactory(
      ShopOrderListModule module,
      Provider<ShopOrderListContract.IView> viewProvider,
      Provider<ShopOrderListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * All four providers are read afresh, in parameter order, on each call. Reuse of the view, the
   * model or the presenter depends only on the providers and the module.
   */
  @Override
  public ShopOrderListPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory per call. It is equivalent to the constructor with the same arguments.
   */
  public static ShopOrderListModule_ProvidePresenterFactory create(
      ShopOrderListModule module,
      Provider<ShopOrderListContract.IView> viewProvider,
      Provider<ShopOrderListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new ShopOrderListModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Runs the module directly with caller-supplied values and applies the same null rule as get().
   */
  public static ShopOrderListPresenter proxyProvidePresenter(
      ShopOrderListModule instance,
      ShopOrderListContract.IView view,
      ShopOrderListContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
