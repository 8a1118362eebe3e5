/*
 * Builds a FindListPresenter and places it in a FindListFragment, using three inputs that a
 * Builder collects: a FindListModule, a RepositoryModule and an AppComponent. Callers must call
 * builder(), give all three setters a value, call build() and then call inject(fragment). During
 * inject, a FindListModel gets a RepositoryManager and Gson, the module wraps it as the contract
 * model, and the presenter is built from that model, the module's view, the Application and a
 * RepositoryManager. The component keeps none of the objects it builds, so each inject call builds
 * a new chain.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.FindListContract;
import com.syvovo.uauslese.base.model.FindListModel;
import com.syvovo.uauslese.base.model.FindListModel_Factory;
import com.syvovo.uauslese.base.module.FindListModule;
import com.syvovo.uauslese.base.module.FindListModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.FindListModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.FindListModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.FindListPresenter;
import com.syvovo.uauslese.base.view.fragment.FindListFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerFindListComponent implements FindListComponent {
  /**
   * Set once in initialize. It supplies both Gson and the Application, and each use checks the
   * returned value for null.
   */
  private AppComponent appComponent;

  private FindListModule findListModule;

  private RepositoryModule repositoryModule;

  private DaggerFindListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the repository module's provider with AppComponent's Gson each time it runs. A null Gson
   * throws a NullPointerException with the message shown. One inject call runs this twice: once
   * for the model and once for the presenter.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a bare FindListModel and sets its repository and Gson fields before returning it, so
   * the caller never receives a model with those fields unset.
   */
  private FindListModel getFindListModel() {
    return injectFindListModel(FindListModel_Factory.newFindListModel());
  }

  private FindListContract.IModel getIModel() {
    return FindListModule_ProvideModelFactory.proxyProvideModel(findListModule, getFindListModel());
  }

  /**
   * Java evaluates the arguments left to right: the module's view, then the filled model, then the
   * null-checked Application, then a second RepositoryManager.
   */
  private FindListPresenter getFindListPresenter() {
    return FindListModule_ProvidePresenterFactory.proxyProvidePresenter(findListModule, FindListModule_ProvideViewFactory.proxyProvideView(findListModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * build has already rejected every missing input, so all three fields are non-null once the
   * constructor returns.
   */
  private void initialize(final Builder builder) {
    this.findListModule = builder.findListModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FindListFragment findListFragment) {
    injectFindListFragment(findListFragment);
  }

  private FindListModel injectFindListModel(FindListModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FindListFragment injectFindListFragment(FindListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFindListPresenter());
    return instance;
  }

  public static final class Builder {
    private FindListModule findListModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the inputs in a fixed order and reports only the first one missing. For example, if
     * only appComponent is set, the exception names FindListModule even though RepositoryModule is
     * also missing.
     */
    public FindListComponent build() {
      if (findListModule == null) {
        throw new IllegalStateException(FindListModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindListComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so build's checks only catch setters that
     * were never called. Calling a setter again replaces the earlier module.
     */
    public Builder findListModule(FindListModule findListModule) {
      this.findListModule = Preconditions.checkNotNull(findListModule);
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
