/*
 * Wires the order list fragment to its presenter by building a fresh dependency chain on each
 * inject call. A Builder collects an OrderListModule, a RepositoryModule and an AppComponent, all
 * three required, and the component keeps only those three references. On inject, a bare model
 * receives a repository manager and Gson from the app component. The module then wraps it as the
 * contract model, and it goes to the presenter provider with the module's view, the application
 * and another repository manager. The resulting presenter is set on the fragment.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.OrderListContract;
import com.syvovo.uauslese.base.model.OrderListModel;
import com.syvovo.uauslese.base.model.OrderListModel_Factory;
import com.syvovo.uauslese.base.module.OrderListModule;
import com.syvovo.uauslese.base.module.OrderListModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.OrderListModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.OrderListModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.OrderListPresenter;
import com.syvovo.uauslese.base.view.fragment.OrderListFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

/**
 * Caches nothing between calls: every private getter below runs its provider again, so each inject
 * call builds its own model and presenter chain.
 */
public final class DaggerOrderListComponent implements OrderListComponent {
  private OrderListModule orderListModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerOrderListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // Runs once for the model and once for the presenter on each inject call, and the module
    // decides whether both get the same manager. A null Gson from the app component throws
    // NullPointerException with this message.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderListModel getOrderListModel() {
    // The model is constructed empty and only becomes usable after injectOrderListModel has set
    // its repository manager and Gson.
    return injectOrderListModel(OrderListModel_Factory.newOrderListModel());
  }

  private OrderListContract.IModel getIModel() {
    return OrderListModule_ProvideModelFactory.proxyProvideModel(orderListModule, getOrderListModel());
  }

  private OrderListPresenter getOrderListPresenter() {
    // Java evaluates these arguments left to right: the module's view first, then the model (which
    // itself requests a repository manager and Gson), then the null-checked application, and last
    // a separate repository manager request.
    return OrderListModule_ProvidePresenterFactory.proxyProvidePresenter(orderListModule, OrderListModule_ProvideViewFactory.proxyProvideView(orderListModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * Copies values the Builder already checked, so none of the three fields is null once
   * construction finishes.
   */
  private void initialize(final Builder builder) {
    this.orderListModule = builder.orderListModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OrderListFragment orderListFragment) {
    injectOrderListFragment(orderListFragment);
  }

  private OrderListModel injectOrderListModel(OrderListModel instance) {
    // The repository manager is set before Gson, and both come from this component's providers
    // rather than from the model's constructor.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
    // Building the presenter here triggers the whole chain of view, model, application and
    // repository manager.
    BaseFragment_MembersInjector.injectMPresenter(instance, getOrderListPresenter());
    return instance;
  }

  public static final class Builder {
    private OrderListModule orderListModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in field order, so when several modules are missing the exception names only the
     * first one, for example OrderListModule.
     */
    public OrderListComponent build() {
      if (orderListModule == null) {
        throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderListComponent(this);
    }

    public Builder orderListModule(OrderListModule orderListModule) {
      // A null argument fails here at once with NullPointerException, so build only ever sees
      // fields that were never set, not explicit nulls.
      this.orderListModule = Preconditions.checkNotNull(orderListModule);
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
