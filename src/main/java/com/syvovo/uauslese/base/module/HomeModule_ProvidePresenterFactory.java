/*
 * Creates a HomePresenter by passing a view, a model, the Application and a RepositoryManager,
 * each read from its own provider, to the module's providePresenter. The providers are held from
 * construction onward and are read again on each get(). The static proxy method takes the four
 * values directly.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.HomeContract;
import com.syvovo.uauslese.base.presenter.HomePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<HomeContract.IView> viewProvider;

  private final Provider<HomeContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public HomeModule_ProvidePresenterFactory(HomeModule module,
      Provider<HomeContract.IView> viewProvider,
      Provider<HomeContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The providers are read left to right (view, model, application, repository manager), and an
   * exception from one stops the rest and the presenter build. Only the result is null-checked.
   */
  @Override
  public HomePresenter get() {
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, taking the parameters in the same order.
   */
  public static HomeModule_ProvidePresenterFactory create(HomeModule module,
      Provider<HomeContract.IView> viewProvider,
      Provider<HomeContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new HomeModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Uses the caller's values as given; a null presenter raises NullPointerException with this
   * message.
   */
  public static HomePresenter proxyProvidePresenter(HomeModule instance,
      HomeContract.IView view, HomeContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
