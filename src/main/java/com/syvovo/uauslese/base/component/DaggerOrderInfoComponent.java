/*
 * Provides OrderInfoActivity with its presenter by chaining Dagger provider calls over three
 * stored dependencies. A Builder takes an OrderInfoModule, a RepositoryModule and an AppComponent,
 * and build refuses to continue if any is absent. When inject runs, the presenter getter asks the
 * module for the view and the model, the app component for the application, and the repository
 * module for a manager. Before that, the model getter injects a repository manager and gson into a
 * new model. Besides the builder entry point, only inject is public.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.OrderInfoContract;
import com.syvovo.uauslese.base.model.OrderInfoModel;
import com.syvovo.uauslese.base.model.OrderInfoModel_Factory;
import com.syvovo.uauslese.base.module.OrderInfoModule;
import com.syvovo.uauslese.base.module.OrderInfoModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.OrderInfoModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.OrderInfoModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.OrderInfoPresenter;
import com.syvovo.uauslese.base.view.activity.OrderInfoActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerOrderInfoComponent implements OrderInfoComponent {
  /**
   * Queried three times for gson and once for application per inject; no result is stored between
   * calls.
   */
  private AppComponent appComponent;

  private OrderInfoModule orderInfoModule;

  private RepositoryModule repositoryModule;

  private DaggerOrderInfoComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory
        .proxyProvideRepositoryManager(
            repositoryModule,
            Preconditions.checkNotNull(
                appComponent.gson(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private OrderInfoModel getOrderInfoModel() {
    return injectOrderInfoModel(OrderInfoModel_Factory.newOrderInfoModel());
  }

  /**
   * Wraps the injected model through the module's provide method, which returns it as
   * OrderInfoContract.IModel.
   */
  private OrderInfoContract.IModel getIModel() {
    return OrderInfoModule_ProvideModelFactory.proxyProvideModel(
        orderInfoModule,
        getOrderInfoModel());
  }

  /**
   * The repository manager here comes from a separate getRepositoryManager call from the one used
   * inside the model.
   */
  private OrderInfoPresenter getOrderInfoPresenter() {
    return OrderInfoModule_ProvidePresenterFactory.proxyProvidePresenter(
        orderInfoModule,
        OrderInfoModule_ProvideViewFactory.proxyProvideView(orderInfoModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Assigns the fields once; nothing else writes them, so a component's dependencies are fixed for
   * its lifetime.
   */
  private void initialize(final Builder builder) {
    this.orderInfoModule = builder.orderInfoModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OrderInfoActivity activity) {
    // Runs the full chain on each call; injecting the same activity twice replaces its presenter
    // with the result of a second chain.
    injectOrderInfoActivity(activity);
  }

  private OrderInfoModel injectOrderInfoModel(OrderInfoModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrderInfoActivity injectOrderInfoActivity(OrderInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private OrderInfoModule orderInfoModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * For example, if only appComponent was set, the message names OrderInfoModule because that
     * check comes first.
     */
    public OrderInfoComponent build() {
      if (orderInfoModule == null) {
        throw new IllegalStateException(OrderInfoModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderInfoComponent(this);
    }

    /**
     * Returns the builder for chaining; null throws NullPointerException here, not
     * IllegalStateException in build.
     */
    public Builder orderInfoModule(OrderInfoModule orderInfoModule) {
      this.orderInfoModule = Preconditions.checkNotNull(orderInfoModule);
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
