/*
 * Supplies a SettingPresenter by combining a setting view, a setting IModel, the Application and a
 * RepositoryManager through SettingModule.providePresenter. The four providers are held from
 * construction and resolved only when get() runs. The static proxy does the same with values the
 * caller has already resolved. In every path a null from the module becomes a NullPointerException
 * with the fixed message.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.SettingContract;
import com.syvovo.uauslese.base.presenter.SettingPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvidePresenterFactory implements Factory<SettingPresenter> {
  private final SettingModule module;

  private final Provider<SettingContract.IView> viewProvider;

  private final Provider<SettingContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public SettingModule_ProvidePresenterFactory(
      SettingModule module,
      Provider<SettingContract.IView> viewProvider,
      Provider<SettingContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The arguments are evaluated left to right, so the view provider runs first and the repository
   * manager provider runs last. The module is called only after all four have returned.
   */
  @Override
  public SettingPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call. The factory has the same effect as one built through the
   * constructor with these arguments.
   */
  public static SettingModule_ProvidePresenterFactory create(
      SettingModule module,
      Provider<SettingContract.IView> viewProvider,
      Provider<SettingContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new SettingModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Needs no providers. The caller must supply the module instance and every dependency.
   */
  public static SettingPresenter proxyProvidePresenter(
      SettingModule instance,
      SettingContract.IView view,
      SettingContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
