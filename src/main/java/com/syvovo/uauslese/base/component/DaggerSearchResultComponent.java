/*
 * Produces the search result activity's presenter and injects it into the activity's mPresenter
 * field. On each inject the component makes a model, gives it a repository manager and Gson, wraps
 * it through the module, and passes it with the view, the application and another repository
 * manager to the presenter provider. The module, repository module and AppComponent are the only
 * state, taken from the Builder once. No object is cached, so separate inject calls get separate
 * presenters and models.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.SearchResultContract;
import com.syvovo.uauslese.base.model.SearchResultModel;
import com.syvovo.uauslese.base.model.SearchResultModel_Factory;
import com.syvovo.uauslese.base.module.SearchResultModule;
import com.syvovo.uauslese.base.module.SearchResultModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.SearchResultModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.SearchResultModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.SearchResultPresenter;
import com.syvovo.uauslese.base.view.activity.SearchResultActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerSearchResultComponent implements SearchResultComponent {
  /**
   * Source of this screen's view, model and presenter; required by build.
   */
  private SearchResultModule searchResultModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerSearchResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call reaches RepositoryModule again with a new gson() lookup, so the model and the
   * presenter each trigger their own request. A null Gson stops with a NullPointerException using
   * the message below.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory creates the model and field injection fills its repository manager and Gson before
   * it is handed on.
   */
  private SearchResultModel getSearchResultModel() {
    return injectSearchResultModel(SearchResultModel_Factory.newSearchResultModel());
  }

  private SearchResultContract.IModel getIModel() {
    return SearchResultModule_ProvideModelFactory.proxyProvideModel(
        searchResultModule, getSearchResultModel());
  }

  /**
   * The four dependencies are evaluated left to right. Building the model costs two gson() calls
   * and the final repository manager one more, three per presenter.
   */
  private SearchResultPresenter getSearchResultPresenter() {
    return SearchResultModule_ProvidePresenterFactory.proxyProvidePresenter(
        searchResultModule,
        SearchResultModule_ProvideViewFactory.proxyProvideView(searchResultModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * Only references are kept; changing the Builder afterwards has no effect here.
   */
  private void initialize(final Builder builder) {
    this.searchResultModule = builder.searchResultModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SearchResultActivity activity) {
    injectSearchResultActivity(activity);
  }

  /**
   * The repository manager is set before Gson; if either lookup fails, the instance is never
   * returned.
   */
  private SearchResultModel injectSearchResultModel(SearchResultModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call overwrites mPresenter with a new presenter, so earlier presenters are no longer held
   * by the activity.
   */
  private SearchResultActivity injectSearchResultActivity(SearchResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchResultPresenter());
    return instance;
  }

  public static final class Builder {
    private SearchResultModule searchResultModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checked in the order module, repository module, AppComponent; with everything unset the
     * exception names SearchResultModule.
     */
    public SearchResultComponent build() {
      if (searchResultModule == null) {
        throw new IllegalStateException(SearchResultModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchResultComponent(this);
    }

    /**
     * Refuses null immediately, so build's checks only detect setters that were never called.
     */
    public Builder searchResultModule(SearchResultModule searchResultModule) {
      this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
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
