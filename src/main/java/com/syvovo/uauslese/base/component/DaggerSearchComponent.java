/*
 * Supplies the search activity with a presenter by building it on each inject call and writing it
 * to the activity's mPresenter field. The presenter combines the module's view, a factory-made
 * model that has been given a repository manager and Gson, the application, and another repository
 * manager. Only the search module, repository module and AppComponent are stored, all copied from
 * the Builder at construction. Nothing produced is cached.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.SearchContract;
import com.syvovo.uauslese.base.model.SearchModel;
import com.syvovo.uauslese.base.model.SearchModel_Factory;
import com.syvovo.uauslese.base.module.SearchModule;
import com.syvovo.uauslese.base.module.SearchModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.SearchModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.SearchModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.SearchPresenter;
import com.syvovo.uauslese.base.view.activity.SearchActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Provides view, model and presenter bindings for search.
   */
  private SearchModule searchModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs the module provider again on each call with Gson from AppComponent. One inject therefore
   * asks for a repository manager twice and for Gson three times in all.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model leaves this method with its repository manager and Gson already set, before the
   * module sees it.
   */
  private SearchModel getSearchModel() {
    return injectSearchModel(SearchModel_Factory.newSearchModel());
  }

  private SearchContract.IModel getIModel() {
    return SearchModule_ProvideModelFactory.proxyProvideModel(searchModule, getSearchModel());
  }

  /**
   * Resolution order is view, model, application, repository manager; a failure in any step throws
   * before later steps run.
   */
  private SearchPresenter getSearchPresenter() {
    return SearchModule_ProvidePresenterFactory.proxyProvidePresenter(
        searchModule,
        SearchModule_ProvideViewFactory.proxyProvideView(searchModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Copies references only, so the Builder is not consulted after construction.
   */
  private void initialize(final Builder builder) {
    this.searchModule = builder.searchModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  private SearchModel injectSearchModel(SearchModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * mPresenter is replaced with a freshly assembled presenter on every call.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  public static final class Builder {
    private SearchModule searchModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Reports the first unset dependency in the order search module, repository module,
     * AppComponent, using IllegalStateException.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    /**
     * Null fails immediately with a NullPointerException; a second call overwrites the first
     * value.
     */
    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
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
