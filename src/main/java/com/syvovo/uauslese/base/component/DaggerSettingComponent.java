/*
 * Builds the objects that give a SettingActivity its presenter, starting from three inputs: a
 * SettingModule, a RepositoryModule and an AppComponent. inject asks for a presenter. That pulls
 * in the module's view, a model whose repository manager and Gson fields are set here, the
 * application from appComponent, and a repository manager of its own. Nothing is kept between
 * calls, so each inject call builds the whole chain again. The Builder must be given all three
 * inputs before build.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.SettingContract;
import com.syvovo.uauslese.base.model.SettingModel;
import com.syvovo.uauslese.base.model.SettingModel_Factory;
import com.syvovo.uauslese.base.module.SettingModule;
import com.syvovo.uauslese.base.module.SettingModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.SettingModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.SettingModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.SettingPresenter;
import com.syvovo.uauslese.base.view.activity.SettingActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerSettingComponent implements SettingComponent {
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private SettingModule settingModule;

  /**
   * Private, so an instance comes only from Builder.build, which has already refused any missing
   * input.
   */
  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call goes back to the module's provider with the Gson from appComponent. If appComponent
   * returns a null Gson, checkNotNull throws NullPointerException with this message before the
   * provider runs.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule, Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingModel getSettingModel() {
    return injectSettingModel(SettingModel_Factory.newSettingModel());
  }

  private SettingContract.IModel getIModel() {
    return SettingModule_ProvideModelFactory.proxyProvideModel(settingModule, getSettingModel());
  }

  /**
   * Arguments are evaluated left to right. The view comes first, then getIModel builds and fills a
   * model with its own repository manager, then the application. Last comes a second
   * getRepositoryManager call, whose result goes to the presenter.
   */
  private SettingPresenter getSettingPresenter() {
    return SettingModule_ProvidePresenterFactory.proxyProvidePresenter(settingModule,
        SettingModule_ProvideViewFactory.proxyProvideView(settingModule),
        getIModel(),
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.settingModule = builder.settingModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  /**
   * Sets the repository manager and then the Gson on a freshly made model and returns that same
   * instance, so the module receives a model with both fields filled.
   */
  private SettingModel injectSettingModel(SettingModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(
        appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  public static final class Builder {
    private SettingModule settingModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public SettingComponent build() {
      // The checks run in a fixed order and stop at the first gap: with only appComponent set, the
      // exception names SettingModule, not RepositoryModule.
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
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
