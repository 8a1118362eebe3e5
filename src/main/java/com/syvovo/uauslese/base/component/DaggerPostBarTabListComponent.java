/*
 * Builds the post bar tab list screen's object chain and puts the resulting presenter into the
 * fragment's mPresenter field. The presenter is assembled from the module's view, a model filled
 * with a repository manager and Gson, the application from AppComponent, and a repository manager.
 * Nothing is cached, so every inject call rebuilds the whole chain from the three stored
 * dependencies. Those dependencies come only from the Builder, whose build refuses to create the
 * component until all three are set.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.PostBarTabListContract;
import com.syvovo.uauslese.base.model.PostBarTabListModel;
import com.syvovo.uauslese.base.model.PostBarTabListModel_Factory;
import com.syvovo.uauslese.base.module.PostBarTabListModule;
import com.syvovo.uauslese.base.module.PostBarTabListModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.PostBarTabListModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.PostBarTabListModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.PostBarTabListPresenter;
import com.syvovo.uauslese.base.view.fragment.PostBarTabListFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerPostBarTabListComponent implements PostBarTabListComponent {
  /**
   * Provides the view, model and presenter bindings; it is assigned once in initialize and never
   * reassigned.
   */
  private PostBarTabListModule postBarTabListModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerPostBarTabListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks RepositoryModule again, passing Gson from AppComponent, and keeps no result.
   * One inject therefore runs this twice: once for the model and once for the presenter. If gson()
   * returns null, the chain stops with a NullPointerException carrying the message below.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model is created and then given its repository manager and Gson before the module's model
   * provider receives it, so that provider never sees an unfilled instance.
   */
  private PostBarTabListModel getPostBarTabListModel() {
    return injectPostBarTabListModel(PostBarTabListModel_Factory.newPostBarTabListModel());
  }

  private PostBarTabListContract.IModel getIModel() {
    return PostBarTabListModule_ProvideModelFactory.proxyProvideModel(
        postBarTabListModule, getPostBarTabListModel());
  }

  /**
   * Arguments are evaluated left to right: view, then model, then application, then repository
   * manager. The model step calls gson() twice and the last step once, so one presenter costs
   * three gson() calls.
   */
  private PostBarTabListPresenter getPostBarTabListPresenter() {
    return PostBarTabListModule_ProvidePresenterFactory.proxyProvidePresenter(
        postBarTabListModule,
        PostBarTabListModule_ProvideViewFactory.proxyProvideView(postBarTabListModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Only references are copied, so setting a Builder field after build does not reach this
   * component.
   */
  private void initialize(final Builder builder) {
    this.postBarTabListModule = builder.postBarTabListModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PostBarTabListFragment fragment) {
    injectPostBarTabListFragment(fragment);
  }

  private PostBarTabListModel injectPostBarTabListModel(PostBarTabListModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Overwrites mPresenter with a newly built presenter; injecting the same fragment twice leaves
   * it holding the second presenter.
   */
  private PostBarTabListFragment injectPostBarTabListFragment(PostBarTabListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPostBarTabListPresenter());
    return instance;
  }

  public static final class Builder {
    private PostBarTabListModule postBarTabListModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in the order shown, so when several are missing only the first is named. For
     * example, with both modules absent the message names PostBarTabListModule.
     */
    public PostBarTabListComponent build() {
      if (postBarTabListModule == null) {
        throw new IllegalStateException(PostBarTabListModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostBarTabListComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException, so build's checks only catch setters
     * that were never called.
     */
    public Builder postBarTabListModule(PostBarTabListModule postBarTabListModule) {
      this.postBarTabListModule = Preconditions.checkNotNull(postBarTabListModule);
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
