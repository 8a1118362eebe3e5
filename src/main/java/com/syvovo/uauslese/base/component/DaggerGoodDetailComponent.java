/*
 * Injects a GoodDetailActivity by building a GoodDetailPresenter from a detail module, a
 * repository module and an app component, then setting it on the activity. The builder holds the
 * three collaborators and build fails until all three are set; the component copies them once. On
 * each inject call the module supplies the view, a fresh model receives a repository manager and
 * Gson, and the presenter is built from view, model, application and another repository manager.
 * Nothing is cached between calls, and a null Gson or application from the app component aborts
 * the injection.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.GoodDetailContract;
import com.syvovo.uauslese.base.model.GoodDetailModel;
import com.syvovo.uauslese.base.model.GoodDetailModel_Factory;
import com.syvovo.uauslese.base.module.GoodDetailModule;
import com.syvovo.uauslese.base.module.GoodDetailModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.GoodDetailModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.GoodDetailModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.GoodDetailPresenter;
import com.syvovo.uauslese.base.view.activity.GoodDetailActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerGoodDetailComponent implements GoodDetailComponent {
  /**
   * Assigned only in initialize; all provider calls read these fields.
   */
  private GoodDetailModule goodDetailModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerGoodDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called for the model and again for the presenter, so one injection asks the module's provider
   * twice; this class stores no result.
   */
  private RepositoryManager getRepositoryManager() {
    // A null from appComponent.gson() makes Preconditions throw a NullPointerException with the
    // message below.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The new model is returned only after its repository manager and Gson have been injected.
   */
  private GoodDetailModel getGoodDetailModel() {
    return injectGoodDetailModel(GoodDetailModel_Factory.newGoodDetailModel());
  }

  private GoodDetailContract.IModel getIModel() {
    return GoodDetailModule_ProvideModelFactory.proxyProvideModel(
        goodDetailModule, getGoodDetailModel());
  }

  /**
   * Provider argument order is view, model, application, repository manager; the model chain is
   * built inside this call, before the application is fetched.
   */
  private GoodDetailPresenter getGoodDetailPresenter() {
    return GoodDetailModule_ProvidePresenterFactory.proxyProvidePresenter(
        goodDetailModule,
        GoodDetailModule_ProvideViewFactory.proxyProvideView(goodDetailModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Copies the builder's values once, so later changes to that builder leave this component
   * unchanged.
   */
  private void initialize(Builder builder) {
    this.goodDetailModule = builder.goodDetailModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call builds a whole new presenter graph and sets it on the activity; a second call gives
   * the activity another presenter.
   */
  @Override
  public void inject(GoodDetailActivity goodDetailActivity) {
    injectGoodDetailActivity(goodDetailActivity);
  }

  private GoodDetailModel injectGoodDetailModel(GoodDetailModel instance) {
    // Repository manager first, then Gson; each step fetches Gson from the app component again.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GoodDetailActivity injectGoodDetailActivity(GoodDetailActivity instance) {
    // Uses the base activity's member injector, which writes the presenter field declared on the
    // base activity class.
    BaseActivity_MembersInjector.injectMPresenter(instance, getGoodDetailPresenter());
    return instance;
  }

  /**
   * Each setter rejects null immediately with a NullPointerException and returns this builder so
   * calls can chain.
   */
  public static final class Builder {
    private GoodDetailModule goodDetailModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validation order is detail module, repository module, app component, so with only the app
     * component set the error names the detail module.
     */
    public GoodDetailComponent build() {
      if (goodDetailModule == null) {
        throw new IllegalStateException(
            GoodDetailModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodDetailComponent(this);
    }

    public Builder goodDetailModule(GoodDetailModule goodDetailModule) {
      this.goodDetailModule = Preconditions.checkNotNull(goodDetailModule);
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
