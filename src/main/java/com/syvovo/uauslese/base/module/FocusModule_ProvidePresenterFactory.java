/*
 * Creates a FocusPresenter by reading a view, a model, the Application and a RepositoryManager
 * from four providers and passing them to the module's providePresenter. The providers are fixed
 * when the factory is constructed and are consulted again on each get(). The static proxy method
 * offers the same construction for callers that already hold the four values.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.FocusContract;
import com.syvovo.uauslese.base.presenter.FocusPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FocusModule_ProvidePresenterFactory
    implements Factory<FocusPresenter> {
  private final FocusModule module;

  private final Provider<FocusContract.IView> viewProvider;

  private final Provider<FocusContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public FocusModule_ProvidePresenterFactory(
      FocusModule module,
      Provider<FocusContract.IView> viewProvider,
      Provider<FocusContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The arguments are evaluated left to right, so the view provider is read first and the
   * repository manager provider last. An exception from any provider stops the call before
   * providePresenter runs. Only the returned presenter is checked for null; the inputs are passed
   * as received.
   */
  @Override
  public FocusPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with the parameters in the same order.
   */
  public static FocusModule_ProvidePresenterFactory create(
      FocusModule module,
      Provider<FocusContract.IView> viewProvider,
      Provider<FocusContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new FocusModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Takes the four values directly instead of through providers; a null presenter from the module
   * still ends in a NullPointerException with this message.
   */
  public static FocusPresenter proxyProvidePresenter(
      FocusModule instance,
      FocusContract.IView view,
      FocusContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
