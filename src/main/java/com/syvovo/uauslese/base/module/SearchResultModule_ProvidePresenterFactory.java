/*
 * Supplies a SearchResultPresenter by pulling the search-result view, its IModel, the Application
 * and a RepositoryManager from providers and handing them to SearchResultModule.providePresenter.
 * The constructor only keeps references, and get() resolves everything at call time. As a result,
 * a provider that cannot yet deliver is not touched until a presenter is requested. The static
 * proxy accepts resolved objects directly. Either route throws a NullPointerException with the
 * fixed message when the module returns null.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.SearchResultContract;
import com.syvovo.uauslese.base.presenter.SearchResultPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultModule_ProvidePresenterFactory 
    implements Factory<SearchResultPresenter> {
  private final SearchResultModule module;

  /**
   * This is the first of the four providers read by get(). If it throws, the model, application
   * and repository providers are never consulted.
   */
  private final Provider<SearchResultContract.IView> viewProvider;

  private final Provider<SearchResultContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public SearchResultModule_ProvidePresenterFactory(
      SearchResultModule module,
      Provider<SearchResultContract.IView> viewProvider,
      Provider<SearchResultContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Resolves the view, the model, the application and the repository manager in that order, then
   * makes one module call. Repeated calls repeat all five steps.
   */
  @Override
  public SearchResultPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultModule_ProvidePresenterFactory create(
      SearchResultModule module,
      Provider<SearchResultContract.IView> viewProvider,
      Provider<SearchResultContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new SearchResultModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Bypasses the stored providers and module, taking both the module instance and the resolved
   * arguments from the caller.
   */
  public static SearchResultPresenter proxyProvidePresenter(
      SearchResultModule instance,
      SearchResultContract.IView view,
      SearchResultContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
