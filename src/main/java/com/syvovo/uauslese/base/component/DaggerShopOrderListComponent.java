/*
 * Supplies a ShopOrderListFragment with its presenter, built from a ShopOrderListModule, a
 * RepositoryModule and an AppComponent held after build. On inject, the presenter getter gathers
 * the module's view and a model made by its factory and filled with a repository manager and Gson.
 * It also takes the application and a second repository manager. Unlike the activity components,
 * this one hands the presenter to the fragment through BaseFragment_MembersInjector. Nothing is
 * stored between calls, so each inject produces a new presenter and model.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ShopOrderListContract;
import com.syvovo.uauslese.base.model.ShopOrderListModel;
import com.syvovo.uauslese.base.model.ShopOrderListModel_Factory;
import com.syvovo.uauslese.base.module.ShopOrderListModule;
import com.syvovo.uauslese.base.module.ShopOrderListModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ShopOrderListModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ShopOrderListModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ShopOrderListPresenter;
import com.syvovo.uauslese.base.view.fragment.ShopOrderListFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerShopOrderListComponent implements ShopOrderListComponent {
  /**
   * Source of the Gson and the application; read on every call and non-null once build has
   * succeeded.
   */
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private ShopOrderListModule shopOrderListModule;

  private DaggerShopOrderListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * appComponent.gson() is read here and again in injectShopOrderListModel, so one inject call
   * reads it three times: twice through this method (for the model and for the presenter) and once
   * for the model's Gson field.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule, Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShopOrderListModel getShopOrderListModel() {
    return injectShopOrderListModel(ShopOrderListModel_Factory.newShopOrderListModel());
  }

  /**
   * The module turns the filled model into the contract's IModel; getShopOrderListModel makes sure
   * the model already carries its repository manager and Gson.
   */
  private ShopOrderListContract.IModel getIModel() {
    return ShopOrderListModule_ProvideModelFactory.proxyProvideModel(shopOrderListModule, getShopOrderListModel());
  }

  /**
   * Five arguments, evaluated left to right, so the model's own repository manager is built before
   * the one passed to the presenter.
   */
  private ShopOrderListPresenter getShopOrderListPresenter() {
    return ShopOrderListModule_ProvidePresenterFactory.proxyProvidePresenter(shopOrderListModule,
        ShopOrderListModule_ProvideViewFactory.proxyProvideView(shopOrderListModule),
        getIModel(),
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.shopOrderListModule = builder.shopOrderListModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ShopOrderListFragment shopOrderListFragment) {
    injectShopOrderListFragment(shopOrderListFragment);
  }

  /**
   * Fills both BaseModel fields on the given instance and returns it. A null Gson already throws
   * inside getRepositoryManager, so in that case neither field is set.
   */
  private ShopOrderListModel injectShopOrderListModel(ShopOrderListModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(
        appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only mPresenter is set, through the fragment base class injector.
   */
  private ShopOrderListFragment injectShopOrderListFragment(ShopOrderListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getShopOrderListPresenter());
    return instance;
  }

  public static final class Builder {
    private ShopOrderListModule shopOrderListModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * With only shopOrderListModule set, the next check throws naming RepositoryModule;
     * appComponent is checked last.
     */
    public ShopOrderListComponent build() {
      if (shopOrderListModule == null) {
        throw new IllegalStateException(ShopOrderListModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopOrderListComponent(this);
    }

    public Builder shopOrderListModule(ShopOrderListModule shopOrderListModule) {
      this.shopOrderListModule = Preconditions.checkNotNull(shopOrderListModule);
      return this;
    }

    /**
     * Fails fast with NullPointerException on null, so build never sees a null that was passed in
     * explicitly.
     */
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
