/*
 * Provides the template activity with a presenter. The builder gathers a template module, a
 * repository module and an app component, and build() refuses to proceed until all three are set.
 * On inject(), a model is made through its factory and given a repository manager and Gson. That
 * model, the module's view, the application and another manager then go to the module's presenter
 * provider. The component stores only the three builder values, and it rebuilds model, presenter
 * and managers on every inject.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.TemplateContract;
import com.syvovo.uauslese.base.model.TemplateModel;
import com.syvovo.uauslese.base.model.TemplateModel_Factory;
import com.syvovo.uauslese.base.module.TemplateModule;
import com.syvovo.uauslese.base.module.TemplateModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.TemplateModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.TemplateModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.TemplatePresenter;
import com.syvovo.uauslese.base.view.activity.TemplateActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerTemplateComponent implements TemplateComponent {
  /**
   * Assigned only from the builder in initialize, and read by each getter on every inject.
   */
  private RepositoryModule repositoryModule;

  private TemplateModule templateModule;

  private AppComponent appComponent;

  private DaggerTemplateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // The app component's Gson is null-checked here with the quoted message, so a null fails
    // before the repository module sees it.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private TemplateModel getTemplateModel() {
    // Combines construction and field filling, so callers never receive a model without its
    // manager and Gson.
    return injectTemplateModel(TemplateModel_Factory.newTemplateModel());
  }

  private TemplateContract.IModel getIModel() {
    // The template module maps the concrete model to the contract type passed on to the presenter.
    return TemplateModule_ProvideModelFactory.proxyProvideModel(templateModule, getTemplateModel());
  }

  private TemplatePresenter getTemplatePresenter() {
    // The view is taken from the module first, then the model is built, then the application is
    // checked for null, then a fresh manager call supplies the last argument.
    return TemplateModule_ProvidePresenterFactory.proxyProvidePresenter(templateModule, TemplateModule_ProvideViewFactory.proxyProvideView(templateModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    // No null checks are needed: build() has already failed for any unset dependency.
    this.templateModule = builder.templateModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call constructs a new presenter and sets it on the activity, so calling it twice leaves
   * the second presenter in place.
   */
  @Override
  public void inject(TemplateActivity templateActivity) {
    injectTemplateActivity(templateActivity);
  }

  private TemplateActivity injectTemplateActivity(TemplateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTemplatePresenter());
    return instance;
  }

  private TemplateModel injectTemplateModel(TemplateModel instance) {
    // The Gson null check is repeated here separately from the one inside getRepositoryManager, so
    // both places fail if the app component returns null.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The constructor is private, so outside code gets a builder only from the outer class's
   * builder() method.
   */
  public static final class Builder {
    private TemplateModule templateModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public TemplateComponent build() {
      // The template module is checked first, so when both modules are missing the message names
      // the template module.
      if(templateModule == null) {
        throw new IllegalStateException(TemplateModule.class.getCanonicalName() + " must be set");
      }
      if(repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTemplateComponent(this);
    }

    public Builder templateModule(TemplateModule templateModule) {
      // Fails fast with NullPointerException on null, and a repeat call overwrites the stored
      // module.
      this.templateModule = Preconditions.checkNotNull(templateModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Only the reference is checked. What it returns for Gson and application is checked later,
      // during inject.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
