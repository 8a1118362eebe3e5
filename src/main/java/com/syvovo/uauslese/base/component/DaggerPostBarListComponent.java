/*
 * Hands the post bar list fragment a presenter whose model, view and repository access are
 * assembled from three required inputs. The Builder accepts a PostBarListModule, a
 * RepositoryModule and an AppComponent, rejects nulls, and refuses to build until all are present.
 * The component holds only these references, so inject rebuilds the whole chain each time. First a
 * model is created and given a repository manager and Gson, and the module exposes it as the
 * contract model. That model, the module's view, the application and a second repository manager
 * go to the presenter provider, whose result is set on the fragment.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.PostBarListContract;
import com.syvovo.uauslese.base.model.PostBarListModel;
import com.syvovo.uauslese.base.model.PostBarListModel_Factory;
import com.syvovo.uauslese.base.module.PostBarListModule;
import com.syvovo.uauslese.base.module.PostBarListModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.PostBarListModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.PostBarListModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.PostBarListPresenter;
import com.syvovo.uauslese.base.view.fragment.PostBarListFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

/**
 * State is limited to three references assigned at construction, so no built object is shared
 * across inject calls through this class.
 */
public final class DaggerPostBarListComponent implements PostBarListComponent {
  private PostBarListModule postBarListModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerPostBarListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // Called twice per injection, once for the model and once for the presenter; whether both get
    // one manager depends only on the module.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private PostBarListModel getPostBarListModel() {
    // Creation and field injection are chained, so the model is never handed out half set up.
    return injectPostBarListModel(PostBarListModel_Factory.newPostBarListModel());
  }

  private PostBarListContract.IModel getIModel() {
    // The contract model the presenter sees is whatever this module provider returns for the
    // injected concrete model.
    return PostBarListModule_ProvideModelFactory.proxyProvideModel(postBarListModule, getPostBarListModel());
  }

  private PostBarListPresenter getPostBarListPresenter() {
    // Arguments are evaluated left to right: view, then model with its own repository manager and
    // Gson, then the null-checked application, then the presenter's repository manager.
    return PostBarListModule_ProvidePresenterFactory.proxyProvidePresenter(postBarListModule, PostBarListModule_ProvideViewFactory.proxyProvideView(postBarListModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * Called only from the constructor; the Builder has already enforced that all three values are
   * set.
   */
  private void initialize(final Builder builder) {
    this.postBarListModule = builder.postBarListModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PostBarListFragment postBarListFragment) {
    injectPostBarListFragment(postBarListFragment);
  }

  private PostBarListModel injectPostBarListModel(PostBarListModel instance) {
    // The repository manager goes in first and Gson second, each taken from this component's
    // providers.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PostBarListFragment injectPostBarListFragment(PostBarListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPostBarListPresenter());
    return instance;
  }

  public static final class Builder {
    private PostBarListModule postBarListModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The checks run in field order and stop at the first unset input, so the exception names one
     * missing piece at a time.
     */
    public PostBarListComponent build() {
      if (postBarListModule == null) {
        throw new IllegalStateException(PostBarListModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostBarListComponent(this);
    }

    public Builder postBarListModule(PostBarListModule postBarListModule) {
      // Null is rejected immediately with NullPointerException, so only a never-called setter can
      // make build fail.
      this.postBarListModule = Preconditions.checkNotNull(postBarListModule);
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
