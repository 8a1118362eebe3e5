/*
 * Builds the dependencies behind NewAddressActivity's presenter. The Builder insists on three
 * inputs, a NewAddressModule, a RepositoryModule and an AppComponent, and the component copies
 * them once and never reassigns them. On inject, control moves from the activity helper to the
 * presenter getter. That getter pulls the view from the module, a model from the model getter, and
 * the application and repository manager from the app component and repository module. The model
 * getter in turn creates the model and sets its repository manager and gson fields.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.NewAddressContract;
import com.syvovo.uauslese.base.model.NewAddressModel;
import com.syvovo.uauslese.base.model.NewAddressModel_Factory;
import com.syvovo.uauslese.base.module.NewAddressModule;
import com.syvovo.uauslese.base.module.NewAddressModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.NewAddressModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.NewAddressModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.NewAddressPresenter;
import com.syvovo.uauslese.base.view.activity.NewAddressActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerNewAddressComponent implements NewAddressComponent {
  private AppComponent appComponent;

  private NewAddressModule newAddressModule;

  private RepositoryModule repositoryModule;

  /**
   * Reachable only through Builder.build, which has already rejected any unset value, so the
   * fields copied here are non-null.
   */
  private DaggerNewAddressComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call goes back to the repository module; with two calls per inject, the model and
   * presenter may hold different managers if the module creates one per call.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory
        .proxyProvideRepositoryManager(
            repositoryModule,
            Preconditions.checkNotNull(
                appComponent.gson(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private NewAddressModel getNewAddressModel() {
    return injectNewAddressModel(NewAddressModel_Factory.newNewAddressModel());
  }

  private NewAddressContract.IModel getIModel() {
    return NewAddressModule_ProvideModelFactory.proxyProvideModel(
        newAddressModule,
        getNewAddressModel());
  }

  /**
   * If appComponent.application() returns null, checkNotNull throws after the view and model have
   * already been built.
   */
  private NewAddressPresenter getNewAddressPresenter() {
    return NewAddressModule_ProvidePresenterFactory.proxyProvidePresenter(
        newAddressModule,
        NewAddressModule_ProvideViewFactory.proxyProvideView(newAddressModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.newAddressModule = builder.newAddressModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(NewAddressActivity activity) {
    injectNewAddressActivity(activity);
  }

  /**
   * Fills the repository manager and gson fields the model inherits, then returns the same
   * instance for the module provider.
   */
  private NewAddressModel injectNewAddressModel(NewAddressModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setting mPresenter is the last step, so the activity is touched only after the whole graph
   * below it succeeded.
   */
  private NewAddressActivity injectNewAddressActivity(NewAddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewAddressPresenter());
    return instance;
  }

  public static final class Builder {
    private NewAddressModule newAddressModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * With several values unset, the message names the first in order; for example, only
     * newAddressModule set gives an error about RepositoryModule.
     */
    public NewAddressComponent build() {
      if (newAddressModule == null) {
        throw new IllegalStateException(NewAddressModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewAddressComponent(this);
    }

    public Builder newAddressModule(NewAddressModule newAddressModule) {
      this.newAddressModule = Preconditions.checkNotNull(newAddressModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Returns this so setters chain; a second call overwrites the earlier component, and null
     * throws NullPointerException immediately.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
