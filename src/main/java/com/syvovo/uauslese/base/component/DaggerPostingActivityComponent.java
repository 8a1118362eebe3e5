/*
 * Assembles the posting activity's presenter and stores it in the activity's mPresenter field
 * whenever inject is called. The model is made by its factory, filled with a repository manager
 * and Gson, and then passed through the module together with the view, the application and a
 * second repository manager. The component stores only the module, the repository module and
 * AppComponent, taken from the Builder. Every dependent object is produced afresh on each request.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.PostingActivityContract;
import com.syvovo.uauslese.base.model.PostingActivityModel;
import com.syvovo.uauslese.base.model.PostingActivityModel_Factory;
import com.syvovo.uauslese.base.module.PostingActivityModule;
import com.syvovo.uauslese.base.module.PostingActivityModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.PostingActivityModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.PostingActivityModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.PostingActivityPresenter;
import com.syvovo.uauslese.base.view.activity.PostingActivityActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerPostingActivityComponent implements PostingActivityComponent {
  /**
   * Source of the view, model and presenter; the component cannot be built without it.
   */
  private PostingActivityModule postingActivityModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerPostingActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No caching happens here: each call runs the module's provider with a fresh gson() lookup.
   * Calls come from both injectPostingActivityModel and getPostingActivityPresenter, so one inject
   * reaches the provider twice.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Field injection runs before the model is returned, so the module's model provider always
   * receives an instance that already has its repository manager and Gson.
   */
  private PostingActivityModel getPostingActivityModel() {
    return injectPostingActivityModel(PostingActivityModel_Factory.newPostingActivityModel());
  }

  private PostingActivityContract.IModel getIModel() {
    return PostingActivityModule_ProvideModelFactory.proxyProvideModel(
        postingActivityModule, getPostingActivityModel());
  }

  /**
   * View, model, application and repository manager are resolved in that order. A null
   * application() throws before the second repository manager is requested.
   */
  private PostingActivityPresenter getPostingActivityPresenter() {
    return PostingActivityModule_ProvidePresenterFactory.proxyProvidePresenter(
        postingActivityModule,
        PostingActivityModule_ProvideViewFactory.proxyProvideView(postingActivityModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * The builder's references are copied into final use here; the builder itself is not kept.
   */
  private void initialize(final Builder builder) {
    this.postingActivityModule = builder.postingActivityModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PostingActivityActivity activity) {
    injectPostingActivityActivity(activity);
  }

  private PostingActivityModel injectPostingActivityModel(PostingActivityModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call replaces mPresenter with a new presenter built from scratch, including a new model.
   */
  private PostingActivityActivity injectPostingActivityActivity(PostingActivityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPostingActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private PostingActivityModule postingActivityModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first unset dependency, checked as module, then
     * repository module, then AppComponent.
     */
    public PostingActivityComponent build() {
      if (postingActivityModule == null) {
        throw new IllegalStateException(PostingActivityModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostingActivityComponent(this);
    }

    /**
     * Null is refused immediately with a NullPointerException rather than being left for build to
     * report.
     */
    public Builder postingActivityModule(PostingActivityModule postingActivityModule) {
      this.postingActivityModule = Preconditions.checkNotNull(postingActivityModule);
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
