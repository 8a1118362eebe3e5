/*
 * Creates ActivityMessagePresenter for the injection graph. get() resolves the view, model,
 * Application and RepositoryManager from their providers, passes them to
 * ActivityMessageModule.providePresenter(), and throws a NullPointerException if that returns
 * null. The constructor and create() only record the providers, so dependency resolution is
 * deferred until a presenter is actually requested. proxyProvidePresenter() accepts the four
 * values directly and applies the same null rule.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ActivityMessageContract;
import com.syvovo.uauslese.base.presenter.ActivityMessagePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityMessageModule_ProvidePresenterFactory implements Factory<ActivityMessagePresenter> {
  /**
   * The same module instance serves every presenter this factory builds.
   */
  private final ActivityMessageModule module;

  private final Provider<ActivityMessageContract.IView> viewProvider;

  private final Provider<ActivityMessageContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The repository manager reaches the presenter directly here, in addition to whatever the model
   * obtains through BaseModel injection.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public ActivityMessageModule_ProvidePresenterFactory(
      ActivityMessageModule module,
      Provider<ActivityMessageContract.IView> viewProvider,
      Provider<ActivityMessageContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ActivityMessagePresenter get() {
    // Each get() asks all four providers again, so unscoped providers yield a new view or model
    // per presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityMessageModule_ProvidePresenterFactory create(
      ActivityMessageModule module,
      Provider<ActivityMessageContract.IView> viewProvider,
      Provider<ActivityMessageContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new ActivityMessageModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * This static entry bypasses the providers, and the null check is its only safeguard.
   */
  public static ActivityMessagePresenter proxyProvidePresenter(
      ActivityMessageModule instance,
      ActivityMessageContract.IView view,
      ActivityMessageContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
