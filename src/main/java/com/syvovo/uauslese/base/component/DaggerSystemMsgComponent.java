/*
 * Supplies the system-message activity with its presenter. The builder takes a message module, a
 * repository module and an app component, and checks that all three are present. inject() then
 * builds a model whose base fields hold a repository manager and Gson, and passes it to the module
 * together with the module's view, the application and a second manager to make the presenter.
 * Every inject call repeats this whole chain, so no model, presenter or manager is shared between
 * calls.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.SystemMsgContract;
import com.syvovo.uauslese.base.model.SystemMsgModel;
import com.syvovo.uauslese.base.model.SystemMsgModel_Factory;
import com.syvovo.uauslese.base.module.SystemMsgModule;
import com.syvovo.uauslese.base.module.SystemMsgModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.SystemMsgModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.SystemMsgModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.SystemMsgPresenter;
import com.syvovo.uauslese.base.view.activity.SystemMsgActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerSystemMsgComponent implements SystemMsgComponent {
  /**
   * Set once through initialize. These fields are the only state the component keeps between
   * inject calls.
   */
  private RepositoryModule repositoryModule;

  private SystemMsgModule systemMsgModule;

  private AppComponent appComponent;

  private DaggerSystemMsgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // A null Gson from the app component raises NullPointerException with the quoted message
    // before the repository module is called.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private SystemMsgModel getSystemMsgModel() {
    // The factory makes a bare model, and injectSystemMsgModel fills its repository manager and
    // Gson before it is returned.
    return injectSystemMsgModel(SystemMsgModel_Factory.newSystemMsgModel());
  }

  private SystemMsgContract.IModel getIModel() {
    // The message module receives the concrete model and returns what the presenter sees through
    // the contract interface.
    return SystemMsgModule_ProvideModelFactory.proxyProvideModel(systemMsgModule, getSystemMsgModel());
  }

  private SystemMsgPresenter getSystemMsgPresenter() {
    // This calls getRepositoryManager twice per presenter, once inside getIModel for the model and
    // once as the last argument, so the model and presenter each get whatever the repository
    // module returns on its own call.
    return SystemMsgModule_ProvidePresenterFactory.proxyProvidePresenter(systemMsgModule, SystemMsgModule_ProvideViewFactory.proxyProvideView(systemMsgModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    // The fields are copied without checks because build() refuses to construct the component
    // while any of them is null.
    this.systemMsgModule = builder.systemMsgModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SystemMsgActivity systemMsgActivity) {
    injectSystemMsgActivity(systemMsgActivity);
  }

  private SystemMsgActivity injectSystemMsgActivity(SystemMsgActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSystemMsgPresenter());
    return instance;
  }

  private SystemMsgModel injectSystemMsgModel(SystemMsgModel instance) {
    // The manager is set first, then the Gson, whose null check fails before the field is written.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the three dependencies until build(). Each setter returns the builder so the calls can
   * be chained.
   */
  public static final class Builder {
    private SystemMsgModule systemMsgModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public SystemMsgComponent build() {
      // The order of checks decides which missing dependency is reported: the message module
      // first, then the repository module, then the app component.
      if(systemMsgModule == null) {
        throw new IllegalStateException(SystemMsgModule.class.getCanonicalName() + " must be set");
      }
      if(repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemMsgComponent(this);
    }

    public Builder systemMsgModule(SystemMsgModule systemMsgModule) {
      // Null is rejected with NullPointerException here, and calling the setter again keeps only
      // the latest module.
      this.systemMsgModule = Preconditions.checkNotNull(systemMsgModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // The app component must supply a non-null Gson and application at inject time. Only the
      // component reference itself is checked here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
