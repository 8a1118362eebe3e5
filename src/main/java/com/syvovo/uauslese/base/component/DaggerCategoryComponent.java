/*
 * Wires a CategoryFragment to its CategoryPresenter. A Builder gathers CategoryModule,
 * RepositoryModule and AppComponent, and build() rejects any that is missing. inject() builds a
 * CategoryModel, fills in its repository manager and Gson, and wraps it through the module as a
 * CategoryContract.IModel. It then passes that model to the presenter along with the view, the
 * application and another repository manager. Each call repeats the whole chain, because no
 * instance is kept between calls.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.CategoryContract;
import com.syvovo.uauslese.base.model.CategoryModel;
import com.syvovo.uauslese.base.model.CategoryModel_Factory;
import com.syvovo.uauslese.base.module.CategoryModule;
import com.syvovo.uauslese.base.module.CategoryModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.CategoryModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.CategoryModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.CategoryPresenter;
import com.syvovo.uauslese.base.view.fragment.CategoryFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerCategoryComponent implements CategoryComponent {
  private CategoryModule categoryModule;

  private RepositoryModule repositoryModule;

  private AppComponent appComponent;

  private DaggerCategoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized: each call goes back to RepositoryModule, passing a Gson that must be non-null or
   * a NullPointerException is thrown.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creation comes before member injection, so the repository manager and Gson fields of the new
   * model are set only after it exists.
   */
  private CategoryModel getCategoryModel() {
    return injectCategoryModel(
        CategoryModel_Factory.newCategoryModel());
  }

  /**
   * Passes the concrete model through CategoryModule so that callers receive it as the contract
   * interface.
   */
  private CategoryContract.IModel getIModel() {
    return CategoryModule_ProvideModelFactory.proxyProvideModel(
        categoryModule, getCategoryModel());
  }

  /**
   * Argument order matters for side effects. The view is obtained first, then the model with its
   * two gson() lookups, then the application, and last a second repository manager.
   */
  private CategoryPresenter getCategoryPresenter() {
    return CategoryModule_ProvidePresenterFactory.proxyProvidePresenter(
        categoryModule,
        CategoryModule_ProvideViewFactory.proxyProvideView(categoryModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * The builder's references are copied here, so changing the Builder afterwards does not alter
   * this component.
   */
  private void initialize(Builder builder) {
    this.categoryModule = builder.categoryModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CategoryFragment categoryFragment) {
    injectCategoryFragment(categoryFragment);
  }

  private CategoryModel injectCategoryModel(CategoryModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Every call builds a new presenter chain and hands it over through
   * BaseFragment_MembersInjector. Injecting the same fragment twice gives it a second, separate
   * presenter.
   */
  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCategoryPresenter());
    return instance;
  }

  public static final class Builder {
    private CategoryModule categoryModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException on the first unset dependency, checked in the order
     * CategoryModule, RepositoryModule, AppComponent.
     */
    public CategoryComponent build() {
      if (categoryModule == null) {
        throw new IllegalStateException(CategoryModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryComponent(this);
    }

    /**
     * Rejects null with NullPointerException. A later call overwrites the stored module, so the
     * last value set is the one used by build().
     */
    public Builder categoryModule(CategoryModule categoryModule) {
      this.categoryModule = Preconditions.checkNotNull(categoryModule);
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
