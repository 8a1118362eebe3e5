/*
 * Builds a PersonalCenterPresenter by fetching a view, a model, the Application and a
 * RepositoryManager from their providers and passing them to
 * PersonalCenterModule.providePresenter. Nothing is built until get() runs, and the factory keeps
 * no result between calls.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.PersonalCenterContract;
import com.syvovo.uauslese.base.presenter.PersonalCenterPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalCenterModule_ProvidePresenterFactory implements Factory<PersonalCenterPresenter> {
  /**
   * Receives every providePresenter call made by get(); it is only read and never replaced.
   */
  private final PersonalCenterModule module;

  private final Provider<PersonalCenterContract.IView> viewProvider;

  private final Provider<PersonalCenterContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public PersonalCenterModule_ProvidePresenterFactory(PersonalCenterModule module,
      Provider<PersonalCenterContract.IView> viewProvider,
      Provider<PersonalCenterContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PersonalCenterPresenter get() {
    // Every call queries all four providers again, left to right, so whether instances are shared
    // depends on those providers. A null from providePresenter makes checkNotNull throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. No argument is checked here, so a null provider fails only once
   * get() runs.
   */
  public static PersonalCenterModule_ProvidePresenterFactory create(PersonalCenterModule module,
      Provider<PersonalCenterContract.IView> viewProvider,
      Provider<PersonalCenterContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new PersonalCenterModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * For callers that already hold the four arguments: it calls the given module directly but keeps
   * the same null check on the result.
   */
  public static PersonalCenterPresenter proxyProvidePresenter(PersonalCenterModule instance,
      PersonalCenterContract.IView view, PersonalCenterContract.IModel model,
      Application application, RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
