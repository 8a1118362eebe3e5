/*
 * Produces CitysPresenter instances when Dagger asks for them. Four providers supply the view, the
 * model, the Application and a RepositoryManager, and CitysModule.providePresenter assembles them.
 * create is a static equivalent of the constructor. Both only record references, and every get
 * call resolves all four providers afresh before delegating to the module.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.CitysContract;
import com.syvovo.uauslese.base.presenter.CitysPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CitysModule_ProvidePresenterFactory implements Factory<CitysPresenter> {
  private final CitysModule module;

  private final Provider<CitysContract.IView> viewProvider;

  private final Provider<CitysContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Only stores references. No provider is called here, so building the factory creates none of
   * the four dependencies.
   */
  public CitysModule_ProvidePresenterFactory(CitysModule module,
      Provider<CitysContract.IView> viewProvider,
      Provider<CitysContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Resolution order follows argument order: view, model, application, then repository manager. A
   * null presenter from the module ends in a NullPointerException with the message shown.
   */
  @Override
  public CitysPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get(), applicationProvider.get(), repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitysModule_ProvidePresenterFactory create(CitysModule module,
      Provider<CitysContract.IView> viewProvider,
      Provider<CitysContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new CitysModule_ProvidePresenterFactory(module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Direct path for callers with ready instances. It invokes the module method once and keeps the
   * same null rule.
   */
  public static CitysPresenter proxyProvidePresenter(CitysModule instance,
      CitysContract.IView view, CitysContract.IModel model, Application application,
      RepositoryManager manager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
