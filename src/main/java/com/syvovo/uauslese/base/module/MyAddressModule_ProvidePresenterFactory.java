/*
 * Builds a MyAddressPresenter by resolving a view, a model, the Application and a
 * RepositoryManager from providers at call time and giving them to
 * MyAddressModule.providePresenter. The constructor and create only record the module and
 * providers. proxyProvidePresenter takes resolved instances directly. Both paths throw
 * NullPointerException with the fixed message if the module returns null.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.MyAddressContract;
import com.syvovo.uauslese.base.presenter.MyAddressPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAddressModule_ProvidePresenterFactory
    implements Factory<MyAddressPresenter> {
  private final MyAddressModule module;

  private final Provider<MyAddressContract.IView> viewProvider;

  private final Provider<MyAddressContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * No provider is called and nothing is null-checked here; failures from bad arguments surface in
   * get().
   */
  public MyAddressModule_ProvidePresenterFactory(
      MyAddressModule module,
      Provider<MyAddressContract.IView> viewProvider,
      Provider<MyAddressContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyAddressPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Behaves exactly like the constructor.
   */
  public static MyAddressModule_ProvidePresenterFactory create(
      MyAddressModule module,
      Provider<MyAddressContract.IView> viewProvider,
      Provider<MyAddressContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new MyAddressModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Uses the caller's instances instead of providers, with the result still null-checked.
   */
  public static MyAddressPresenter proxyProvidePresenter(
      MyAddressModule instance,
      MyAddressContract.IView view,
      MyAddressContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
