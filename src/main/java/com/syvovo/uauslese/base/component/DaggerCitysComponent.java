/*
 * Provides the dependencies of a CitysActivity. Builder stores the three required inputs, build()
 * checks each one and then copies them into a new component. On inject(), a CitysModel is created
 * and given a repository manager and Gson, then exposed as CitysContract.IModel through
 * CitysModule. The presenter receives that model together with the module's view, the application
 * and its own repository manager. No result is retained, so repeated injections produce
 * independent objects.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.CitysContract;
import com.syvovo.uauslese.base.model.CitysModel;
import com.syvovo.uauslese.base.model.CitysModel_Factory;
import com.syvovo.uauslese.base.module.CitysModule;
import com.syvovo.uauslese.base.module.CitysModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.CitysModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.CitysModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.CitysPresenter;
import com.syvovo.uauslese.base.view.activity.CitysActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerCitysComponent implements CitysComponent {
  /**
   * Holds the module passed to Builder.citysModule. It is used for the view, the model and the
   * presenter provisions.
   */
  private CitysModule citysModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerCitysComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh request to RepositoryModule each time. During a single injection it is reached twice,
   * from the model injection and from the presenter.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model's fields are injected after the factory returns it, so they cannot be relied on
   * inside its constructor.
   */
  private CitysModel getCitysModel() {
    return injectCitysModel(CitysModel_Factory.newCitysModel());
  }

  private CitysContract.IModel getIModel() {
    return CitysModule_ProvideModelFactory.proxyProvideModel(citysModule, getCitysModel());
  }

  /**
   * Evaluated left to right, so one presenter costs three gson() lookups in total: two inside
   * getIModel() and one in the final getRepositoryManager(). It costs one application() lookup,
   * and it throws NullPointerException if either returns null.
   */
  private CitysPresenter getCitysPresenter() {
    return CitysModule_ProvidePresenterFactory.proxyProvidePresenter(
        citysModule,
        CitysModule_ProvideViewFactory.proxyProvideView(citysModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Only reference copies are made, so a Builder reused after build() cannot change this
   * component's dependencies.
   */
  private void initialize(Builder builder) {
    this.citysModule = builder.citysModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CitysActivity citysActivity) {
    injectCitysActivity(citysActivity);
  }

  private CitysModel injectCitysModel(CitysModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructs the presenter graph anew and hands the result to
   * BaseActivity_MembersInjector.injectMPresenter.
   */
  private CitysActivity injectCitysActivity(CitysActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCitysPresenter());
    return instance;
  }

  public static final class Builder {
    private CitysModule citysModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * If several dependencies are missing, only the first in the order checked here is reported.
     * For example, with only the AppComponent set, the message names CitysModule.
     */
    public CitysComponent build() {
      if (citysModule == null) {
        throw new IllegalStateException(CitysModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCitysComponent(this);
    }

    /**
     * Throws NullPointerException for null. Otherwise it stores the module and returns this
     * builder so that calls can be chained.
     */
    public Builder citysModule(CitysModule citysModule) {
      this.citysModule = Preconditions.checkNotNull(citysModule);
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
