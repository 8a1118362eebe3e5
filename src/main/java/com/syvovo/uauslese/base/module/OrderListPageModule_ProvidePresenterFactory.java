/*
 * Makes an OrderListPagePresenter by handing a view, contract model, Application and
 * RepositoryManager to the module's providePresenter. The constructor and create store the module
 * and four providers without checking them. get then asks each provider in turn on every call, and
 * proxyProvidePresenter does the same delegation for values already in hand. Either path throws
 * NullPointerException rather than return null.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.OrderListPageContract;
import com.syvovo.uauslese.base.presenter.OrderListPagePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderListPageModule_ProvidePresenterFactory implements Factory<OrderListPagePresenter> {
  private final OrderListPageModule module;

  private final Provider<OrderListPageContract.IView> viewProvider;

  /**
   * Declared as the contract IModel, so whatever binding supplies that interface reaches the
   * presenter.
   */
  private final Provider<OrderListPageContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public OrderListPageModule_ProvidePresenterFactory(OrderListPageModule module,
      Provider<OrderListPageContract.IView> viewProvider,
      Provider<OrderListPageContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OrderListPagePresenter get() {
    // Evaluation order is view, model, application, repository manager; an exception from one
    // provider skips those after it and the module call.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderListPageModule_ProvidePresenterFactory create(OrderListPageModule module,
      Provider<OrderListPageContract.IView> viewProvider,
      Provider<OrderListPageContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    // Static shortcut with the same effect as the constructor.
    return new OrderListPageModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  public static OrderListPagePresenter proxyProvidePresenter(OrderListPageModule instance,
      OrderListPageContract.IView view, OrderListPageContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    // A null from providePresenter raises NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
