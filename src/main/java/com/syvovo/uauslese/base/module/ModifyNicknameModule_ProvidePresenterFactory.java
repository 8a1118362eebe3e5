/*
 * Yields a ModifyNicknamePresenter built by ModifyNicknameModule.providePresenter from a view, a
 * model, the Application and a RepositoryManager. These are resolved from stored providers only
 * when get() runs. The constructor and create do no work beyond storing references.
 * proxyProvidePresenter is for callers holding the four values already. A null presenter from the
 * module triggers a NullPointerException on both paths instead of being passed on.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ModifyNicknameContract;
import com.syvovo.uauslese.base.presenter.ModifyNicknamePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifyNicknameModule_ProvidePresenterFactory
    implements Factory<ModifyNicknamePresenter> {
  private final ModifyNicknameModule module;

  private final Provider<ModifyNicknameContract.IView> viewProvider;

  private final Provider<ModifyNicknameContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Stores each argument unchanged, with no validation, so any problem with a provider appears
   * only when get() uses it.
   */
  public ModifyNicknameModule_ProvidePresenterFactory(
      ModifyNicknameModule module,
      Provider<ModifyNicknameContract.IView> viewProvider,
      Provider<ModifyNicknameContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ModifyNicknamePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static ModifyNicknameModule_ProvidePresenterFactory create(
      ModifyNicknameModule module,
      Provider<ModifyNicknameContract.IView> viewProvider,
      Provider<ModifyNicknameContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new ModifyNicknameModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Passes caller-resolved instances straight to the module and applies the same non-null
   * requirement to the result.
   */
  public static ModifyNicknamePresenter proxyProvidePresenter(
      ModifyNicknameModule instance,
      ModifyNicknameContract.IView view,
      ModifyNicknameContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
