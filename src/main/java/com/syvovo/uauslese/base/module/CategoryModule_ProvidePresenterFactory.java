/*
 * Builds a CategoryPresenter on demand for Dagger. It pulls a view, a model, the Application and a
 * RepositoryManager from four providers and hands them to CategoryModule.providePresenter. The
 * constructor and create only store the module and the providers, so nothing is resolved until get
 * runs. The factory keeps no result, so each get call asks the module again.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.CategoryContract;
import com.syvovo.uauslese.base.presenter.CategoryPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvidePresenterFactory implements Factory<CategoryPresenter> {
  private final CategoryModule module;

  private final Provider<CategoryContract.IView> viewProvider;

  private final Provider<CategoryContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public CategoryModule_ProvidePresenterFactory(CategoryModule module,
      Provider<CategoryContract.IView> viewProvider,
      Provider<CategoryContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order view, model,
   * application, repository manager. If the module returns null, Preconditions throws a
   * NullPointerException carrying the given message.
   */
  @Override
  public CategoryPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryModule_ProvidePresenterFactory create(CategoryModule module,
      Provider<CategoryContract.IView> viewProvider,
      Provider<CategoryContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new CategoryModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Takes already resolved instances instead of providers, so no provider lookup happens, but the
   * same non-null rule on the module's result applies.
   */
  public static CategoryPresenter proxyProvidePresenter(CategoryModule instance,
      CategoryContract.IView view, CategoryContract.IModel model, Application application,
      RepositoryManager manager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
