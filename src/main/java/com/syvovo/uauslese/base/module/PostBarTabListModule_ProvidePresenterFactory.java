/*
 * Creates a PostBarTabListPresenter by pulling a view, a model, the Application and a
 * RepositoryManager from providers and giving them to PostBarTabListModule.providePresenter. The
 * class only stores the module and providers; all lookups and the module call happen inside get().
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.PostBarTabListContract;
import com.syvovo.uauslese.base.presenter.PostBarTabListPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostBarTabListModule_ProvidePresenterFactory implements Factory<PostBarTabListPresenter> {
  /**
   * Every presenter request from get() is forwarded to this module; the field is set once in the
   * constructor.
   */
  private final PostBarTabListModule module;

  private final Provider<PostBarTabListContract.IView> viewProvider;

  private final Provider<PostBarTabListContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public PostBarTabListModule_ProvidePresenterFactory(PostBarTabListModule module,
      Provider<PostBarTabListContract.IView> viewProvider,
      Provider<PostBarTabListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PostBarTabListPresenter get() {
    // Each call asks the four providers again in argument order, so instance sharing is decided by
    // them, not here. If the module yields null, checkNotNull throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Behaves exactly like the constructor; the providers are not checked, so a null one is only
   * noticed when get() runs.
   */
  public static PostBarTabListModule_ProvidePresenterFactory create(PostBarTabListModule module,
      Provider<PostBarTabListContract.IView> viewProvider,
      Provider<PostBarTabListContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new PostBarTabListModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Used when the caller already has the four objects: calls the given module directly and applies
   * the same null check.
   */
  public static PostBarTabListPresenter proxyProvidePresenter(PostBarTabListModule instance,
      PostBarTabListContract.IView view, PostBarTabListContract.IModel model,
      Application application, RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
