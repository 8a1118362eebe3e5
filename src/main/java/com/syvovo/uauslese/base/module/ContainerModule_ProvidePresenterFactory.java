/*
 * Supplies ContainerPresenter for Dagger. Its four providers yield a view, a model, the
 * Application and a RepositoryManager, which are passed straight into
 * ContainerModule.providePresenter. Construction, whether through the constructor or create,
 * merely saves references. Every get call walks the providers again and asks the module for a
 * presenter, since the factory stores none.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ContainerContract;
import com.syvovo.uauslese.base.presenter.ContainerPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContainerModule_ProvidePresenterFactory implements Factory<ContainerPresenter> {
  private final ContainerModule module;

  private final Provider<ContainerContract.IView> viewProvider;

  private final Provider<ContainerContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Records the module and providers only, so none of the four dependencies is created at this
   * point.
   */
  public ContainerModule_ProvidePresenterFactory(ContainerModule module,
      Provider<ContainerContract.IView> viewProvider,
      Provider<ContainerContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Providers are queried left to right: view, model, application, repository manager. If
   * providePresenter returns null, a NullPointerException with the given message is raised.
   */
  @Override
  public ContainerPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContainerModule_ProvidePresenterFactory create(ContainerModule module,
      Provider<ContainerContract.IView> viewProvider,
      Provider<ContainerContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new ContainerModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Lets code with already obtained dependencies call the module method directly; the same null
   * rule holds.
   */
  public static ContainerPresenter proxyProvidePresenter(ContainerModule instance,
      ContainerContract.IView view, ContainerContract.IModel model, Application application,
      RepositoryManager manager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
