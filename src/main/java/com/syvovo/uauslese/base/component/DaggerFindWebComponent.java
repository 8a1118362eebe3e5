/*
 * Supplies a FindWebFragment with a FindWebPresenter, built from a FindWebModule, a
 * RepositoryModule and an AppComponent that must all be given to the Builder before build().
 * inject is the only instance method callers can reach. It builds a FindWebModel, sets its
 * RepositoryManager and Gson, and passes it through the module as the contract model. The
 * presenter then combines that model with the module's view, the Application and another
 * RepositoryManager. No field keeps the built objects, so repeated injects build new ones.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.FindWebContract;
import com.syvovo.uauslese.base.model.FindWebModel;
import com.syvovo.uauslese.base.model.FindWebModel_Factory;
import com.syvovo.uauslese.base.module.FindWebModule;
import com.syvovo.uauslese.base.module.FindWebModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.FindWebModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.FindWebModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.FindWebPresenter;
import com.syvovo.uauslese.base.view.fragment.FindWebFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerFindWebComponent implements FindWebComponent {
  private AppComponent appComponent;

  /**
   * Supplies the view, the model wrapper and the presenter; each of these calls passes this one
   * module instance.
   */
  private FindWebModule findWebModule;

  private RepositoryModule repositoryModule;

  private DaggerFindWebComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing here caches the manager; each call asks the repository module again, passing the Gson
   * that AppComponent returns. A null Gson throws a NullPointerException.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The model's fields are set before the model is passed to the module, so the module only ever
   * sees a filled model.
   */
  private FindWebModel getFindWebModel() {
    return injectFindWebModel(FindWebModel_Factory.newFindWebModel());
  }

  private FindWebContract.IModel getIModel() {
    return FindWebModule_ProvideModelFactory.proxyProvideModel(findWebModule, getFindWebModel());
  }

  /**
   * The model is built before the Application lookup, so a null Gson fails before a null
   * Application is checked.
   */
  private FindWebPresenter getFindWebPresenter() {
    return FindWebModule_ProvidePresenterFactory.proxyProvidePresenter(findWebModule, FindWebModule_ProvideViewFactory.proxyProvideView(findWebModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.findWebModule = builder.findWebModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Sets the fragment's presenter field through the base fragment injector; this is the only
   * effect on the fragment.
   */
  @Override
  public void inject(FindWebFragment findWebFragment) {
    injectFindWebFragment(findWebFragment);
  }

  private FindWebModel injectFindWebModel(FindWebModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FindWebFragment injectFindWebFragment(FindWebFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFindWebPresenter());
    return instance;
  }

  public static final class Builder {
    private FindWebModule findWebModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects a missing FindWebModule first, then a missing RepositoryModule, then a missing
     * AppComponent, and throws an IllegalStateException naming that type's canonical name.
     */
    public FindWebComponent build() {
      if (findWebModule == null) {
        throw new IllegalStateException(FindWebModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindWebComponent(this);
    }

    /**
     * A null argument throws a NullPointerException here rather than at build, and a second call
     * overwrites the first.
     */
    public Builder findWebModule(FindWebModule findWebModule) {
      this.findWebModule = Preconditions.checkNotNull(findWebModule);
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
