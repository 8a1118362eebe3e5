/*
 * Supplies a SearchPresenter by resolving a view, a model, the Application and a RepositoryManager
 * from four injected providers and passing them to SearchModule.providePresenter. The providers
 * are only stored at construction and are first read inside get(), so nothing is resolved until a
 * presenter is requested. The static proxy path takes already-resolved values instead. Both paths
 * turn a null result from the module into a NullPointerException carrying the fixed message, so
 * callers never receive null.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.SearchContract;
import com.syvovo.uauslese.base.presenter.SearchPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidePresenterFactory implements Factory<SearchPresenter> {
  private final SearchModule module;

  private final Provider<SearchContract.IView> viewProvider;

  private final Provider<SearchContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public SearchModule_ProvidePresenterFactory(
      SearchModule module,
      Provider<SearchContract.IView> viewProvider,
      Provider<SearchContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each call reads all four providers again, in parameter order, and calls the module once.
   * Whether repeated calls share the same view, model or presenter depends on those providers and
   * the module, not on this class.
   */
  @Override
  public SearchPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvidePresenterFactory create(
      SearchModule module,
      Provider<SearchContract.IView> viewProvider,
      Provider<SearchContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new SearchModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Uses neither the providers nor the stored module, so it works without a factory instance; the
   * null rule is the same as in get().
   */
  public static SearchPresenter proxyProvidePresenter(
      SearchModule instance,
      SearchContract.IView view,
      SearchContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
