/*
 * Supplies a ShopOrderListPagePresenter by resolving a page view, its IModel, the Application and
 * a RepositoryManager and passing them to ShopOrderListPageModule.providePresenter. The
 * constructor only records the module and providers. The dependencies are pulled in get() each
 * time a presenter is requested. The static proxy accepts resolved objects for callers that have
 * them. Whichever path is used, a null presenter from the module becomes a NullPointerException
 * with the fixed message, so null never reaches the caller.
 */
package com.syvovo.uauslese.base.module;

import android.app.Application;

import com.syvovo.uauslese.base.contract.ShopOrderListPageContract;
import com.syvovo.uauslese.base.presenter.ShopOrderListPagePresenter;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopOrderListPageModule_ProvidePresenterFactory 
    implements Factory<ShopOrderListPagePresenter> {
  private final ShopOrderListPageModule module;

  private final Provider<ShopOrderListPageContract.IView> viewProvider;

  private final Provider<ShopOrderListPageContract.IModel> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Stores references only and does no resolution or validation here. A provider that fails is
   * discovered only when get() first runs.
   */
  public ShopOrderListPageModule_ProvidePresenterFactory(
      ShopOrderListPageModule module,
      Provider<ShopOrderListPageContract.IView> viewProvider,
      Provider<ShopOrderListPageContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * The arguments are evaluated left to right, from the view to the repository manager, before the
   * module is called. Each call repeats the whole sequence.
   */
  @Override
  public ShopOrderListPagePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            modelProvider.get(),
            applicationProvider.get(),
            repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderListPageModule_ProvidePresenterFactory create(
      ShopOrderListPageModule module,
      Provider<ShopOrderListPageContract.IView> viewProvider,
      Provider<ShopOrderListPageContract.IModel> modelProvider,
      Provider<Application> applicationProvider,
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new ShopOrderListPageModule_ProvidePresenterFactory(
        module, viewProvider, modelProvider, applicationProvider, repositoryManagerProvider);
  }

  /**
   * Takes the module and all four dependencies from the caller, without consulting any provider.
   */
  public static ShopOrderListPagePresenter proxyProvidePresenter(
      ShopOrderListPageModule instance,
      ShopOrderListPageContract.IView view,
      ShopOrderListPageContract.IModel model,
      Application application,
      RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(view, model, application, repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
