/*
 * Dagger-generated component that injects the Add2Cart fragment with its presenter through the
 * base fragment injector. The presenter receives the module's view and a model wrapped as the
 * contract's IModel. It also receives appComponent.application() and a repository manager built by
 * the repository module from appComponent.gson(). The model itself gets a separate repository
 * manager and gson() by member injection. The builder needs all three dependencies, and each
 * inject() rebuilds the whole chain.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.Add2CartContract;
import com.syvovo.uauslese.base.model.Add2CartModel;
import com.syvovo.uauslese.base.model.Add2CartModel_Factory;
import com.syvovo.uauslese.base.module.Add2CartModule;
import com.syvovo.uauslese.base.module.Add2CartModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.Add2CartModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.Add2CartModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.Add2CartPresenter;
import com.syvovo.uauslese.base.view.fragment.Add2CartFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerAdd2CartComponent implements Add2CartComponent {
  /**
   * Assigned in initialize() and used by each provider call.
   */
  private Add2CartModule add2CartModule;

  private AppComponent appComponent;

  private RepositoryModule repositoryModule;

  private DaggerAdd2CartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached: every call goes to the repository module, and a null gson() throws
   * NullPointerException with the given message.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private Add2CartModel getAdd2CartModel() {
    return injectAdd2CartModel(Add2CartModel_Factory.newAdd2CartModel());
  }

  private Add2CartContract.IModel getIModel() {
    return Add2CartModule_ProvideModelFactory.proxyProvideModel(add2CartModule, getAdd2CartModel());
  }

  /**
   * Left-to-right argument evaluation builds the model before application() is checked. If
   * application() is null, NullPointerException stops the presenter from being made.
   */
  private Add2CartPresenter getAdd2CartPresenter() {
    return Add2CartModule_ProvidePresenterFactory.proxyProvidePresenter(add2CartModule, Add2CartModule_ProvideViewFactory.proxyProvideView(add2CartModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * Nulls were already rejected in build(), so no checks are repeated here.
   */
  private void initialize(Builder builder) {
    this.add2CartModule = builder.add2CartModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(Add2CartFragment add2CartFragment) {
    injectAdd2CartFragment(add2CartFragment);
  }

  /**
   * The model is constructed first and receives these members afterwards, so they are unset during
   * its constructor.
   */
  private Add2CartModel injectAdd2CartModel(Add2CartModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the presenter member, through the base fragment injector.
   */
  private Add2CartFragment injectAdd2CartFragment(Add2CartFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAdd2CartPresenter());
    return instance;
  }

  public static final class Builder {
    private Add2CartModule add2CartModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails on the first missing dependency in the order the fields are declared. With just
     * appComponent set, the message names com.syvovo.uauslese.base.module.Add2CartModule.
     */
    public Add2CartComponent build() {
      if (add2CartModule == null) {
        throw new IllegalStateException(Add2CartModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdd2CartComponent(this);
    }

    /**
     * Rejects null right away, and calling again replaces the stored module.
     */
    public Builder add2CartModule(Add2CartModule add2CartModule) {
      this.add2CartModule = Preconditions.checkNotNull(add2CartModule);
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
