/*
 * Injects a MainActivity with a presenter assembled from a MainModule, a RepositoryModule and an
 * AppComponent supplied through Builder. inject delegates to injectMainActivity, which sets the
 * activity's presenter from getMainPresenter. That method builds its model through getIModel and
 * getMainModel, and takes the application and Gson-backed RepositoryManager from AppComponent.
 * Nothing is cached, so each injection repeats the provider calls. The fields are filled once in
 * initialize and read by every getter.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.MainContract;
import com.syvovo.uauslese.base.model.MainModel;
import com.syvovo.uauslese.base.model.MainModel_Factory;
import com.syvovo.uauslese.base.module.MainModule;
import com.syvovo.uauslese.base.module.MainModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.MainModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.MainModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.MainPresenter;
import com.syvovo.uauslese.base.view.activity.MainActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private MainModule mainModule;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The RepositoryManager comes from the module provider with Gson taken from appComponent. A null
   * Gson stops with the quoted message.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private MainModel getMainModel() {
    return injectMainModel(MainModel_Factory.newMainModel());
  }

  /**
   * The MainModel is fully injected before the module sees it, because getMainModel runs
   * injectMainModel first.
   */
  private MainContract.IModel getIModel() {
    return MainModule_ProvideModelFactory.proxyProvideModel(mainModule, getMainModel());
  }

  /**
   * Model construction, including its Gson lookup, happens before the application null check, and
   * a second repository manager is requested last.
   */
  private MainPresenter getMainPresenter() {
    return MainModule_ProvidePresenterFactory.proxyProvidePresenter(
        mainModule,
        MainModule_ProvideViewFactory.proxyProvideView(mainModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.mainModule = builder.mainModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * The model receives a repository manager and Gson as separate steps, and each step looks up
   * Gson on its own.
   */
  private MainModel injectMainModel(MainModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private RepositoryModule repositoryModule;

    private MainModule mainModule;

    private Builder() {}

    /**
     * The three checks run in order: MainModule, RepositoryModule, AppComponent. Only the first
     * missing one is reported.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Setters return the same builder for chaining, and a repeated call overwrites the earlier
     * module.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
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
