/*
 * Prepares a ShopOrderListPageActivity by building its presenter from a ShopOrderListPageModule, a
 * RepositoryModule and an AppComponent. The view comes directly from the module. The model is made
 * by its factory, given a repository manager and Gson, then handed to the module as IModel. The
 * presenter also receives the application and its own repository manager. Each inject call repeats
 * this whole path, since no provider result is kept, and Builder.build must succeed first because
 * the getters rely on all three fields being set.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ShopOrderListPageContract;
import com.syvovo.uauslese.base.model.ShopOrderListPageModel;
import com.syvovo.uauslese.base.model.ShopOrderListPageModel_Factory;
import com.syvovo.uauslese.base.module.ShopOrderListPageModule;
import com.syvovo.uauslese.base.module.ShopOrderListPageModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ShopOrderListPageModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ShopOrderListPageModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ShopOrderListPagePresenter;
import com.syvovo.uauslese.base.view.activity.ShopOrderListPageActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerShopOrderListPageComponent implements ShopOrderListPageComponent {
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private ShopOrderListPageModule shopOrderListPageModule;

  /**
   * Delegates to initialize, which only copies references; no dependency is created until inject
   * runs.
   */
  private DaggerShopOrderListPageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments come from fields set in initialize. The Gson is checked for null on each call,
   * not once at build time.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule, Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShopOrderListPageModel getShopOrderListPageModel() {
    // Combines creation and field injection, so callers never see the model without its repository
    // manager and Gson.
    return injectShopOrderListPageModel(ShopOrderListPageModel_Factory.newShopOrderListPageModel());
  }

  private ShopOrderListPageContract.IModel getIModel() {
    return ShopOrderListPageModule_ProvideModelFactory.proxyProvideModel(shopOrderListPageModule, getShopOrderListPageModel());
  }

  /**
   * If appComponent returns a null application, checkNotNull throws after the model has already
   * been built. A failed call can therefore still have run the model's factory and providers.
   */
  private ShopOrderListPagePresenter getShopOrderListPagePresenter() {
    return ShopOrderListPageModule_ProvidePresenterFactory.proxyProvidePresenter(shopOrderListPageModule,
        ShopOrderListPageModule_ProvideViewFactory.proxyProvideView(shopOrderListPageModule),
        getIModel(),
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.shopOrderListPageModule = builder.shopOrderListPageModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call builds a new presenter, so calling it twice on one activity sets mPresenter again
   * with a second, separate presenter.
   */
  @Override
  public void inject(ShopOrderListPageActivity shopOrderListPageActivity) {
    injectShopOrderListPageActivity(shopOrderListPageActivity);
  }

  private ShopOrderListPageModel injectShopOrderListPageModel(ShopOrderListPageModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(
        appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Returns the same activity it received, after setting mPresenter through the BaseActivity
   * injector.
   */
  private ShopOrderListPageActivity injectShopOrderListPageActivity(ShopOrderListPageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getShopOrderListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private ShopOrderListPageModule shopOrderListPageModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects an incomplete Builder. Each IllegalStateException names the canonical class of the
     * first missing input, checked in the order page module, repository module, app component.
     */
    public ShopOrderListPageComponent build() {
      if (shopOrderListPageModule == null) {
        throw new IllegalStateException(ShopOrderListPageModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopOrderListPageComponent(this);
    }

    /**
     * Each setter returns this, so calls can be chained before build; null is refused immediately
     * with NullPointerException.
     */
    public Builder shopOrderListPageModule(ShopOrderListPageModule shopOrderListPageModule) {
      this.shopOrderListPageModule = Preconditions.checkNotNull(shopOrderListPageModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
