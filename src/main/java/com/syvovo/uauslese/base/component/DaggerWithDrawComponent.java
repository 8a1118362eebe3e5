/*
 * Builds and sets the presenter for the withdraw activity. A builder collects a withdraw module, a
 * repository module and an app component, and build() rejects the build if any is absent. inject()
 * creates a model, fills it with a repository manager and Gson, and hands it with the module's
 * view, the application and another manager to the module's presenter provider. Nothing is cached,
 * so every inject call repeats the whole construction and calls the repository module twice.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.WithDrawContract;
import com.syvovo.uauslese.base.model.WithDrawModel;
import com.syvovo.uauslese.base.model.WithDrawModel_Factory;
import com.syvovo.uauslese.base.module.WithDrawModule;
import com.syvovo.uauslese.base.module.WithDrawModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.WithDrawModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.WithDrawModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.WithDrawPresenter;
import com.syvovo.uauslese.base.view.activity.WithDrawActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerWithDrawComponent implements WithDrawComponent {
  /**
   * Set once in initialize from the validated builder. Each inject reads them again.
   */
  private RepositoryModule repositoryModule;

  private WithDrawModule withDrawModule;

  private AppComponent appComponent;

  private DaggerWithDrawComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // If the app component's Gson is null, the NullPointerException with the quoted message is
    // raised here, before the repository module is called.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private WithDrawModel getWithDrawModel() {
    // Builds the model through its factory, then sets its repository manager and Gson, so the
    // result is fully filled.
    return injectWithDrawModel(WithDrawModel_Factory.newWithDrawModel());
  }

  private WithDrawContract.IModel getIModel() {
    // The withdraw module decides which contract-typed model the presenter receives from the
    // concrete one.
    return WithDrawModule_ProvideModelFactory.proxyProvideModel(withDrawModule, getWithDrawModel());
  }

  private WithDrawPresenter getWithDrawPresenter() {
    // Its arguments are evaluated in order: the view, the model with its own manager, the
    // null-checked application, then a separately requested manager.
    return WithDrawModule_ProvidePresenterFactory.proxyProvidePresenter(withDrawModule, WithDrawModule_ProvideViewFactory.proxyProvideView(withDrawModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    // Straight copies. build() guarantees each field is non-null.
    this.withDrawModule = builder.withDrawModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call gives the activity a newly built presenter, replacing whatever it held.
   */
  @Override
  public void inject(WithDrawActivity withDrawActivity) {
    injectWithDrawActivity(withDrawActivity);
  }

  private WithDrawActivity injectWithDrawActivity(WithDrawActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWithDrawPresenter());
    return instance;
  }

  private WithDrawModel injectWithDrawModel(WithDrawModel instance) {
    // Sets the manager before Gson. A null Gson fails in getRepositoryManager before the second
    // line runs.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Field order here differs from the checks in build(), but only build() decides which missing
   * dependency is reported.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private WithDrawModule withDrawModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WithDrawComponent build() {
      // Checks the withdraw module before the repository module, even though the repository field
      // is declared first.
      if(withDrawModule == null) {
        throw new IllegalStateException(WithDrawModule.class.getCanonicalName() + " must be set");
      }
      if(repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithDrawComponent(this);
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Null fails immediately with NullPointerException, and a later call overwrites the stored
      // module.
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder withDrawModule(WithDrawModule withDrawModule) {
      this.withDrawModule = Preconditions.checkNotNull(withDrawModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Required for the Gson and application that every inject reads. A null reference is refused
      // here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
