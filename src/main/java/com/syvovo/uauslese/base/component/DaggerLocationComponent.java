/*
 * Builds the presenter for a LocationFragment from three inputs given through Builder: a
 * LocationModule, a RepositoryModule and an AppComponent. The call path runs from inject through
 * injectLocationFragment to getLocationPresenter. That method collects the module's view, a
 * LocationModel wrapped by getIModel, the application from AppComponent and a RepositoryManager.
 * No built object is kept in a field, so each inject call runs the whole chain again and asks
 * every provider afresh. The private constructor is reached only through build, which refuses to
 * create a component until all three inputs are set.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.LocationContract;
import com.syvovo.uauslese.base.model.LocationModel;
import com.syvovo.uauslese.base.model.LocationModel_Factory;
import com.syvovo.uauslese.base.module.LocationModule;
import com.syvovo.uauslese.base.module.LocationModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.LocationModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.LocationModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.LocationPresenter;
import com.syvovo.uauslese.base.view.fragment.LocationFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerLocationComponent implements LocationComponent {
  private AppComponent appComponent;

  private LocationModule locationModule;

  private RepositoryModule repositoryModule;

  private DaggerLocationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs twice per fragment injection: once inside injectLocationModel and once as the presenter's
   * last argument. Each run calls the module provider again. If AppComponent returns a null Gson,
   * checkNotNull fails here with the given message before the module sees it.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a bare model and fills its repository manager and Gson fields before getIModel hands
   * it to the module.
   */
  private LocationModel getLocationModel() {
    return injectLocationModel(LocationModel_Factory.newLocationModel());
  }

  private LocationContract.IModel getIModel() {
    return LocationModule_ProvideModelFactory.proxyProvideModel(locationModule, getLocationModel());
  }

  /**
   * Arguments are evaluated left to right: view, model, application, repository manager. Because
   * getIModel already looks up Gson, a null Gson fails before a null application would be noticed.
   */
  private LocationPresenter getLocationPresenter() {
    return LocationModule_ProvidePresenterFactory.proxyProvidePresenter(
        locationModule,
        LocationModule_ProvideViewFactory.proxyProvideView(locationModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Copies the references that build has already checked; nothing reassigns them afterwards.
   */
  private void initialize(final Builder builder) {
    this.locationModule = builder.locationModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LocationFragment fragment) {
    injectLocationFragment(fragment);
  }

  private LocationModel injectLocationModel(LocationModel instance) {
    // Each of the two setters pulls Gson from appComponent with its own lookup and null check.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LocationFragment injectLocationFragment(LocationFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getLocationPresenter());
    return instance;
  }

  public static final class Builder {
    private LocationModule locationModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order, so when several inputs are missing the exception names only
     * the first: LocationModule, then RepositoryModule, then AppComponent.
     */
    public LocationComponent build() {
      if (locationModule == null) {
        throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    /**
     * A null argument fails at once in checkNotNull rather than later in build; calling the setter
     * again replaces the earlier module.
     */
    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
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
