/*
 * Creates an OrderEvaluationPresenter by resolving the view, contract model, Application and
 * RepositoryManager providers and delegating construction to the module's providePresenter. The
 * constructor and static create only store the module and providers. All work happens in get,
 * which repeats the lookups and the providePresenter call each time and converts a null presenter
 * into a NullPointerException.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.OrderEvaluationContract;
import com.syvovo.uauslese.base.presenter.OrderEvaluationPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderEvaluationModule_ProvidePresenterFactory implements Factory<OrderEvaluationPresenter> {
  private final OrderEvaluationModule module;

  private final Provider<OrderEvaluationContract.IView> viewProvider;

  private final Provider<OrderEvaluationContract.IModel> modelProvider;

  /**
   * Gives the presenter the Android Application object, one of the four values read in every get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public OrderEvaluationModule_ProvidePresenterFactory(OrderEvaluationModule module,
      Provider<OrderEvaluationContract.IView> viewProvider,
      Provider<OrderEvaluationContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OrderEvaluationPresenter get() {
    // Order of evaluation is view, model, application, repository manager; an exception from an
    // earlier provider leaves the later ones untouched and no presenter is built.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderEvaluationModule_ProvidePresenterFactory create(OrderEvaluationModule module,
      Provider<OrderEvaluationContract.IView> viewProvider,
      Provider<OrderEvaluationContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new OrderEvaluationModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Static counterpart to get for code holding the module and all four values; it repeats the
   * non-null check.
   */
  public static OrderEvaluationPresenter proxyProvidePresenter(OrderEvaluationModule instance,
      OrderEvaluationContract.IView view, OrderEvaluationContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
