/*
 * Supplies AccountOverviewPresenter. get() pulls a view, a model, the Application and the
 * RepositoryManager from four providers and hands them to the module's providePresenter() in that
 * order. A null presenter is refused by Preconditions.checkNotNull with a NullPointerException.
 * create() only stores the module and providers, so no dependency is resolved until get() is
 * called. proxyProvidePresenter() performs the same call and check for callers who already hold
 * the four values.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.AccountOverviewContract;
import com.syvovo.uauslese.base.presenter.AccountOverviewPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountOverviewModule_ProvidePresenterFactory implements Factory<AccountOverviewPresenter> {
  private final AccountOverviewModule module;

  private final Provider<AccountOverviewContract.IView> viewProvider;

  /**
   * In a Dagger graph this provider usually wraps AccountOverviewModule_ProvideModelFactory, so
   * building a presenter also builds a model through that factory.
   */
  private final Provider<AccountOverviewContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public AccountOverviewModule_ProvidePresenterFactory(
      AccountOverviewModule module,
      Provider<AccountOverviewContract.IView> viewProvider,
      Provider<AccountOverviewContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AccountOverviewPresenter get() {
    // Java evaluates the arguments left to right, so if viewProvider throws, the model,
    // application and repository are never requested.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountOverviewModule_ProvidePresenterFactory create(
      AccountOverviewModule module,
      Provider<AccountOverviewContract.IView> viewProvider,
      Provider<AccountOverviewContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new AccountOverviewModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Nothing is fetched from providers here, so repeated calls reuse exactly the objects the caller
   * passes in.
   */
  public static AccountOverviewPresenter proxyProvidePresenter(
      AccountOverviewModule instance,
      AccountOverviewContract.IView view,
      AccountOverviewContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
