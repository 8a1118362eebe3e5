/*
 * Makes a GoodDetailPresenter by reading a view, a model, the Application and a RepositoryManager
 * from four providers and passing them to the module's providePresenter. The providers are set
 * once in the constructor and are queried again on every get(). The static proxy method does the
 * same work for four values that are already resolved.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.GoodDetailContract;
import com.syvovo.uauslese.base.presenter.GoodDetailPresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodDetailModule_ProvidePresenterFactory
    implements Factory<GoodDetailPresenter> {
  private final GoodDetailModule module;

  private final Provider<GoodDetailContract.IView> viewProvider;

  private final Provider<GoodDetailContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  public GoodDetailModule_ProvidePresenterFactory(
      GoodDetailModule module,
      Provider<GoodDetailContract.IView> viewProvider,
      Provider<GoodDetailContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are read as view, model, application,
   * then repository manager. A failure in any of them aborts before providePresenter is called.
   * Only the presenter that comes back is checked for null, not the values passed in.
   */
  @Override
  public GoodDetailPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that does the same as the constructor, with an identical parameter order.
   */
  public static GoodDetailModule_ProvidePresenterFactory create(
      GoodDetailModule module,
      Provider<GoodDetailContract.IView> viewProvider,
      Provider<GoodDetailContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new GoodDetailModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Resolves nothing itself; it forwards the given values and throws NullPointerException with
   * this message if the module returns null.
   */
  public static GoodDetailPresenter proxyProvidePresenter(
      GoodDetailModule instance,
      GoodDetailContract.IView view,
      GoodDetailContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
