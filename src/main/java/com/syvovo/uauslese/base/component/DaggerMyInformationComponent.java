/*
 * Supplies MyInformationActivity with a presenter through Dagger's factories and member injectors.
 * A Builder must receive a MyInformationModule, a RepositoryModule and an AppComponent before
 * build will create the component, which keeps those three as its only state. inject is the single
 * public path. It builds a model with its base fields injected and adapts it through the module's
 * model provider. It then hands the view, model, application and repository manager to the
 * presenter provider before setting the activity's mPresenter field. Every call repeats these
 * steps instead of reusing earlier results.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.MyInformationContract;
import com.syvovo.uauslese.base.model.MyInformationModel;
import com.syvovo.uauslese.base.model.MyInformationModel_Factory;
import com.syvovo.uauslese.base.module.MyInformationModule;
import com.syvovo.uauslese.base.module.MyInformationModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.MyInformationModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.MyInformationModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.MyInformationPresenter;
import com.syvovo.uauslese.base.view.activity.MyInformationActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerMyInformationComponent implements MyInformationComponent {
  private AppComponent appComponent;

  private MyInformationModule myInformationModule;

  private RepositoryModule repositoryModule;

  private DaggerMyInformationComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The gson passed in is fetched from appComponent on every call; a null there stops the whole
   * injection.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory
        .proxyProvideRepositoryManager(
            repositoryModule,
            Preconditions.checkNotNull(
                appComponent.gson(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private MyInformationModel getMyInformationModel() {
    return injectMyInformationModel(MyInformationModel_Factory.newMyInformationModel());
  }

  /**
   * The module receives the already injected model and exposes it as the contract's IModel type.
   */
  private MyInformationContract.IModel getIModel() {
    return MyInformationModule_ProvideModelFactory.proxyProvideModel(
        myInformationModule,
        getMyInformationModel());
  }

  private MyInformationPresenter getMyInformationPresenter() {
    return MyInformationModule_ProvidePresenterFactory.proxyProvidePresenter(
        myInformationModule,
        MyInformationModule_ProvideViewFactory.proxyProvideView(myInformationModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.myInformationModule = builder.myInformationModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MyInformationActivity activity) {
    // The helper returns the same activity; the value is dropped because injection works on the
    // passed instance.
    injectMyInformationActivity(activity);
  }

  /**
   * The manager is written first, so a null gson leaves a model with only that field set, though
   * the exception means the model is never returned.
   */
  private MyInformationModel injectMyInformationModel(MyInformationModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyInformationActivity injectMyInformationActivity(MyInformationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyInformationPresenter());
    return instance;
  }

  public static final class Builder {
    private MyInformationModule myInformationModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each missing dependency is reported by canonical class name, first MyInformationModule, then
     * RepositoryModule, then AppComponent, so only the first gap shows.
     */
    public MyInformationComponent build() {
      if (myInformationModule == null) {
        throw new IllegalStateException(
            MyInformationModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyInformationComponent(this);
    }

    public Builder myInformationModule(MyInformationModule myInformationModule) {
      // Null is rejected at once with NullPointerException, so build's own checks catch only
      // setters that were never called.
      this.myInformationModule = Preconditions.checkNotNull(myInformationModule);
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
