/*
 * Builds an InteractiveMsgPresenter on demand. It pulls a view, a model, the Application and a
 * RepositoryManager from four providers and hands them to InteractiveMsgModule.providePresenter.
 * The constructor and the static create only store the module and the providers, so no dependency
 * is resolved until get() runs. proxyProvidePresenter takes already-resolved arguments instead of
 * providers. Both paths reject a null result from the module with a NullPointerException that
 * carries the fixed message.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.InteractiveMsgContract;
import com.syvovo.uauslese.base.presenter.InteractiveMsgPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveMsgModule_ProvidePresenterFactory implements Factory<InteractiveMsgPresenter> {
  /**
   * Module whose providePresenter does the actual construction; it is kept for the life of this
   * factory.
   */
  private final InteractiveMsgModule module;

  private final Provider<InteractiveMsgContract.IView> viewProvider;

  private final Provider<InteractiveMsgContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Only stores references and checks none of them for null, so a null module or provider surfaces
   * later as a failure inside get().
   */
  public InteractiveMsgModule_ProvidePresenterFactory(
      InteractiveMsgModule module,
      Provider<InteractiveMsgContract.IView> viewProvider,
      Provider<InteractiveMsgContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public InteractiveMsgPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static InteractiveMsgModule_ProvidePresenterFactory create(
      InteractiveMsgModule module,
      Provider<InteractiveMsgContract.IView> viewProvider,
      Provider<InteractiveMsgContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new InteractiveMsgModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Skips the providers and passes the caller's own instances to the module, still applying the
   * same non-null rule.
   */
  public static InteractiveMsgPresenter proxyProvidePresenter(
      InteractiveMsgModule instance,
      InteractiveMsgContract.IView view,
      InteractiveMsgContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
