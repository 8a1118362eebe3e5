/*
 * Connects the personal center fragment to a presenter built from its module, repository access
 * and app-wide services. A Builder must be given a PersonalCenterModule, a RepositoryModule and an
 * AppComponent, otherwise build throws. The component keeps only those three and builds all
 * dependencies again on each inject call. The chain starts with an empty model filled with a
 * repository manager and Gson, which the module exposes as the contract model. The presenter
 * provider then combines it with the module's view, the application and another repository
 * manager, and the result becomes the fragment's presenter.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.PersonalCenterContract;
import com.syvovo.uauslese.base.model.PersonalCenterModel;
import com.syvovo.uauslese.base.model.PersonalCenterModel_Factory;
import com.syvovo.uauslese.base.module.PersonalCenterModule;
import com.syvovo.uauslese.base.module.PersonalCenterModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.PersonalCenterModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.PersonalCenterModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.PersonalCenterPresenter;
import com.syvovo.uauslese.base.view.fragment.PersonalCenterFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

/**
 * The three fields are written once during construction and never changed, so a component instance
 * always builds from the same modules.
 */
public final class DaggerPersonalCenterComponent implements PersonalCenterComponent {
  private PersonalCenterModule personalCenterModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerPersonalCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // Each call asks the module for a repository manager again; per inject call this happens
    // twice, once for the model and once for the presenter.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private PersonalCenterModel getPersonalCenterModel() {
    // A PersonalCenterModel from the factory has no repository manager or Gson until
    // injectPersonalCenterModel sets them.
    return injectPersonalCenterModel(PersonalCenterModel_Factory.newPersonalCenterModel());
  }

  private PersonalCenterContract.IModel getIModel() {
    // Whatever the module returns here is what the presenter receives as its model.
    return PersonalCenterModule_ProvideModelFactory.proxyProvideModel(personalCenterModule, getPersonalCenterModel());
  }

  private PersonalCenterPresenter getPersonalCenterPresenter() {
    // The application comes from the app component and must be non-null, or a NullPointerException
    // with this message aborts the injection.
    return PersonalCenterModule_ProvidePresenterFactory.proxyProvidePresenter(personalCenterModule, PersonalCenterModule_ProvideViewFactory.proxyProvideView(personalCenterModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * Only copies references; the null checks already happened in the Builder setters and build.
   */
  private void initialize(final Builder builder) {
    this.personalCenterModule = builder.personalCenterModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PersonalCenterFragment personalCenterFragment) {
    injectPersonalCenterFragment(personalCenterFragment);
  }

  private PersonalCenterModel injectPersonalCenterModel(PersonalCenterModel instance) {
    // These two setters write the base model's fields directly, so a model reaches the presenter
    // with both already in place.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PersonalCenterFragment injectPersonalCenterFragment(PersonalCenterFragment instance) {
    // The fragment base injector assigns only the presenter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, getPersonalCenterPresenter());
    return instance;
  }

  public static final class Builder {
    private PersonalCenterModule personalCenterModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * All three inputs are mandatory; the first missing one in field order is named in the
     * IllegalStateException.
     */
    public PersonalCenterComponent build() {
      if (personalCenterModule == null) {
        throw new IllegalStateException(PersonalCenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalCenterComponent(this);
    }

    public Builder personalCenterModule(PersonalCenterModule personalCenterModule) {
      // Passing null throws NullPointerException here instead of deferring the error to build.
      this.personalCenterModule = Preconditions.checkNotNull(personalCenterModule);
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
