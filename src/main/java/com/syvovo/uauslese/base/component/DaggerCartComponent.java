/*
 * Dagger-generated component that provides the cart activity with its presenter. inject() builds a
 * model and lets the module expose it as the contract's IModel. It then passes that model, the
 * module's view, appComponent.application() and a repository manager to the module's presenter
 * provider. Repository managers are made by the repository module from appComponent.gson(), one
 * for the model and one for the presenter. The builder must have all three dependencies set, and
 * nothing is stored between inject() calls.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.CartContract;
import com.syvovo.uauslese.base.model.CartModel;
import com.syvovo.uauslese.base.model.CartModel_Factory;
import com.syvovo.uauslese.base.module.CartModule;
import com.syvovo.uauslese.base.module.CartModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.CartModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.CartModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.CartPresenter;
import com.syvovo.uauslese.base.view.activity.CartActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerCartComponent implements CartComponent {
  /**
   * Supplies gson() and application(); it is set once from the builder.
   */
  private AppComponent appComponent;

  private CartModule cartModule;

  private RepositoryModule repositoryModule;

  private DaggerCartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null gson() throws NullPointerException; otherwise this returns whatever the repository
   * module's provider returns on this call.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(repositoryModule, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private CartModel getCartModel() {
    return injectCartModel(CartModel_Factory.newCartModel());
  }

  private CartContract.IModel getIModel() {
    return CartModule_ProvideModelFactory.proxyProvideModel(cartModule, getCartModel());
  }

  /**
   * The model and repository manager are built before application() is checked. A null
   * application() throws and leaves no presenter.
   */
  private CartPresenter getCartPresenter() {
    return CartModule_ProvidePresenterFactory.proxyProvidePresenter(cartModule, CartModule_ProvideViewFactory.proxyProvideView(cartModule), getIModel(), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getRepositoryManager());
  }

  /**
   * These fields are non-null because build() checks each one before construction.
   */
  private void initialize(Builder builder) {
    this.cartModule = builder.cartModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CartActivity cartActivity) {
    injectCartActivity(cartActivity);
  }

  /**
   * Injection follows construction, so these members are unset inside the model's constructor.
   */
  private CartModel injectCartModel(CartModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets just the presenter member and returns the same activity.
   */
  private CartActivity injectCartActivity(CartActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCartPresenter());
    return instance;
  }

  public static final class Builder {
    private CartModule cartModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only the first missing dependency is reported. With cartModule and repositoryModule set but
     * no appComponent, the message is com.syvovo.uauslese.baselib.base.AppComponent must be set.
     */
    public CartComponent build() {
      if (cartModule == null) {
        throw new IllegalStateException(CartModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCartComponent(this);
    }

    /**
     * Null throws NullPointerException immediately, and a repeat call overwrites the value.
     */
    public Builder cartModule(CartModule cartModule) {
      this.cartModule = Preconditions.checkNotNull(cartModule);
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
