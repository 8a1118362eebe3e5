/*
 * Yields a PostingActivityPresenter by collecting a view, a model, the Application and a
 * RepositoryManager from providers and passing them to PostingActivityModule.providePresenter.
 * Creating the factory only stores references, and each get() call asks the module again without
 * keeping the result.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.PostingActivityContract;
import com.syvovo.uauslese.base.presenter.PostingActivityPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostingActivityModule_ProvidePresenterFactory implements Factory<PostingActivityPresenter> {
  /**
   * All presenter construction in get() is delegated to this module; it is assigned once and never
   * changed.
   */
  private final PostingActivityModule module;

  private final Provider<PostingActivityContract.IView> viewProvider;

  private final Provider<PostingActivityContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public PostingActivityModule_ProvidePresenterFactory(PostingActivityModule module,
      Provider<PostingActivityContract.IView> viewProvider,
      Provider<PostingActivityContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PostingActivityPresenter get() {
    // The providers are queried anew on every call, view, model, application and repository
    // manager in that order, so reuse of instances depends on them. A null presenter causes
    // checkNotNull to throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; no argument is validated, so a null provider shows up only as a
   * failure inside get().
   */
  public static PostingActivityModule_ProvidePresenterFactory create(PostingActivityModule module,
      Provider<PostingActivityContract.IView> viewProvider,
      Provider<PostingActivityContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new PostingActivityModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * For a caller that already has all four dependencies: the given module is called directly, and
   * a null result is still rejected.
   */
  public static PostingActivityPresenter proxyProvidePresenter(PostingActivityModule instance,
      PostingActivityContract.IView view, PostingActivityContract.IModel model,
      Application application, RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
