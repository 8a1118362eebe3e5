/*
 * Gives a LauncherActivity its presenter. inject builds a LauncherModel, fills its repository
 * manager and Gson, and passes it through the launcher module to obtain the IModel. That IModel is
 * combined with the module's view, the application and another repository manager into a
 * presenter, which the base-activity injector stores on the activity. The three inputs come from
 * the Builder and are fixed after construction. Nothing is cached, so repeated injections rebuild
 * every object.
 */
package com.syvovo.uauslese.base.component.component;

import com.syvovo.uauslese.base.contract.LauncherContract;
import com.syvovo.uauslese.base.model.model.LauncherModel;
import com.syvovo.uauslese.base.model.model.LauncherModel_Factory;
import com.syvovo.uauslese.base.module.module.LauncherModule;
import com.syvovo.uauslese.base.module.module.LauncherModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.module.LauncherModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.module.LauncherModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.presenter.LauncherPresenter;
import com.syvovo.uauslese.base.view.activity.LauncherActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerLauncherComponent implements LauncherComponent {
  /**
   * Source of Gson and the Application. Each result is null-checked on every use, so a null only
   * surfaces once inject runs.
   */
  private AppComponent appComponent;

  private LauncherModule launcherModule;

  private RepositoryModule repositoryModule;

  private DaggerLauncherComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Combines the repository module with Gson from the app component. It is called once for the
   * model and once for the presenter on each inject, with no reuse between those calls.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private LauncherModel getLauncherModel() {
    return injectLauncherModel(LauncherModel_Factory.newLauncherModel());
  }

  private LauncherContract.IModel getIModel() {
    return LauncherModule_ProvideModelFactory.proxyProvideModel(launcherModule, getLauncherModel());
  }

  private LauncherPresenter getLauncherPresenter() {
    // The view comes straight from the module, while the model, application and manager are built
    // or checked first. The argument order must match the provider's signature.
    return LauncherModule_ProvidePresenterFactory.proxyProvidePresenter(launcherModule, LauncherModule_ProvideViewFactory.proxyProvideView(launcherModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * The fields are copied once, and build() has already guaranteed that none of them is null.
   */
  private void initialize(final Builder builder) {
    this.launcherModule = builder.launcherModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LauncherActivity activity) {
    injectLauncherActivity(activity);
  }

  /**
   * Fills the two BaseModel fields, repository manager before Gson, and returns the instance it
   * was given.
   */
  private LauncherModel injectLauncherModel(LauncherModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getLauncherPresenter());
    return instance;
  }

  public static final class Builder {
    private LauncherModule launcherModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately with a NullPointerException. The last value set wins.
     */
    public Builder launcherModule(LauncherModule launcherModule) {
      this.launcherModule = Preconditions.checkNotNull(launcherModule);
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

    /**
     * Missing inputs are reported one at a time in the fixed order launcher module, repository
     * module, app component. So if two are unset, only the launcher-side one is named first.
     */
    public LauncherComponent build() {
      if (launcherModule == null) {
        throw new IllegalStateException(LauncherModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLauncherComponent(this);
    }
  }
}
