/*
 * Builds the dependency graph for a ContainerActivity. Setting all three inputs on the Builder is
 * required, and build() throws if any is left out. inject() creates a ContainerModel, gives it a
 * repository manager and Gson, then turns it into a ContainerContract.IModel via ContainerModule.
 * It passes that model, the module's view, the application and a further repository manager to the
 * presenter factory. Since nothing is cached, each injection triggers its own calls into the
 * modules and AppComponent.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ContainerContract;
import com.syvovo.uauslese.base.model.ContainerModel;
import com.syvovo.uauslese.base.model.ContainerModel_Factory;
import com.syvovo.uauslese.base.module.ContainerModule;
import com.syvovo.uauslese.base.module.ContainerModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ContainerModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ContainerModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ContainerPresenter;
import com.syvovo.uauslese.base.view.activity.ContainerActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerContainerComponent implements ContainerComponent {
  /**
   * Filled from the Builder and shared by the three provisions that need the feature module.
   */
  private ContainerModule containerModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerContainerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Resolved on demand, with Gson taken from AppComponent. A null Gson raises NullPointerException
   * with the message below.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory builds a ContainerModel that is then member-injected. Its repository manager and
   * Gson appear only after construction.
   */
  private ContainerModel getContainerModel() {
    return injectContainerModel(ContainerModel_Factory.newContainerModel());
  }

  private ContainerContract.IModel getIModel() {
    return ContainerModule_ProvideModelFactory.proxyProvideModel(containerModule, getContainerModel());
  }

  /**
   * The arguments run left to right, so a single call makes three gson() requests and one
   * application() request, and it asks RepositoryModule for a manager twice.
   */
  private ContainerPresenter getContainerPresenter() {
    return ContainerModule_ProvidePresenterFactory.proxyProvidePresenter(
        containerModule,
        ContainerModule_ProvideViewFactory.proxyProvideView(containerModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Assignments copy references from the Builder. Once this returns, the component no longer
   * depends on the Builder's state.
   */
  private void initialize(Builder builder) {
    this.containerModule = builder.containerModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ContainerActivity containerActivity) {
    injectContainerActivity(containerActivity);
  }

  private ContainerModel injectContainerModel(ContainerModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Hands a newly assembled presenter to BaseActivity_MembersInjector.injectMPresenter. Repeated
   * injections never share a presenter.
   */
  private ContainerActivity injectContainerActivity(ContainerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getContainerPresenter());
    return instance;
  }

  public static final class Builder {
    private ContainerModule containerModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks ContainerModule, then RepositoryModule, then AppComponent, and stops at the first one
     * missing. For example, with only ContainerModule set, the message names RepositoryModule.
     */
    public ContainerComponent build() {
      if (containerModule == null) {
        throw new IllegalStateException(ContainerModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContainerComponent(this);
    }

    /**
     * Null is rejected with NullPointerException. The method returns this builder so that calls
     * can be chained, and a second call overwrites the first module.
     */
    public Builder containerModule(ContainerModule containerModule) {
      this.containerModule = Preconditions.checkNotNull(containerModule);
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
