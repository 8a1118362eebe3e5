/*
 * Injects an InfoDetailActivity by building an InfoDetailPresenter from an info detail module, a
 * repository module and an app component, then setting it on the activity. The builder gathers the
 * three collaborators and build refuses to continue while any is unset; the component copies them
 * once. Each inject call builds the chain anew: the module's view, a new model injected with a
 * repository manager and Gson, the application, and a second repository manager for the presenter.
 * This class caches nothing between calls, and a null Gson or application from the app component
 * stops injection with an exception.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.InfoDetailContract;
import com.syvovo.uauslese.base.model.InfoDetailModel;
import com.syvovo.uauslese.base.model.InfoDetailModel_Factory;
import com.syvovo.uauslese.base.module.InfoDetailModule;
import com.syvovo.uauslese.base.module.InfoDetailModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.InfoDetailModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.InfoDetailModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.InfoDetailPresenter;
import com.syvovo.uauslese.base.view.activity.InfoDetailActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerInfoDetailComponent implements InfoDetailComponent {
  /**
   * Set only by initialize; every provider call reads them.
   */
  private InfoDetailModule infoDetailModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerInfoDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reached twice in one injection, via the model and via the presenter, with no result kept
   * between calls.
   */
  private RepositoryManager getRepositoryManager() {
    // If gson() on the app component returns null, Preconditions throws a NullPointerException
    // with the message below.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model is handed on only after its repository manager and Gson are set.
   */
  private InfoDetailModel getInfoDetailModel() {
    return injectInfoDetailModel(InfoDetailModel_Factory.newInfoDetailModel());
  }

  private InfoDetailContract.IModel getIModel() {
    return InfoDetailModule_ProvideModelFactory.proxyProvideModel(
        infoDetailModule, getInfoDetailModel());
  }

  /**
   * Order of provider arguments: view, model, application, repository manager; the model and its
   * dependencies are built first, inside this call.
   */
  private InfoDetailPresenter getInfoDetailPresenter() {
    return InfoDetailModule_ProvidePresenterFactory.proxyProvidePresenter(
        infoDetailModule,
        InfoDetailModule_ProvideViewFactory.proxyProvideView(infoDetailModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Copies the builder's values once, so later setter calls on that builder cannot alter this
   * component.
   */
  private void initialize(Builder builder) {
    this.infoDetailModule = builder.infoDetailModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Every call builds a fresh presenter and sets it on the activity; injecting twice leaves the
   * activity holding the second presenter.
   */
  @Override
  public void inject(InfoDetailActivity infoDetailActivity) {
    injectInfoDetailActivity(infoDetailActivity);
  }

  /**
   * Injects the repository manager first and Gson second, fetching Gson from the app component for
   * each step.
   */
  private InfoDetailModel injectInfoDetailModel(InfoDetailModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InfoDetailActivity injectInfoDetailActivity(InfoDetailActivity instance) {
    // The base activity's member injector writes the presenter field declared on the base activity
    // class.
    BaseActivity_MembersInjector.injectMPresenter(instance, getInfoDetailPresenter());
    return instance;
  }

  /**
   * Every setter throws a NullPointerException at once for a null argument and returns the builder
   * for chaining.
   */
  public static final class Builder {
    private InfoDetailModule infoDetailModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run info detail module, then repository module, then app component; with only the
     * repository module set, the error names the info detail module.
     */
    public InfoDetailComponent build() {
      if (infoDetailModule == null) {
        throw new IllegalStateException(
            InfoDetailModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInfoDetailComponent(this);
    }

    public Builder infoDetailModule(InfoDetailModule infoDetailModule) {
      this.infoDetailModule = Preconditions.checkNotNull(infoDetailModule);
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
