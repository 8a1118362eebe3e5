/*
 * Wires the refund-address screen: a builder collects a screen module, a repository module and an
 * app-wide component, and inject() uses them to build a presenter and set it on the activity.
 * Building a presenter pulls the view from the screen module, a model filled with a repository
 * manager and Gson, the application from the app component, and a second repository manager.
 * Nothing is cached, so every inject call constructs a new model and presenter and asks the
 * repository module for a manager twice. All three builder setters must be called before build(),
 * or build() throws.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract;
import com.syvovo.uauslese.base.model.ShowDefaultRefundAddressModel;
import com.syvovo.uauslese.base.model.ShowDefaultRefundAddressModel_Factory;
import com.syvovo.uauslese.base.module.ShowDefaultRefundAddressModule;
import com.syvovo.uauslese.base.module.ShowDefaultRefundAddressModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ShowDefaultRefundAddressModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ShowDefaultRefundAddressModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ShowDefaultRefundAddressPresenter;
import com.syvovo.uauslese.base.view.activity.ShowDefaultRefundAddressActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerShowDefaultRefundAddressComponent implements ShowDefaultRefundAddressComponent {
  /**
   * Only initialize assigns these three fields, from the constructor, and every inject call reads
   * them.
   */
  private RepositoryModule repositoryModule;

  private ShowDefaultRefundAddressModule showDefaultRefundAddressModule;

  private AppComponent appComponent;

  private DaggerShowDefaultRefundAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the repository module for a manager, passing the app component's Gson; a null Gson throws
   * NullPointerException with the quoted message and never reaches the module.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates the concrete model through its factory and then fills its inherited fields, so the
   * model it returns already has its repository manager and Gson set.
   */
  private ShowDefaultRefundAddressModel getShowDefaultRefundAddressModel() {
    return injectShowDefaultRefundAddressModel(ShowDefaultRefundAddressModel_Factory.newShowDefaultRefundAddressModel());
  }

  /**
   * Passes the filled model to the screen module, which decides what contract-typed model the
   * presenter receives.
   */
  private ShowDefaultRefundAddressContract.IModel getIModel() {
    return ShowDefaultRefundAddressModule_ProvideModelFactory.proxyProvideModel(showDefaultRefundAddressModule, getShowDefaultRefundAddressModel());
  }

  private ShowDefaultRefundAddressPresenter getShowDefaultRefundAddressPresenter() {
    // Arguments are evaluated left to right: the view from the module, then the model (which
    // fetches its own manager and Gson), then the application, then a separate manager. A null
    // application stops construction with NullPointerException.
    return ShowDefaultRefundAddressModule_ProvidePresenterFactory.proxyProvidePresenter(showDefaultRefundAddressModule, ShowDefaultRefundAddressModule_ProvideViewFactory.proxyProvideView(showDefaultRefundAddressModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    // Copies the builder's fields. build() has already rejected nulls, so all three are set.
    this.showDefaultRefundAddressModule = builder.showDefaultRefundAddressModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call sets a newly built presenter on the activity, replacing any earlier one.
   */
  @Override
  public void inject(ShowDefaultRefundAddressActivity showDefaultRefundAddressActivity) {
    injectShowDefaultRefundAddressActivity(showDefaultRefundAddressActivity);
  }

  private ShowDefaultRefundAddressActivity injectShowDefaultRefundAddressActivity(ShowDefaultRefundAddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getShowDefaultRefundAddressPresenter());
    return instance;
  }

  private ShowDefaultRefundAddressModel injectShowDefaultRefundAddressModel(
      ShowDefaultRefundAddressModel instance) {
    // The manager and the Gson check each query the app component's Gson on their own, so a null
    // Gson fails on the first of these two lines.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The constructor is private, so instances come only from builder(), and build() is the only way
   * to reach the component.
   */
  public static final class Builder {
    private ShowDefaultRefundAddressModule showDefaultRefundAddressModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ShowDefaultRefundAddressComponent build() {
      // Checks the screen module, then the repository module, then the app component. With several
      // unset, the exception names the screen module.
      if(showDefaultRefundAddressModule == null) {
        throw new IllegalStateException(ShowDefaultRefundAddressModule.class.getCanonicalName() + " must be set");
      }
      if(repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShowDefaultRefundAddressComponent(this);
    }

    public Builder showDefaultRefundAddressModule(ShowDefaultRefundAddressModule showDefaultRefundAddressModule) {
      // A null argument fails here with NullPointerException, not later at build(). A second call
      // replaces the earlier module.
      this.showDefaultRefundAddressModule = Preconditions.checkNotNull(showDefaultRefundAddressModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // A null argument is rejected at once, and a second call overwrites the first.
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Supplies the application and Gson that the getters read on every inject. A null argument
      // is rejected here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
