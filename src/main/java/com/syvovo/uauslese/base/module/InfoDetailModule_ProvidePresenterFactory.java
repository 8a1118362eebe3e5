/*
 * Builds an InfoDetailPresenter by taking a view, a model, the Application and a RepositoryManager
 * from four providers and passing them to the module's providePresenter. The providers are stored
 * once in the constructor and are queried again on each get(). The static proxy method performs
 * the same construction for values that are already resolved.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.InfoDetailContract;
import com.syvovo.uauslese.base.presenter.InfoDetailPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoDetailModule_ProvidePresenterFactory
    implements Factory<InfoDetailPresenter> {
  private final InfoDetailModule module;

  private final Provider<InfoDetailContract.IView> viewProvider;

  private final Provider<InfoDetailContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public InfoDetailModule_ProvidePresenterFactory(
      InfoDetailModule module,
      Provider<InfoDetailContract.IView> viewProvider,
      Provider<InfoDetailContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Java's left-to-right argument evaluation fixes the read order: view, model, application, then
   * repository manager. An exception from any provider prevents the later reads and the presenter
   * call. The arguments are not null-checked; only the returned presenter is.
   */
  @Override
  public InfoDetailPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor; it stores the providers exactly as passed.
   */
  public static InfoDetailModule_ProvidePresenterFactory create(
      InfoDetailModule module,
      Provider<InfoDetailContract.IView> viewProvider,
      Provider<InfoDetailContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new InfoDetailModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Forwards the caller's values to providePresenter; if the module returns null, a
   * NullPointerException with this message is thrown.
   */
  public static InfoDetailPresenter proxyProvidePresenter(
      InfoDetailModule instance,
      InfoDetailContract.IView view,
      InfoDetailContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
