/*
 * Supplies the order list page activity with its presenter, assembling model, view and repository
 * access from three required inputs each time inject is called. The Builder must receive an
 * OrderListPageModule, a RepositoryModule and an AppComponent before build succeeds. The component
 * stores just those three and creates everything else on demand. A new model receives a repository
 * manager and Gson and is exposed through the module as the contract model. It is then combined
 * with the module's view, the application and a second repository manager request into the
 * presenter assigned to the activity.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.OrderListPageContract;
import com.syvovo.uauslese.base.model.OrderListPageModel;
import com.syvovo.uauslese.base.model.OrderListPageModel_Factory;
import com.syvovo.uauslese.base.module.OrderListPageModule;
import com.syvovo.uauslese.base.module.OrderListPageModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.OrderListPageModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.OrderListPageModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.OrderListPagePresenter;
import com.syvovo.uauslese.base.view.activity.OrderListPageActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

/**
 * No field holds a built object, so two inject calls never share a model or presenter unless the
 * module providers themselves return shared instances.
 */
public final class DaggerOrderListPageComponent implements OrderListPageComponent {
  private OrderListPageModule orderListPageModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerOrderListPageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // The repository manager needs Gson from the app component; if that returns null, a
    // NullPointerException carrying this message stops the chain.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderListPageModel getOrderListPageModel() {
    // Creation and field injection happen in one step, so callers never see a model without its
    // repository manager and Gson.
    return injectOrderListPageModel(OrderListPageModel_Factory.newOrderListPageModel());
  }

  private OrderListPageContract.IModel getIModel() {
    // The module may adapt or replace the concrete model before it is exposed as the contract
    // interface.
    return OrderListPageModule_ProvideModelFactory.proxyProvideModel(orderListPageModule, getOrderListPageModel());
  }

  private OrderListPagePresenter getOrderListPagePresenter() {
    // Argument order matters for side effects: the view is fetched first, then the model and its
    // own repository manager, then the application, then the presenter's repository manager.
    return OrderListPageModule_ProvidePresenterFactory.proxyProvidePresenter(orderListPageModule, OrderListPageModule_ProvideViewFactory.proxyProvideView(orderListPageModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * Runs once from the constructor; the Builder guarantees all three values are non-null.
   */
  private void initialize(final Builder builder) {
    this.orderListPageModule = builder.orderListPageModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OrderListPageActivity orderListPageActivity) {
    injectOrderListPageActivity(orderListPageActivity);
  }

  private OrderListPageModel injectOrderListPageModel(OrderListPageModel instance) {
    // Gson is requested from the app component here and again in the repository manager provider,
    // each time with its own null check.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrderListPageActivity injectOrderListPageActivity(OrderListPageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private OrderListPageModule orderListPageModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The three checks fail in order, so a builder missing both modules reports only the
     * OrderListPageModule as unset.
     */
    public OrderListPageComponent build() {
      if (orderListPageModule == null) {
        throw new IllegalStateException(OrderListPageModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderListPageComponent(this);
    }

    public Builder orderListPageModule(OrderListPageModule orderListPageModule) {
      // Setters reject null immediately, and calling one twice keeps the last value.
      this.orderListPageModule = Preconditions.checkNotNull(orderListPageModule);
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
