/*
 * Gives a FocusFragment its FocusPresenter. The Builder takes a FocusModule, a RepositoryModule
 * and an AppComponent, and build() refuses to run until all three are present. On inject, a new
 * FocusModel is given a RepositoryManager and AppComponent's Gson, then passed through the module
 * as the contract model. The presenter combines it with the module's view, the Application and
 * another RepositoryManager. The component stores only its three inputs, so each inject builds the
 * chain again.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.FocusContract;
import com.syvovo.uauslese.base.model.FocusModel;
import com.syvovo.uauslese.base.model.FocusModel_Factory;
import com.syvovo.uauslese.base.module.FocusModule;
import com.syvovo.uauslese.base.module.FocusModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.FocusModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.FocusModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.FocusPresenter;
import com.syvovo.uauslese.base.view.fragment.FocusFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerFocusComponent implements FocusComponent {
  private AppComponent appComponent;

  private FocusModule focusModule;

  private RepositoryModule repositoryModule;

  private DaggerFocusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once for the model and once for the presenter on each inject, and asks the provider anew
   * each time. A null Gson throws a NullPointerException.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory's bare model is completed by injectFocusModel before anything else sees it.
   */
  private FocusModel getFocusModel() {
    return injectFocusModel(FocusModel_Factory.newFocusModel());
  }

  private FocusContract.IModel getIModel() {
    return FocusModule_ProvideModelFactory.proxyProvideModel(focusModule, getFocusModel());
  }

  /**
   * Argument order follows Java's left-to-right evaluation: view, model chain, Application null
   * check, then the repository provider.
   */
  private FocusPresenter getFocusPresenter() {
    return FocusModule_ProvidePresenterFactory.proxyProvidePresenter(focusModule, FocusModule_ProvideViewFactory.proxyProvideView(focusModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * The fields come straight from the builder after build has rejected any that were missing, so
   * none is null here.
   */
  private void initialize(final Builder builder) {
    this.focusModule = builder.focusModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FocusFragment focusFragment) {
    injectFocusFragment(focusFragment);
  }

  /**
   * Sets both of the model's fields from the same AppComponent Gson and returns the same instance
   * it was given.
   */
  private FocusModel injectFocusModel(FocusModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FocusFragment injectFocusFragment(FocusFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFocusPresenter());
    return instance;
  }

  public static final class Builder {
    private FocusModule focusModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Names only the first missing input. For example, if focusModule is set but repositoryModule
     * and appComponent are not, the message names RepositoryModule.
     */
    public FocusComponent build() {
      if (focusModule == null) {
        throw new IllegalStateException(FocusModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFocusComponent(this);
    }

    public Builder focusModule(FocusModule focusModule) {
      this.focusModule = Preconditions.checkNotNull(focusModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * A null argument throws a NullPointerException at once, and a later call replaces the stored
     * AppComponent.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
