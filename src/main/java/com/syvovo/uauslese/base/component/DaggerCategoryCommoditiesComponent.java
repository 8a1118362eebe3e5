/*
 * Assembles and injects the dependencies of a CategoryCommoditiesActivity. A Builder collects the
 * feature module, a RepositoryModule and an AppComponent, and build() refuses to continue until
 * all three are set. inject() then builds a CategoryCommoditiesPresenter and hands it to the
 * activity through BaseActivity_MembersInjector. The presenter is made from the module's view, a
 * contract model wrapping a member-injected CategoryCommoditiesModel, the application and a
 * RepositoryManager. Nothing is cached, so every inject call builds new model and presenter
 * objects and queries the modules and AppComponent again.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract;
import com.syvovo.uauslese.base.model.CategoryCommoditiesModel;
import com.syvovo.uauslese.base.model.CategoryCommoditiesModel_Factory;
import com.syvovo.uauslese.base.module.CategoryCommoditiesModule;
import com.syvovo.uauslese.base.module.CategoryCommoditiesModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.CategoryCommoditiesModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.CategoryCommoditiesModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.CategoryCommoditiesPresenter;
import com.syvovo.uauslese.base.view.activity.CategoryCommoditiesActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerCategoryCommoditiesComponent implements CategoryCommoditiesComponent {
  /**
   * Copied from the Builder in initialize and not reassigned afterwards; it supplies the view, the
   * model wrapper and the presenter.
   */
  private CategoryCommoditiesModule categoryCommoditiesModule;

  private RepositoryModule repositoryModule;

  /**
   * Supplies Gson and the application. Each getter result is checked on use, and a null becomes a
   * NullPointerException carrying the message shown below.
   */
  private AppComponent appComponent;

  private DaggerCategoryCommoditiesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks RepositoryModule for a manager on every call, passing AppComponent's Gson. One inject
   * runs this twice, once for the model and once for the presenter; whether both receive the same
   * object is up to the module.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory creates the model first, and its repository manager and Gson are filled in only
   * afterwards, so they are still unset while its constructor runs.
   */
  private CategoryCommoditiesModel getCategoryCommoditiesModel() {
    return injectCategoryCommoditiesModel(CategoryCommoditiesModel_Factory.newCategoryCommoditiesModel());
  }

  private CategoryCommoditiesContract.IModel getIModel() {
    return CategoryCommoditiesModule_ProvideModelFactory.proxyProvideModel(
        categoryCommoditiesModule, getCategoryCommoditiesModel());
  }

  /**
   * Java evaluates these arguments left to right: the view, then the model (which already calls
   * gson() twice), then the application, then a second repository manager. One inject therefore
   * makes three gson() calls and one application() call.
   */
  private CategoryCommoditiesPresenter getCategoryCommoditiesPresenter() {
    return CategoryCommoditiesModule_ProvidePresenterFactory.proxyProvidePresenter(
        categoryCommoditiesModule,
        CategoryCommoditiesModule_ProvideViewFactory.proxyProvideView(
            categoryCommoditiesModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(Builder builder) {
    this.categoryCommoditiesModule = builder.categoryCommoditiesModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CategoryCommoditiesActivity categoryCommoditiesActivity) {
    injectCategoryCommoditiesActivity(categoryCommoditiesActivity);
  }

  private CategoryCommoditiesModel injectCategoryCommoditiesModel(CategoryCommoditiesModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.gson(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  private CategoryCommoditiesActivity injectCategoryCommoditiesActivity(CategoryCommoditiesActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCategoryCommoditiesPresenter());
    return instance;
  }

  public static final class Builder {
    private CategoryCommoditiesModule categoryCommoditiesModule;
    private RepositoryModule repositoryModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The checks run in this order. With nothing set, the exception names the feature module
     * first, as in "com.syvovo.uauslese.base.module.CategoryCommoditiesModule must be set".
     */
    public CategoryCommoditiesComponent build() {
      if (categoryCommoditiesModule == null) {
        throw new IllegalStateException(
            CategoryCommoditiesModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryCommoditiesComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once. Calling this again replaces the earlier
     * module, but components that were already built keep the module they copied.
     */
    public Builder categoryCommoditiesModule(CategoryCommoditiesModule categoryCommoditiesModule) {
      this.categoryCommoditiesModule = Preconditions.checkNotNull(categoryCommoditiesModule);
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
