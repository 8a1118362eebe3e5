/*
 * Connects the X5 web view activity to its presenter. The builder holds an X5 web view module, a
 * repository module and an app component, and build() throws if any was not set. inject() makes a
 * model through its factory, sets its repository manager and Gson, and then asks the module for a
 * presenter from its view, that model, the application and a further manager. Since nothing is
 * stored beyond the three builder values, each inject call creates a new model and presenter.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.X5WebViewContract;
import com.syvovo.uauslese.base.model.X5WebViewModel;
import com.syvovo.uauslese.base.model.X5WebViewModel_Factory;
import com.syvovo.uauslese.base.module.X5WebViewModule;
import com.syvovo.uauslese.base.module.X5WebViewModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.X5WebViewModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.X5WebViewModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.X5WebViewPresenter;
import com.syvovo.uauslese.base.view.activity.X5WebViewActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerX5WebViewComponent implements X5WebViewComponent {
  /**
   * Written only by initialize during construction. The getters read them on each inject.
   */
  private RepositoryModule repositoryModule;

  private X5WebViewModule x5WebViewModule;

  private AppComponent appComponent;

  private DaggerX5WebViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // Passes the app component's Gson through a null check with the quoted message, so a null Gson
    // never reaches the repository module.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private X5WebViewModel getX5WebViewModel() {
    // Creates the model and fills its base fields in one step, so getIModel always receives a
    // model with manager and Gson set.
    return injectX5WebViewModel(X5WebViewModel_Factory.newX5WebViewModel());
  }

  private X5WebViewContract.IModel getIModel() {
    // The X5 web view module turns the concrete model into the contract type used by the
    // presenter.
    return X5WebViewModule_ProvideModelFactory.proxyProvideModel(x5WebViewModule, getX5WebViewModel());
  }

  private X5WebViewPresenter getX5WebViewPresenter() {
    // Left-to-right evaluation means the model and its manager are built before the application is
    // checked. A null application therefore fails only after that work is done.
    return X5WebViewModule_ProvidePresenterFactory.proxyProvidePresenter(x5WebViewModule, X5WebViewModule_ProvideViewFactory.proxyProvideView(x5WebViewModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    // build() has rejected null for each field, so these assignments need no checks.
    this.x5WebViewModule = builder.x5WebViewModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Builds the full chain anew on each call and sets the resulting presenter on the activity.
   */
  @Override
  public void inject(X5WebViewActivity x5WebViewActivity) {
    injectX5WebViewActivity(x5WebViewActivity);
  }

  private X5WebViewActivity injectX5WebViewActivity(X5WebViewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getX5WebViewPresenter());
    return instance;
  }

  private X5WebViewModel injectX5WebViewModel(X5WebViewModel instance) {
    // Each line takes its own value from the app component: the manager through
    // getRepositoryManager, the Gson through a separate null-checked call.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The private constructor means instances come only through the outer class's builder() method.
   */
  public static final class Builder {
    private X5WebViewModule x5WebViewModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public X5WebViewComponent build() {
      // The module is checked first, then the repository module, then the app component. The first
      // one missing is the one named in the exception.
      if(x5WebViewModule == null) {
        throw new IllegalStateException(X5WebViewModule.class.getCanonicalName() + " must be set");
      }
      if(repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerX5WebViewComponent(this);
    }

    public Builder x5WebViewModule(X5WebViewModule x5WebViewModule) {
      // Null is refused at once with NullPointerException, and setting again replaces the earlier
      // module.
      this.x5WebViewModule = Preconditions.checkNotNull(x5WebViewModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Only the reference is checked here. Its Gson and application are null-checked during each
      // inject.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
