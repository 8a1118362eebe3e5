/*
 * Supplies a PostBarListPresenter by gathering a view, a model, the Application and a
 * RepositoryManager from four providers and handing them to PostBarListModule.providePresenter.
 * The providers are stored at construction and only consulted inside get(), so building the
 * factory triggers no work.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.PostBarListContract;
import com.syvovo.uauslese.base.presenter.PostBarListPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostBarListModule_ProvidePresenterFactory implements Factory<PostBarListPresenter> {
  /**
   * Target of each providePresenter call; stored once and never reassigned.
   */
  private final PostBarListModule module;

  private final Provider<PostBarListContract.IView> viewProvider;

  private final Provider<PostBarListContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public PostBarListModule_ProvidePresenterFactory(PostBarListModule module,
      Provider<PostBarListContract.IView> viewProvider,
      Provider<PostBarListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PostBarListPresenter get() {
    // The four provider lookups happen on every call, in parameter order view, model, application,
    // repository manager, and nothing is cached here. If the module returns null, checkNotNull
    // throws a NullPointerException carrying the text below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the providers are stored unchecked, so a null one surfaces
   * only when get() calls it.
   */
  public static PostBarListModule_ProvidePresenterFactory create(PostBarListModule module,
      Provider<PostBarListContract.IView> viewProvider,
      Provider<PostBarListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new PostBarListModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Skips the providers when the caller supplies the arguments itself, but still refuses a null
   * presenter from the module.
   */
  public static PostBarListPresenter proxyProvidePresenter(PostBarListModule instance,
      PostBarListContract.IView view, PostBarListContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
