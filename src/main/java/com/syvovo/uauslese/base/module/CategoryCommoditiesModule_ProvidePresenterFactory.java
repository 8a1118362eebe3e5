/*
 * Provides CategoryCommoditiesPresenter. get() requests a view, a model, the Application and a
 * RepositoryManager from four providers in that order. It passes them to
 * CategoryCommoditiesModule.providePresenter() and rejects a null presenter with a
 * NullPointerException. create() and the constructor store the module and providers without
 * touching them, so all resolution waits for get(). proxyProvidePresenter() mirrors get() for
 * values the caller already holds, skipping providers altogether.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract;
import com.syvovo.uauslese.base.presenter.CategoryCommoditiesPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryCommoditiesModule_ProvidePresenterFactory implements Factory<CategoryCommoditiesPresenter> {
  private final CategoryCommoditiesModule module;

  private final Provider<CategoryCommoditiesContract.IView> viewProvider;

  /**
   * This is typically fed by CategoryCommoditiesModule_ProvideModelFactory, whose get() has
   * already refused a null model.
   */
  private final Provider<CategoryCommoditiesContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public CategoryCommoditiesModule_ProvidePresenterFactory(
      CategoryCommoditiesModule module,
      Provider<CategoryCommoditiesContract.IView> viewProvider,
      Provider<CategoryCommoditiesContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CategoryCommoditiesPresenter get() {
    // The arguments are evaluated left to right, so a failure in an early provider prevents the
    // later ones from being called.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryCommoditiesModule_ProvidePresenterFactory create(
      CategoryCommoditiesModule module,
      Provider<CategoryCommoditiesContract.IView> viewProvider,
      Provider<CategoryCommoditiesContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new CategoryCommoditiesModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * The caller controls which view, model, application and repository are used, and only a null
   * result from the module is rejected.
   */
  public static CategoryCommoditiesPresenter proxyProvidePresenter(
      CategoryCommoditiesModule instance,
      CategoryCommoditiesContract.IView view,
      CategoryCommoditiesContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
