/*
 * Gives a ShopOrderInfoActivity its presenter by building, on each inject call, a view from
 * ShopOrderInfoModule, a ShopOrderInfoModel wrapped as the contract's IModel, the application and
 * a repository manager. The only shared state is the three references copied from the Builder in
 * initialize. Every getter below calls its providers anew, so two inject calls yield two separate
 * presenters and models. Each value taken from appComponent passes through checkNotNull, so a null
 * Gson or application stops injection with NullPointerException.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ShopOrderInfoContract;
import com.syvovo.uauslese.base.model.ShopOrderInfoModel;
import com.syvovo.uauslese.base.model.ShopOrderInfoModel_Factory;
import com.syvovo.uauslese.base.module.ShopOrderInfoModule;
import com.syvovo.uauslese.base.module.ShopOrderInfoModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ShopOrderInfoModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ShopOrderInfoModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ShopOrderInfoPresenter;
import com.syvovo.uauslese.base.view.activity.ShopOrderInfoActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerShopOrderInfoComponent implements ShopOrderInfoComponent {
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private ShopOrderInfoModule shopOrderInfoModule;

  /**
   * Runs initialize once; the fields it sets are read by every getter and never reassigned in this
   * class.
   */
  private DaggerShopOrderInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Used twice per inject: once for the model's field and once as a presenter argument, each time
   * calling the provider again rather than reusing a result.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule, Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory creates the model bare; it becomes usable only after injectShopOrderInfoModel sets
   * its repository manager and Gson.
   */
  private ShopOrderInfoModel getShopOrderInfoModel() {
    return injectShopOrderInfoModel(ShopOrderInfoModel_Factory.newShopOrderInfoModel());
  }

  private ShopOrderInfoContract.IModel getIModel() {
    return ShopOrderInfoModule_ProvideModelFactory.proxyProvideModel(shopOrderInfoModule, getShopOrderInfoModel());
  }

  /**
   * The view comes straight from the module. The model, the application and the repository manager
   * are resolved through the getters and checks in this class, in that argument order.
   */
  private ShopOrderInfoPresenter getShopOrderInfoPresenter() {
    return ShopOrderInfoModule_ProvidePresenterFactory.proxyProvidePresenter(shopOrderInfoModule,
        ShopOrderInfoModule_ProvideViewFactory.proxyProvideView(shopOrderInfoModule),
        getIModel(),
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.shopOrderInfoModule = builder.shopOrderInfoModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ShopOrderInfoActivity shopOrderInfoActivity) {
    injectShopOrderInfoActivity(shopOrderInfoActivity);
  }

  private ShopOrderInfoModel injectShopOrderInfoModel(ShopOrderInfoModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(
        appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the activity's mPresenter field through the shared BaseActivity injector and returns
   * the same activity; inject ignores the return value.
   */
  private ShopOrderInfoActivity injectShopOrderInfoActivity(ShopOrderInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getShopOrderInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private ShopOrderInfoModule shopOrderInfoModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * All three inputs are required. The setters already reject null, so these checks catch only a
     * setter that was never called, and the first missing input in the order shown is the one
     * named.
     */
    public ShopOrderInfoComponent build() {
      if (shopOrderInfoModule == null) {
        throw new IllegalStateException(ShopOrderInfoModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopOrderInfoComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; calling it again replaces the earlier
     * module.
     */
    public Builder shopOrderInfoModule(ShopOrderInfoModule shopOrderInfoModule) {
      this.shopOrderInfoModule = Preconditions.checkNotNull(shopOrderInfoModule);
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
