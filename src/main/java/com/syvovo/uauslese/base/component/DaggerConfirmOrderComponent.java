/*
 * Supplies a ConfirmOrderActivity with a fully built ConfirmOrderPresenter. The nested Builder
 * must receive ConfirmOrderModule, RepositoryModule and AppComponent before build() will create a
 * component. From then on, every inject() call creates a ConfirmOrderModel and sets its repository
 * manager and Gson. It routes that model through the module as the contract type and builds the
 * presenter from it, the view, the application and a repository manager. AppComponent's getters
 * are checked for null each time they are read.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ConfirmOrderContract;
import com.syvovo.uauslese.base.model.ConfirmOrderModel;
import com.syvovo.uauslese.base.model.ConfirmOrderModel_Factory;
import com.syvovo.uauslese.base.module.ConfirmOrderModule;
import com.syvovo.uauslese.base.module.ConfirmOrderModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ConfirmOrderModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ConfirmOrderModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ConfirmOrderPresenter;
import com.syvovo.uauslese.base.view.activity.ConfirmOrderActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerConfirmOrderComponent implements ConfirmOrderComponent {
  /**
   * Set from the Builder in initialize and never changed afterwards; it supplies the view, the
   * model wrapper and the presenter.
   */
  private ConfirmOrderModule confirmOrderModule;

  private RepositoryModule repositoryModule;

  /**
   * Read anew at each use rather than copied. A null from gson() or application() therefore fails
   * only when inject runs, not at build time.
   */
  private AppComponent appComponent;

  private DaggerConfirmOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not stored: every caller receives whatever the module's provide method returns for the current
   * Gson. One inject triggers it twice.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model is constructed without arguments, and its repository manager and Gson are set in a
   * second step.
   */
  private ConfirmOrderModel getConfirmOrderModel() {
    return injectConfirmOrderModel(ConfirmOrderModel_Factory.newConfirmOrderModel());
  }

  /**
   * Lets ConfirmOrderModule decide which ConfirmOrderContract.IModel the presenter sees, given the
   * freshly injected concrete model.
   */
  private ConfirmOrderContract.IModel getIModel() {
    return ConfirmOrderModule_ProvideModelFactory.proxyProvideModel(
        confirmOrderModule, getConfirmOrderModel());
  }

  /**
   * Because arguments are evaluated from left to right, the view is provided before any model or
   * repository work happens. A failing gson() call inside getIModel() stops the chain before
   * application() is ever read.
   */
  private ConfirmOrderPresenter getConfirmOrderPresenter() {
    return ConfirmOrderModule_ProvidePresenterFactory.proxyProvidePresenter(
        confirmOrderModule,
        ConfirmOrderModule_ProvideViewFactory.proxyProvideView(confirmOrderModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(Builder builder) {
    this.confirmOrderModule = builder.confirmOrderModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ConfirmOrderActivity confirmOrderActivity) {
    injectConfirmOrderActivity(confirmOrderActivity);
  }

  /**
   * Uses two member-injection steps in sequence. Each step reads AppComponent again, so the Gson
   * in the model and the Gson used for its repository manager come from separate gson() calls.
   */
  private ConfirmOrderModel injectConfirmOrderModel(ConfirmOrderModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call replaces the activity's presenter with one built just now, without reusing the one
   * set previously.
   */
  private ConfirmOrderActivity injectConfirmOrderActivity(ConfirmOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getConfirmOrderPresenter());
    return instance;
  }

  public static final class Builder {
    private ConfirmOrderModule confirmOrderModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validates in declaration order and throws IllegalStateException naming the first unset
     * class. Only when all three pass does the private constructor run.
     */
    public ConfirmOrderComponent build() {
      if (confirmOrderModule == null) {
        throw new IllegalStateException(ConfirmOrderModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmOrderComponent(this);
    }

    /**
     * Null fails right away with NullPointerException, not later in build(). Repeated calls keep
     * only the last module.
     */
    public Builder confirmOrderModule(ConfirmOrderModule confirmOrderModule) {
      this.confirmOrderModule = Preconditions.checkNotNull(confirmOrderModule);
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
