/*
 * Dagger-generated component that gives the activity message screen its presenter. A call to
 * inject() builds the model and wraps it through the module as the contract's IModel. It then
 * hands the module's view, that model, appComponent.application() and a repository manager to the
 * module's presenter provider. Repository managers come from the repository module fed with
 * appComponent.gson(). All three dependencies must be given to the builder first, and nothing is
 * reused between inject() calls.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.ActivityMessageContract;
import com.syvovo.uauslese.base.model.ActivityMessageModel;
import com.syvovo.uauslese.base.model.ActivityMessageModel_Factory;
import com.syvovo.uauslese.base.module.ActivityMessageModule;
import com.syvovo.uauslese.base.module.ActivityMessageModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.ActivityMessageModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.ActivityMessageModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.ActivityMessagePresenter;
import com.syvovo.uauslese.base.view.activity.ActivityMessageActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerActivityMessageComponent implements ActivityMessageComponent {
  /**
   * Copied from the builder in initialize(); it is the source of the view, model and presenter
   * providers.
   */
  private ActivityMessageModule activityMessageModule;

  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private DaggerActivityMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks the repository module anew, so one inject() makes two requests: one for the
   * model and one for the presenter. A null gson() throws NullPointerException.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private ActivityMessageModel getActivityMessageModel() {
    return injectActivityMessageModel(ActivityMessageModel_Factory.newActivityMessageModel());
  }

  /**
   * Takes a model that is already injected, so the module receives it with its members set.
   */
  private ActivityMessageContract.IModel getIModel() {
    return ActivityMessageModule_ProvideModelFactory.proxyProvideModel(activityMessageModule, getActivityMessageModel());
  }

  /**
   * The model and its repository manager are built before application() is checked, since Java
   * evaluates arguments left to right. A null application() aborts with NullPointerException.
   */
  private ActivityMessagePresenter getActivityMessagePresenter() {
    return ActivityMessageModule_ProvidePresenterFactory.proxyProvidePresenter(activityMessageModule, ActivityMessageModule_ProvideViewFactory.proxyProvideView(activityMessageModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * build() has already rejected nulls, so these fields are non-null for the life of the
   * component.
   */
  private void initialize(Builder builder) {
    this.activityMessageModule = builder.activityMessageModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ActivityMessageActivity activityMessageActivity) {
    injectActivityMessageActivity(activityMessageActivity);
  }

  /**
   * Members are injected after construction, so the model's constructor cannot yet see the
   * repository manager or gson().
   */
  private ActivityMessageModel injectActivityMessageModel(ActivityMessageModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the presenter member, through the base activity injector, and returns the same
   * activity.
   */
  private ActivityMessageActivity injectActivityMessageActivity(ActivityMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getActivityMessagePresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityMessageModule activityMessageModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Reports only the first unset dependency, checking the module, then the repository module,
     * then the app component. For example, with only the module set, the message is
     * com.syvovo.uauslese.baselib.net.RepositoryModule must be set.
     */
    public ActivityMessageComponent build() {
      if (activityMessageModule == null) {
        throw new IllegalStateException(ActivityMessageModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityMessageComponent(this);
    }

    /**
     * Null is refused at once with NullPointerException, and a second call overwrites the first
     * value.
     */
    public Builder activityMessageModule(ActivityMessageModule activityMessageModule) {
      this.activityMessageModule = Preconditions.checkNotNull(activityMessageModule);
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
