/*
 * Wires an X5WebViewFragment to its presenter. inject builds the presenter from four inputs: the
 * module's view, a model, the application and a repository manager. It then stores the presenter
 * in the fragment through the base-fragment injector. The model is created, given a repository
 * manager and Gson, and passed through the module's model provider before it reaches the
 * presenter. The only state is the three inputs copied from the Builder, and build() refuses to
 * run until all three are set. No field caches a built object, so every inject call repeats the
 * whole chain.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.X5WebViewFragmentContract;
import com.syvovo.uauslese.base.model.X5WebViewFragmentModel;
import com.syvovo.uauslese.base.model.X5WebViewFragmentModel_Factory;
import com.syvovo.uauslese.base.module.X5WebViewFragmentModule;
import com.syvovo.uauslese.base.module.X5WebViewFragmentModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.X5WebViewFragmentModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.X5WebViewFragmentModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.X5WebViewFragmentPresenter;
import com.syvovo.uauslese.base.view.fragment.X5WebViewFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerX5WebViewFragmentComponent implements X5WebViewFragmentComponent {
  /**
   * Supplies Gson and the Application. Each accessor result is passed through checkNotNull, so a
   * null from it fails with a NullPointerException during injection rather than when the component
   * is built.
   */
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private X5WebViewFragmentModule x5WebViewFragmentModule;

  private DaggerX5WebViewFragmentComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs twice per inject: once while the model is built and once for the presenter's own
   * argument. Nothing in this class shares the result between those two calls.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private X5WebViewFragmentModel getX5WebViewFragmentModel() {
    return injectX5WebViewFragmentModel(X5WebViewFragmentModel_Factory.newX5WebViewFragmentModel());
  }

  /**
   * The concrete model is handed to the module, and the module decides what IModel the presenter
   * receives.
   */
  private X5WebViewFragmentContract.IModel getIModel() {
    return X5WebViewFragmentModule_ProvideModelFactory.proxyProvideModel(x5WebViewFragmentModule, getX5WebViewFragmentModel());
  }

  private X5WebViewFragmentPresenter getX5WebViewFragmentPresenter() {
    // Arguments follow the provider's parameter order: view from the module, the IModel, the
    // application, then the repository manager. Because getIModel runs before getRepositoryManager
    // here, the model's manager is built first.
    return X5WebViewFragmentModule_ProvidePresenterFactory.proxyProvidePresenter(x5WebViewFragmentModule, X5WebViewFragmentModule_ProvideViewFactory.proxyProvideView(x5WebViewFragmentModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * Runs once from the constructor, and the fields are never reassigned. build() has already
   * rejected any missing input, so later getters can dereference these fields without null checks.
   */
  private void initialize(final Builder builder) {
    this.x5WebViewFragmentModule = builder.x5WebViewFragmentModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(X5WebViewFragment fragment) {
    injectX5WebViewFragment(fragment);
  }

  /**
   * Sets the repository manager first and Gson second, then returns the same instance so
   * construction and injection read as one expression.
   */
  private X5WebViewFragmentModel injectX5WebViewFragmentModel(X5WebViewFragmentModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fragment receives only its presenter here. Every other dependency reaches it through that
   * presenter.
   */
  private X5WebViewFragment injectX5WebViewFragment(X5WebViewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getX5WebViewFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private X5WebViewFragmentModule x5WebViewFragmentModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter throws a NullPointerException immediately on a null argument, and calling it
     * again replaces the earlier value.
     */
    public Builder x5WebViewFragmentModule(X5WebViewFragmentModule x5WebViewFragmentModule) {
      this.x5WebViewFragmentModule = Preconditions.checkNotNull(x5WebViewFragmentModule);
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
     * Checks run in order: fragment module, repository module, app component. Only the first
     * missing one is named in the IllegalStateException. Since setters reject null, these checks
     * only catch setters that were never called.
     */
    public X5WebViewFragmentComponent build() {
      if (x5WebViewFragmentModule == null) {
        throw new IllegalStateException(X5WebViewFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerX5WebViewFragmentComponent(this);
    }
  }
}
