/*
 * Produces a LoginPresenter from a view, a model, the Application and a RepositoryManager, each
 * pulled from its provider when get() runs and handed to LoginModule.providePresenter. Creating
 * the factory with the constructor or create only stores these references. proxyProvidePresenter
 * is the variant that takes resolved values. A null from the module is turned into a
 * NullPointerException in both paths.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.LoginContract;
import com.syvovo.uauslese.base.presenter.LoginPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginContract.IView> viewProvider;

  private final Provider<LoginContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Stores the references without checking them; a null provider would only fail once get()
   * dereferences it.
   */
  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<LoginContract.IView> viewProvider,
      Provider<LoginContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module,
      Provider<LoginContract.IView> viewProvider,
      Provider<LoginContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new LoginModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * For callers that already hold the four dependencies; the module is called once with them, and
   * the result is null-checked as in get().
   */
  public static LoginPresenter proxyProvidePresenter(
      LoginModule instance,
      LoginContract.IView view,
      LoginContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
