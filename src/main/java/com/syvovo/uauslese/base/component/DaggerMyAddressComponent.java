/*
 * Wires MyAddressActivity to its presenter using Dagger's helper classes. The Builder collects a
 * MyAddressModule, a RepositoryModule and an AppComponent, and build passes them to the private
 * constructor, which stores them once. Each inject call runs a chain of getters. A new model gets
 * its repository manager and gson set, goes through the module, and then joins the view, the
 * application and another repository manager in the presenter factory. Nothing is cached, so every
 * inject repeats the chain.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.MyAddressContract;
import com.syvovo.uauslese.base.model.MyAddressModel;
import com.syvovo.uauslese.base.model.MyAddressModel_Factory;
import com.syvovo.uauslese.base.module.MyAddressModule;
import com.syvovo.uauslese.base.module.MyAddressModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.MyAddressModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.MyAddressModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.MyAddressPresenter;
import com.syvovo.uauslese.base.view.activity.MyAddressActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerMyAddressComponent implements MyAddressComponent {
  private AppComponent appComponent;

  private MyAddressModule myAddressModule;

  private RepositoryModule repositoryModule;

  private DaggerMyAddressComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called twice per inject, once for the model field and once for the presenter argument; whether
   * both calls return the same manager depends on the repository module.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory
        .proxyProvideRepositoryManager(
            repositoryModule,
            Preconditions.checkNotNull(
                appComponent.gson(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model's base fields are filled before it is returned, so the module and presenter never
   * see it half-initialised.
   */
  private MyAddressModel getMyAddressModel() {
    return injectMyAddressModel(MyAddressModel_Factory.newMyAddressModel());
  }

  private MyAddressContract.IModel getIModel() {
    return MyAddressModule_ProvideModelFactory.proxyProvideModel(
        myAddressModule,
        getMyAddressModel());
  }

  /**
   * Arguments run left to right: the view, then the full model chain, then the null-checked
   * application, then a second repository manager.
   */
  private MyAddressPresenter getMyAddressPresenter() {
    return MyAddressModule_ProvidePresenterFactory.proxyProvidePresenter(
        myAddressModule,
        MyAddressModule_ProvideViewFactory.proxyProvideView(myAddressModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Copies the builder values; the builder itself is not kept, so later setter calls on it do not
   * change this component.
   */
  private void initialize(final Builder builder) {
    this.myAddressModule = builder.myAddressModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MyAddressActivity activity) {
    injectMyAddressActivity(activity);
  }

  private MyAddressModel injectMyAddressModel(MyAddressModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyAddressActivity injectMyAddressActivity(MyAddressActivity instance) {
    // If any null check in the presenter chain fails, the exception leaves inject before
    // mPresenter is assigned.
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyAddressPresenter());
    return instance;
  }

  public static final class Builder {
    private MyAddressModule myAddressModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in a fixed order, so with nothing set the exception names MyAddressModule, and
     * the app component is reported only once both modules are present.
     */
    public MyAddressComponent build() {
      if (myAddressModule == null) {
        throw new IllegalStateException(
            MyAddressModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAddressComponent(this);
    }

    public Builder myAddressModule(MyAddressModule myAddressModule) {
      // A null argument throws NullPointerException here rather than later in build; calling a
      // setter again replaces the earlier value.
      this.myAddressModule = Preconditions.checkNotNull(myAddressModule);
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
