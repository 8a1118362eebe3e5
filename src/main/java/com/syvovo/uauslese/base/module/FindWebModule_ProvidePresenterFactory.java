/*
 * Produces FindWebPresenter objects when Dagger requests them. It draws a view, a model, the
 * Application and a RepositoryManager from four providers and gives them to
 * FindWebModule.providePresenter. The constructor and create only save references. Every get call
 * resolves all four dependencies again and delegates, and the factory keeps no presenter of its
 * own.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.FindWebContract;
import com.syvovo.uauslese.base.presenter.FindWebPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindWebModule_ProvidePresenterFactory implements Factory<FindWebPresenter> {
  private final FindWebModule module;

  private final Provider<FindWebContract.IView> viewProvider;

  private final Provider<FindWebContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Storing providers rather than values means none of the dependencies is created until get is
   * called.
   */
  public FindWebModule_ProvidePresenterFactory(FindWebModule module,
      Provider<FindWebContract.IView> viewProvider,
      Provider<FindWebContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Providers are read in argument order: view, model, application, repository manager. A null
   * from the module causes a NullPointerException carrying the given message.
   */
  @Override
  public FindWebPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindWebModule_ProvidePresenterFactory create(FindWebModule module,
      Provider<FindWebContract.IView> viewProvider,
      Provider<FindWebContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new FindWebModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Direct entry for callers with resolved dependencies. It makes one module call, under the same
   * rule that null is not allowed.
   */
  public static FindWebPresenter proxyProvidePresenter(FindWebModule instance,
      FindWebContract.IView view, FindWebContract.IModel model, Application application,
      RepositoryManager manager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
