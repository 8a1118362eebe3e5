/*
 * Produces OrderInfoPresenter instances for Dagger. get reads a view, a contract model, the
 * Application and a RepositoryManager from the stored providers, in that order, and passes them to
 * the module's providePresenter; a null result raises NullPointerException. Nothing is cached, so
 * each get repeats the whole chain.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.OrderInfoContract;
import com.syvovo.uauslese.base.presenter.OrderInfoPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderInfoModule_ProvidePresenterFactory implements Factory<OrderInfoPresenter> {
  private final OrderInfoModule module;

  private final Provider<OrderInfoContract.IView> viewProvider;

  /**
   * Typed as the contract interface, so any IModel binding satisfies it, not only the concrete
   * model.
   */
  private final Provider<OrderInfoContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public OrderInfoModule_ProvidePresenterFactory(OrderInfoModule module,
      Provider<OrderInfoContract.IView> viewProvider,
      Provider<OrderInfoContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OrderInfoPresenter get() {
    // If a provider throws, providePresenter is not reached; because arguments evaluate left to
    // right, a failing view provider stops all three others from being asked.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderInfoModule_ProvidePresenterFactory create(OrderInfoModule module,
      Provider<OrderInfoContract.IView> viewProvider,
      Provider<OrderInfoContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    // Same as calling the constructor; the arguments are stored without checks.
    return new OrderInfoModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  public static OrderInfoPresenter proxyProvidePresenter(OrderInfoModule instance,
      OrderInfoContract.IView view, OrderInfoContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    // Direct path without providers; a null from providePresenter throws the same
    // NullPointerException as get.
    return Preconditions.checkNotNull(instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
