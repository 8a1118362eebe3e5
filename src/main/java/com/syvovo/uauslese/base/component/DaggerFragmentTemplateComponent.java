/*
 * Injects a FragmentTemplateFragment by building a presenter from a fragment module, a repository
 * module and an app component, then setting that presenter on the fragment. The builder collects
 * the three collaborators and refuses to build until all are set, and the component copies them
 * once when it is constructed. Each inject call walks the chain again: the module supplies the
 * view, a new model is filled with a repository manager and Gson, and the presenter gets view,
 * model, application and a second repository manager. No field here keeps a built object between
 * calls, and a null Gson or application from the app component stops the injection with an
 * exception.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.FragmentTemplateContract;
import com.syvovo.uauslese.base.model.FragmentTemplateModel;
import com.syvovo.uauslese.base.model.FragmentTemplateModel_Factory;
import com.syvovo.uauslese.base.module.FragmentTemplateModule;
import com.syvovo.uauslese.base.module.FragmentTemplateModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.FragmentTemplateModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.FragmentTemplateModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.FragmentTemplatePresenter;
import com.syvovo.uauslese.base.view.fragment.FragmentTemplateFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerFragmentTemplateComponent implements FragmentTemplateComponent {
  /**
   * Set once in initialize and never reassigned; every provider call below reads from these three
   * fields.
   */
  private FragmentTemplateModule fragmentTemplateModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerFragmentTemplateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs twice per injection, once for the model and once for the presenter, and keeps nothing
   * between calls, so each use goes back to the module's provider.
   */
  private RepositoryManager getRepositoryManager() {
    // If the app component's gson() returns null, Preconditions throws a NullPointerException
    // carrying the message below rather than passing null to the module.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model is usable only after injectFragmentTemplateModel has set its repository manager and
   * Gson, so the bare instance is never handed out directly.
   */
  private FragmentTemplateModel getFragmentTemplateModel() {
    return injectFragmentTemplateModel(
        FragmentTemplateModel_Factory.newFragmentTemplateModel());
  }

  private FragmentTemplateContract.IModel getIModel() {
    return FragmentTemplateModule_ProvideModelFactory.proxyProvideModel(
        fragmentTemplateModule, getFragmentTemplateModel());
  }

  private FragmentTemplatePresenter getFragmentTemplatePresenter() {
    // Arguments follow the module's presenter provider: view, model, application, repository
    // manager. Building the model inside this call means one presenter request builds the whole
    // graph.
    return FragmentTemplateModule_ProvidePresenterFactory.proxyProvidePresenter(
        fragmentTemplateModule,
        FragmentTemplateModule_ProvideViewFactory.proxyProvideView(
            fragmentTemplateModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Copies the builder's fields, so calling a setter on the same builder later does not change a
   * component that is already built.
   */
  private void initialize(Builder builder) {
    this.fragmentTemplateModule = builder.fragmentTemplateModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FragmentTemplateFragment fragmentTemplateFragment) {
    injectFragmentTemplateFragment(fragmentTemplateFragment);
  }

  private FragmentTemplateModel injectFragmentTemplateModel(FragmentTemplateModel instance) {
    // The repository manager is set before Gson, and both steps ask the app component for Gson
    // again.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FragmentTemplateFragment injectFragmentTemplateFragment(
      FragmentTemplateFragment instance) {
    // Sets the presenter through the base fragment's member injector, which writes the presenter
    // field declared on the base fragment class.
    BaseFragment_MembersInjector.injectMPresenter(instance, getFragmentTemplatePresenter());
    return instance;
  }

  /**
   * Fluent builder: every setter rejects null at once with a NullPointerException and returns the
   * builder for chaining.
   */
  public static final class Builder {
    private FragmentTemplateModule fragmentTemplateModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order, fragment template module, repository module, app component;
     * with nothing set, the IllegalStateException names the fragment template module first.
     */
    public FragmentTemplateComponent build() {
      if (fragmentTemplateModule == null) {
        throw new IllegalStateException(
            FragmentTemplateModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentTemplateComponent(this);
    }

    public Builder fragmentTemplateModule(FragmentTemplateModule fragmentTemplateModule) {
      this.fragmentTemplateModule = Preconditions.checkNotNull(fragmentTemplateModule);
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
