/*
 * Provides a ModifyNicknameActivity with a presenter built on demand from a ModifyNicknameModule,
 * a RepositoryModule and an AppComponent. inject leads to injectModifyNicknameActivity, which
 * calls getModifyNicknamePresenter. That method combines the module's view with a
 * ModifyNicknameModel from getIModel, plus the application and a RepositoryManager. The model is
 * injected with its own repository manager and Gson before the module wraps it. Because nothing is
 * cached, each injection repeats every provider call. Builder rejects construction until all three
 * inputs are present.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ModifyNicknameContract;
import com.syvovo.uauslese.base.model.ModifyNicknameModel;
import com.syvovo.uauslese.base.model.ModifyNicknameModel_Factory;
import com.syvovo.uauslese.base.module.ModifyNicknameModule;
import com.syvovo.uauslese.base.module.ModifyNicknameModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ModifyNicknameModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ModifyNicknameModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ModifyNicknamePresenter;
import com.syvovo.uauslese.base.view.activity.ModifyNicknameActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerModifyNicknameComponent implements ModifyNicknameComponent {
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private ModifyNicknameModule modifyNicknameModule;

  private DaggerModifyNicknameComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once for the model and once for the presenter on each injection. Gson comes from
   * appComponent and is checked for null each time.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates the model through its factory, then sets its repository manager and Gson before
   * returning it.
   */
  private ModifyNicknameModel getModifyNicknameModel() {
    return injectModifyNicknameModel(ModifyNicknameModel_Factory.newModifyNicknameModel());
  }

  private ModifyNicknameContract.IModel getIModel() {
    return ModifyNicknameModule_ProvideModelFactory.proxyProvideModel(
        modifyNicknameModule, getModifyNicknameModel());
  }

  /**
   * View, model, application and repository manager are evaluated in that order. A null Gson met
   * while building the model therefore throws before the application is checked.
   */
  private ModifyNicknamePresenter getModifyNicknamePresenter() {
    return ModifyNicknameModule_ProvidePresenterFactory.proxyProvidePresenter(
        modifyNicknameModule,
        ModifyNicknameModule_ProvideViewFactory.proxyProvideView(modifyNicknameModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.modifyNicknameModule = builder.modifyNicknameModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ModifyNicknameActivity activity) {
    injectModifyNicknameActivity(activity);
  }

  /**
   * The two setters run in order, and each pulls Gson from appComponent separately.
   */
  private ModifyNicknameModel injectModifyNicknameModel(ModifyNicknameModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the presenter field; the whole presenter chain runs within this call.
   */
  private ModifyNicknameActivity injectModifyNicknameActivity(ModifyNicknameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyNicknamePresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private RepositoryModule repositoryModule;

    private ModifyNicknameModule modifyNicknameModule;

    private Builder() {}

    /**
     * Missing inputs are reported one at a time, in order: ModifyNicknameModule, then
     * RepositoryModule, then AppComponent.
     */
    public ModifyNicknameComponent build() {
      if (modifyNicknameModule == null) {
        throw new IllegalStateException(
            ModifyNicknameModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerModifyNicknameComponent(this);
    }

    /**
     * Null is refused at once, and a later call replaces the earlier module.
     */
    public Builder modifyNicknameModule(ModifyNicknameModule modifyNicknameModule) {
      this.modifyNicknameModule = Preconditions.checkNotNull(modifyNicknameModule);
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
