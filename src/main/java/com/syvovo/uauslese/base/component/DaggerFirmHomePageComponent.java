/*
 * Fills an activity rather than a fragment: inject gives a FirmHomePageActivity its
 * FirmHomePagePresenter through the base activity injector. The Builder must receive a
 * FirmHomePageModule, a RepositoryModule and an AppComponent before build() succeeds. Each inject
 * builds a FirmHomePageModel, sets a RepositoryManager and Gson on it, and passes it through the
 * module to get the contract model. That model, the module's view, the Application and another
 * RepositoryManager then form the presenter. Only the three inputs are stored, so nothing built
 * here is reused across injects.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.FirmHomePageContract;
import com.syvovo.uauslese.base.model.FirmHomePageModel;
import com.syvovo.uauslese.base.model.FirmHomePageModel_Factory;
import com.syvovo.uauslese.base.module.FirmHomePageModule;
import com.syvovo.uauslese.base.module.FirmHomePageModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.FirmHomePageModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.FirmHomePageModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.FirmHomePagePresenter;
import com.syvovo.uauslese.base.view.activity.FirmHomePageActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerFirmHomePageComponent implements FirmHomePageComponent {
  private AppComponent appComponent;

  private FirmHomePageModule firmHomePageModule;

  private RepositoryModule repositoryModule;

  private DaggerFirmHomePageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the stored repository module and AppComponent's null-checked Gson to the provider. The
   * provider is called again on each call, and a null Gson throws a NullPointerException with the
   * message shown.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both field assignments finish before the model reaches the module, so the module sees a model
   * whose fields are already set.
   */
  private FirmHomePageModel getFirmHomePageModel() {
    return injectFirmHomePageModel(FirmHomePageModel_Factory.newFirmHomePageModel());
  }

  private FirmHomePageContract.IModel getIModel() {
    return FirmHomePageModule_ProvideModelFactory.proxyProvideModel(firmHomePageModule, getFirmHomePageModel());
  }

  /**
   * The model chain runs before the Application check. With a null Gson, the error comes from the
   * Gson check, not from application().
   */
  private FirmHomePagePresenter getFirmHomePagePresenter() {
    return FirmHomePageModule_ProvidePresenterFactory.proxyProvidePresenter(firmHomePageModule, FirmHomePageModule_ProvideViewFactory.proxyProvideView(firmHomePageModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.firmHomePageModule = builder.firmHomePageModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Takes an activity. The presenter goes into the field that BaseActivity_MembersInjector sets,
   * not the fragment injector that the sibling components use.
   */
  @Override
  public void inject(FirmHomePageActivity firmHomePageActivity) {
    injectFirmHomePageActivity(firmHomePageActivity);
  }

  /**
   * Sets the repository manager before Gson. Both depend on gson(), so a null Gson fails in
   * getRepositoryManager before the second assignment runs.
   */
  private FirmHomePageModel injectFirmHomePageModel(FirmHomePageModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builds the whole presenter chain anew on each call and sets it on the given instance, which it
   * returns unchanged.
   */
  private FirmHomePageActivity injectFirmHomePageActivity(FirmHomePageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFirmHomePagePresenter());
    return instance;
  }

  public static final class Builder {
    private FirmHomePageModule firmHomePageModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws an IllegalStateException for the first missing input, in module, repository and
     * app-component order. Only when all three are set does it construct the component.
     */
    public FirmHomePageComponent build() {
      if (firmHomePageModule == null) {
        throw new IllegalStateException(FirmHomePageModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFirmHomePageComponent(this);
    }

    public Builder firmHomePageModule(FirmHomePageModule firmHomePageModule) {
      this.firmHomePageModule = Preconditions.checkNotNull(firmHomePageModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * A null AppComponent is rejected here with a NullPointerException, so the null check in build
     * only catches a setter that was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
