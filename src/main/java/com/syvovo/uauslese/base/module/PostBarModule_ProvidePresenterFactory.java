/*
 * Produces a PostBarPresenter by taking a view, a model, the Application and a RepositoryManager
 * from providers and passing them to PostBarModule.providePresenter. Construction only records the
 * module and providers; the presenter is requested from the module on each get() call, never
 * stored.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.PostBarContract;
import com.syvovo.uauslese.base.presenter.PostBarPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostBarModule_ProvidePresenterFactory implements Factory<PostBarPresenter> {
  /**
   * Every get() delegates presenter construction to this module.
   */
  private final PostBarModule module;

  private final Provider<PostBarContract.IView> viewProvider;

  private final Provider<PostBarContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public PostBarModule_ProvidePresenterFactory(PostBarModule module,
      Provider<PostBarContract.IView> viewProvider,
      Provider<PostBarContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PostBarPresenter get() {
    // The providers are read again on each call, view first and repository manager last, so
    // sharing is up to them. A null presenter from the module makes checkNotNull throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with no checks on the arguments; a null provider only fails
   * inside get().
   */
  public static PostBarModule_ProvidePresenterFactory create(PostBarModule module,
      Provider<PostBarContract.IView> viewProvider,
      Provider<PostBarContract.IModel> modelProvider, Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new PostBarModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Lets a caller pass the four dependencies directly while keeping the non-null rule on what the
   * module returns.
   */
  public static PostBarPresenter proxyProvidePresenter(PostBarModule instance,
      PostBarContract.IView view, PostBarContract.IModel model, Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
