/*
 * Prepares a FirmCenterFragment by giving it a FirmCenterPresenter. Callers set a
 * FirmCenterModule, a RepositoryModule and an AppComponent on the Builder, call build(), then call
 * inject. Within inject, a new FirmCenterModel first receives a RepositoryManager and
 * AppComponent's Gson, and the module turns it into the contract model. The presenter is built
 * from the module's view, that model, AppComponent's Application and a RepositoryManager. The
 * component holds only the three inputs, so every inject builds a new model and presenter.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.FirmCenterContract;
import com.syvovo.uauslese.base.model.FirmCenterModel;
import com.syvovo.uauslese.base.model.FirmCenterModel_Factory;
import com.syvovo.uauslese.base.module.FirmCenterModule;
import com.syvovo.uauslese.base.module.FirmCenterModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.FirmCenterModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.FirmCenterModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.FirmCenterPresenter;
import com.syvovo.uauslese.base.view.fragment.FirmCenterFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerFirmCenterComponent implements FirmCenterComponent {
  /**
   * Each use calls gson() or application() anew and checks the value for null, so a null from
   * AppComponent throws a NullPointerException where it is used.
   */
  private AppComponent appComponent;

  private FirmCenterModule firmCenterModule;

  private RepositoryModule repositoryModule;

  private DaggerFirmCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called twice per inject: once from injectFirmCenterModel and once from getFirmCenterPresenter.
   * This class caches neither result.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Chains model creation and field setting, so getIModel always receives a model whose repository
   * and Gson fields have been set.
   */
  private FirmCenterModel getFirmCenterModel() {
    return injectFirmCenterModel(FirmCenterModel_Factory.newFirmCenterModel());
  }

  private FirmCenterContract.IModel getIModel() {
    return FirmCenterModule_ProvideModelFactory.proxyProvideModel(firmCenterModule, getFirmCenterModel());
  }

  /**
   * The arguments run left to right: view from the module, the model chain, the Application check,
   * then the repository provider. An exception in any step stops the presenter from being built.
   */
  private FirmCenterPresenter getFirmCenterPresenter() {
    return FirmCenterModule_ProvidePresenterFactory.proxyProvidePresenter(firmCenterModule, FirmCenterModule_ProvideViewFactory.proxyProvideView(firmCenterModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * Reads the builder's fields directly; build has already made sure that none is null.
   */
  private void initialize(final Builder builder) {
    this.firmCenterModule = builder.firmCenterModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FirmCenterFragment firmCenterFragment) {
    injectFirmCenterFragment(firmCenterFragment);
  }

  private FirmCenterModel injectFirmCenterModel(FirmCenterModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FirmCenterFragment injectFirmCenterFragment(FirmCenterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFirmCenterPresenter());
    return instance;
  }

  public static final class Builder {
    private FirmCenterModule firmCenterModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The order of the checks decides which type an error names. For example, if the builder has
     * only repositoryModule set, the message names FirmCenterModule.
     */
    public FirmCenterComponent build() {
      if (firmCenterModule == null) {
        throw new IllegalStateException(FirmCenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFirmCenterComponent(this);
    }

    public Builder firmCenterModule(FirmCenterModule firmCenterModule) {
      this.firmCenterModule = Preconditions.checkNotNull(firmCenterModule);
      return this;
    }

    /**
     * Returns the same builder so that the setters can be chained. A null throws a
     * NullPointerException at once.
     */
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
