/*
 * Creates the role-or-duty activity's presenter and injects it into the activity's mPresenter
 * field. inject drives the chain: presenter, view, model, application and repository manager,
 * where the model first receives a repository manager and Gson. The three stored dependencies are
 * read on every request and no result is cached. A Builder must supply all three before the
 * component can exist.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.RoleOrDutyContract;
import com.syvovo.uauslese.base.model.RoleOrDutyModel;
import com.syvovo.uauslese.base.model.RoleOrDutyModel_Factory;
import com.syvovo.uauslese.base.module.RoleOrDutyModule;
import com.syvovo.uauslese.base.module.RoleOrDutyModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.RoleOrDutyModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.RoleOrDutyModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.RoleOrDutyPresenter;
import com.syvovo.uauslese.base.view.activity.RoleOrDutyActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerRoleOrDutyComponent implements RoleOrDutyComponent {
  /**
   * Holds the provider methods for view, model and presenter; set once from the Builder.
   */
  private RoleOrDutyModule roleOrDutyModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerRoleOrDutyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Delegates to RepositoryModule with AppComponent's Gson on every call; nothing is remembered
   * between calls. A null Gson raises a NullPointerException with the message shown.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory creates the bare model and injectRoleOrDutyModel fills it, so the returned model
   * already holds both of its dependencies.
   */
  private RoleOrDutyModel getRoleOrDutyModel() {
    return injectRoleOrDutyModel(RoleOrDutyModel_Factory.newRoleOrDutyModel());
  }

  /**
   * Passes the filled model through the module, which may return it as the contract's model type.
   */
  private RoleOrDutyContract.IModel getIModel() {
    return RoleOrDutyModule_ProvideModelFactory.proxyProvideModel(
        roleOrDutyModule, getRoleOrDutyModel());
  }

  /**
   * A single call evaluates gson() three times: twice while the model is built and once for the
   * last repository manager.
   */
  private RoleOrDutyPresenter getRoleOrDutyPresenter() {
    return RoleOrDutyModule_ProvidePresenterFactory.proxyProvidePresenter(
        roleOrDutyModule,
        RoleOrDutyModule_ProvideViewFactory.proxyProvideView(roleOrDutyModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.roleOrDutyModule = builder.roleOrDutyModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RoleOrDutyActivity activity) {
    injectRoleOrDutyActivity(activity);
  }

  /**
   * The repository manager is set first and Gson second; either null from AppComponent stops
   * injection before the instance is returned.
   */
  private RoleOrDutyModel injectRoleOrDutyModel(RoleOrDutyModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Every inject call builds a new presenter and new model, and the previous presenter in
   * mPresenter is overwritten.
   */
  private RoleOrDutyActivity injectRoleOrDutyActivity(RoleOrDutyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRoleOrDutyPresenter());
    return instance;
  }

  public static final class Builder {
    private RoleOrDutyModule roleOrDutyModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The three null checks run in fixed order, so a builder missing everything reports
     * RoleOrDutyModule first.
     */
    public RoleOrDutyComponent build() {
      if (roleOrDutyModule == null) {
        throw new IllegalStateException(RoleOrDutyModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRoleOrDutyComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException; calling it again replaces the earlier
     * module.
     */
    public Builder roleOrDutyModule(RoleOrDutyModule roleOrDutyModule) {
      this.roleOrDutyModule = Preconditions.checkNotNull(roleOrDutyModule);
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
