/*
 * Dagger-generated component that supplies the account overview activity with its presenter.
 * inject() builds the presenter from the module's view and model providers, the app component's
 * application() and a repository manager made from the repository module plus appComponent.gson().
 * The model is created bare, then receives its own repository manager and gson() before the module
 * returns it as the contract's IModel. No instance is kept between calls, so every inject() runs
 * the whole chain again.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.AccountOverviewContract;
import com.syvovo.uauslese.base.model.AccountOverviewModel;
import com.syvovo.uauslese.base.model.AccountOverviewModel_Factory;
import com.syvovo.uauslese.base.module.AccountOverviewModule;
import com.syvovo.uauslese.base.module.AccountOverviewModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.AccountOverviewModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.AccountOverviewModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.AccountOverviewPresenter;
import com.syvovo.uauslese.base.view.activity.AccountOverviewActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerAccountOverviewComponent implements AccountOverviewComponent {
  /**
   * Set once in initialize() and read by every provider call below.
   */
  private AccountOverviewModule accountOverviewModule;

  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private DaggerAccountOverviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs the repository module's provider on each call, and the model and the presenter each make
   * their own call. A null gson() throws NullPointerException with the message shown.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountOverviewModel getAccountOverviewModel() {
    return injectAccountOverviewModel(AccountOverviewModel_Factory.newAccountOverviewModel());
  }

  private AccountOverviewContract.IModel getIModel() {
    return AccountOverviewModule_ProvideModelFactory.proxyProvideModel(accountOverviewModule, getAccountOverviewModel());
  }

  /**
   * Arguments evaluate left to right, so the model and its repository manager are built before
   * application() is checked. A null application() throws, and no presenter is made.
   */
  private AccountOverviewPresenter getAccountOverviewPresenter() {
    return AccountOverviewModule_ProvidePresenterFactory.proxyProvidePresenter(accountOverviewModule, AccountOverviewModule_ProvideViewFactory.proxyProvideView(accountOverviewModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * No null checks are needed here, because build() already refused any unset dependency.
   */
  private void initialize(Builder builder) {
    this.accountOverviewModule = builder.accountOverviewModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AccountOverviewActivity accountOverviewActivity) {
    injectAccountOverviewActivity(accountOverviewActivity);
  }

  /**
   * Members are set after the constructor returns, so the repository manager and gson() are still
   * unset while the model's constructor runs.
   */
  private AccountOverviewModel injectAccountOverviewModel(AccountOverviewModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The activity's presenter is set only here, through the base activity injector, and the same
   * activity is returned.
   */
  private AccountOverviewActivity injectAccountOverviewActivity(AccountOverviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAccountOverviewPresenter());
    return instance;
  }

  public static final class Builder {
    private AccountOverviewModule accountOverviewModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in a fixed order and only the first gap is reported. With nothing set, the
     * message is com.syvovo.uauslese.base.module.AccountOverviewModule must be set.
     */
    public AccountOverviewComponent build() {
      if (accountOverviewModule == null) {
        throw new IllegalStateException(AccountOverviewModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountOverviewComponent(this);
    }

    /**
     * Each setter throws NullPointerException on null at once, and calling it again replaces the
     * earlier value.
     */
    public Builder accountOverviewModule(AccountOverviewModule accountOverviewModule) {
      this.accountOverviewModule = Preconditions.checkNotNull(accountOverviewModule);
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
