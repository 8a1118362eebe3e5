/*
 * Provides the post bar fragment with a presenter, creating the model, view and repository access
 * anew for every inject call. Construction goes through the Builder, which needs a PostBarModule,
 * a RepositoryModule and an AppComponent before build returns a component. On inject, a model is
 * created and given a repository manager and Gson, and the module turns it into the contract
 * model. Together with the module's view, the application and a further repository manager, it
 * feeds the presenter provider, whose result is injected into the fragment.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.PostBarContract;
import com.syvovo.uauslese.base.model.PostBarModel;
import com.syvovo.uauslese.base.model.PostBarModel_Factory;
import com.syvovo.uauslese.base.module.PostBarModule;
import com.syvovo.uauslese.base.module.PostBarModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.PostBarModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.PostBarModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.PostBarPresenter;
import com.syvovo.uauslese.base.view.fragment.PostBarFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

/**
 * Nothing built here is stored on the component, so each getter call reaches the module providers
 * again.
 */
public final class DaggerPostBarComponent implements PostBarComponent {
  private PostBarModule postBarModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerPostBarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    // Depends on the app component's Gson being non-null; a null there throws NullPointerException
    // before any repository manager exists.
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private PostBarModel getPostBarModel() {
    // The returned model already has its repository manager and Gson set, because injection runs
    // before it is returned.
    return injectPostBarModel(PostBarModel_Factory.newPostBarModel());
  }

  private PostBarContract.IModel getIModel() {
    return PostBarModule_ProvideModelFactory.proxyProvideModel(postBarModule, getPostBarModel());
  }

  private PostBarPresenter getPostBarPresenter() {
    // The view is requested before the model, and the presenter's repository manager is requested
    // last, after the model has taken its own.
    return PostBarModule_ProvidePresenterFactory.proxyProvidePresenter(postBarModule, PostBarModule_ProvideViewFactory.proxyProvideView(postBarModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * The Builder has verified every value, so later getters can dereference these fields without
   * null checks.
   */
  private void initialize(final Builder builder) {
    this.postBarModule = builder.postBarModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PostBarFragment postBarFragment) {
    injectPostBarFragment(postBarFragment);
  }

  private PostBarModel injectPostBarModel(PostBarModel instance) {
    // Gson is read from the app component on every model injection rather than held in a field.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PostBarFragment injectPostBarFragment(PostBarFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPostBarPresenter());
    return instance;
  }

  public static final class Builder {
    private PostBarModule postBarModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast: a missing PostBarModule is reported before a missing RepositoryModule or
     * AppComponent is even checked.
     */
    public PostBarComponent build() {
      if (postBarModule == null) {
        throw new IllegalStateException(PostBarModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostBarComponent(this);
    }

    public Builder postBarModule(PostBarModule postBarModule) {
      // Null throws NullPointerException at once; the builder is returned so setters can be
      // chained before build.
      this.postBarModule = Preconditions.checkNotNull(postBarModule);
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
