/*
 * Injects an InteractiveMsgActivity by building an InteractiveMsgPresenter from a message module,
 * a repository module and an app component and setting it on the activity. The builder insists on
 * all three before building, and the component copies them once in initialize. Each inject call
 * rebuilds the chain: the module supplies the view, a new model gets a repository manager and
 * Gson, and the presenter receives view, model, application and another repository manager.
 * Nothing built here is kept between calls, and a null Gson or application from the app component
 * aborts injection with an exception.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.InteractiveMsgContract;
import com.syvovo.uauslese.base.model.InteractiveMsgModel;
import com.syvovo.uauslese.base.model.InteractiveMsgModel_Factory;
import com.syvovo.uauslese.base.module.InteractiveMsgModule;
import com.syvovo.uauslese.base.module.InteractiveMsgModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.InteractiveMsgModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.InteractiveMsgModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.InteractiveMsgPresenter;
import com.syvovo.uauslese.base.view.activity.InteractiveMsgActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerInteractiveMsgComponent implements InteractiveMsgComponent {
  /**
   * Assigned once in initialize and read by each provider call; they are never changed afterwards.
   */
  private InteractiveMsgModule interactiveMsgModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerInteractiveMsgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once for the model and once for the presenter during each injection, asking the
   * module's provider each time since no result is stored.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The new model is injected with its repository manager and Gson before the module's model
   * provider sees it.
   */
  private InteractiveMsgModel getInteractiveMsgModel() {
    return injectInteractiveMsgModel(InteractiveMsgModel_Factory.newInteractiveMsgModel());
  }

  /**
   * Passes the concrete model through the module's model provider so the presenter receives the
   * contract's IModel type.
   */
  private InteractiveMsgContract.IModel getIModel() {
    return InteractiveMsgModule_ProvideModelFactory.proxyProvideModel(
        interactiveMsgModule, getInteractiveMsgModel());
  }

  /**
   * Provider arguments are view, model, application, repository manager, in that order; the model
   * chain is built during this call.
   */
  private InteractiveMsgPresenter getInteractiveMsgPresenter() {
    return InteractiveMsgModule_ProvidePresenterFactory.proxyProvidePresenter(
        interactiveMsgModule,
        InteractiveMsgModule_ProvideViewFactory.proxyProvideView(interactiveMsgModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Values are copied from the builder once, so later setter calls on that builder leave this
   * component unchanged.
   */
  private void initialize(Builder builder) {
    this.interactiveMsgModule = builder.interactiveMsgModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call builds a new presenter and sets it on the activity; calling it again for the same
   * activity replaces the presenter.
   */
  @Override
  public void inject(InteractiveMsgActivity interactiveMsgActivity) {
    injectInteractiveMsgActivity(interactiveMsgActivity);
  }

  /**
   * Repository manager is injected before Gson, and the app component is asked for Gson separately
   * for each.
   */
  private InteractiveMsgModel injectInteractiveMsgModel(InteractiveMsgModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InteractiveMsgActivity injectInteractiveMsgActivity(InteractiveMsgActivity instance) {
    // Goes through the base activity's member injector, which writes the presenter field declared
    // on the base activity class.
    BaseActivity_MembersInjector.injectMPresenter(instance, getInteractiveMsgPresenter());
    return instance;
  }

  /**
   * Setters reject null straight away with a NullPointerException and return the builder so calls
   * can be chained.
   */
  public static final class Builder {
    private InteractiveMsgModule interactiveMsgModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Unset fields are reported in order message module, repository module, app component; with
     * none set, the IllegalStateException names the message module.
     */
    public InteractiveMsgComponent build() {
      if (interactiveMsgModule == null) {
        throw new IllegalStateException(
            InteractiveMsgModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInteractiveMsgComponent(this);
    }

    public Builder interactiveMsgModule(InteractiveMsgModule interactiveMsgModule) {
      this.interactiveMsgModule = Preconditions.checkNotNull(interactiveMsgModule);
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
