/*
 * Injects a HomeFragment by assembling a HomePresenter from a home module, a repository module and
 * an app component and setting it on the fragment. The builder requires all three before it
 * builds, and the component copies them once at construction. Each inject call rebuilds
 * everything: the module's view, a new model filled with a repository manager and Gson, the
 * application, and a second repository manager for the presenter. No built object is kept between
 * calls, and a null Gson or application from the app component ends the injection with an
 * exception.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.HomeContract;
import com.syvovo.uauslese.base.model.HomeModel;
import com.syvovo.uauslese.base.model.HomeModel_Factory;
import com.syvovo.uauslese.base.module.HomeModule;
import com.syvovo.uauslese.base.module.HomeModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.HomeModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.HomeModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.HomePresenter;
import com.syvovo.uauslese.base.view.fragment.HomeFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Written only by initialize and read by every provider call below.
   */
  private HomeModule homeModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Used twice per injection, for the model and for the presenter; the result is never stored
   * here.
   */
  private RepositoryManager getRepositoryManager() {
    // Preconditions throws a NullPointerException with the message below if the app component
    // returns a null Gson.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injects the repository manager and Gson into the new model before returning it.
   */
  private HomeModel getHomeModel() {
    return injectHomeModel(HomeModel_Factory.newHomeModel());
  }

  private HomeContract.IModel getIModel() {
    return HomeModule_ProvideModelFactory.proxyProvideModel(homeModule, getHomeModel());
  }

  /**
   * Arguments go in the order view, model, application, repository manager, matching the module's
   * presenter provider.
   */
  private HomePresenter getHomePresenter() {
    return HomeModule_ProvidePresenterFactory.proxyProvidePresenter(
        homeModule,
        HomeModule_ProvideViewFactory.proxyProvideView(homeModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * The builder's values are copied here once; later setter calls on it do not affect this
   * component.
   */
  private void initialize(Builder builder) {
    this.homeModule = builder.homeModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Builds a new presenter on every call and sets it on the fragment; repeated calls replace the
   * fragment's presenter.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * Sets the repository manager before Gson, each of which asks the app component for Gson again.
   */
  private HomeModel injectHomeModel(HomeModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // Writes the presenter field declared on the base fragment class through its member injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  /**
   * Setters reject null with a NullPointerException at the moment of the call and return the
   * builder for chaining.
   */
  public static final class Builder {
    private HomeModule homeModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fields are checked in order home module, repository module, app component; the first one
     * unset is the one named in the IllegalStateException.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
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
