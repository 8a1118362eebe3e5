/*
 * Supplies a LoginActivity with its presenter by building the object graph anew on every inject
 * call. The path runs from inject through injectLoginActivity to getLoginPresenter. That method
 * gathers the module's view, a LoginModel wrapped by getIModel, the application from AppComponent
 * and a RepositoryManager. The LoginModel gets its repository manager and Gson in injectLoginModel
 * before the module receives it. Since no result is stored, two inject calls produce two separate
 * presenters and models.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.LoginContract;
import com.syvovo.uauslese.base.model.LoginModel;
import com.syvovo.uauslese.base.model.LoginModel_Factory;
import com.syvovo.uauslese.base.module.LoginModule;
import com.syvovo.uauslese.base.module.LoginModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.LoginModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.LoginModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.LoginPresenter;
import com.syvovo.uauslese.base.view.activity.LoginActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private LoginModule loginModule;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call goes back to the provider with a fresh Gson lookup. Per activity injection this
   * runs twice: once for the model's field and once as the presenter's final argument.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginModel getLoginModel() {
    return injectLoginModel(LoginModel_Factory.newLoginModel());
  }

  /**
   * The concrete LoginModel goes into the module's model provider, which returns the contract type
   * the presenter takes.
   */
  private LoginContract.IModel getIModel() {
    return LoginModule_ProvideModelFactory.proxyProvideModel(loginModule, getLoginModel());
  }

  private LoginPresenter getLoginPresenter() {
    return LoginModule_ProvidePresenterFactory.proxyProvidePresenter(
        loginModule,
        LoginModule_ProvideViewFactory.proxyProvideView(loginModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Called only from the constructor, after build has verified that none of the three references
   * is null.
   */
  private void initialize(final Builder builder) {
    this.loginModule = builder.loginModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginModel injectLoginModel(LoginModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Only the presenter field is set, and the presenter is built right here. A null Gson or
    // application therefore surfaces as an exception during this call.
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private RepositoryModule repositoryModule;

    private LoginModule loginModule;

    private Builder() {}

    /**
     * Example: builder().loginModule(m).build() with no repository module throws
     * IllegalStateException naming RepositoryModule, and the AppComponent check is never reached.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Null is rejected immediately, so build's null checks only catch setters that were never
     * called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
