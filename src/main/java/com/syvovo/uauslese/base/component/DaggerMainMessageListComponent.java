/*
 * Fills the presenter field of a MainMessageListFragment. The presenter is built from a
 * MainMessageListModule, a RepositoryModule and an AppComponent held in this component's fields.
 * inject calls injectMainMessageListFragment, which asks getMainMessageListPresenter for a new
 * presenter. That method combines the module's view, a MainMessageListModel wrapped by getIModel,
 * the application and a RepositoryManager. The model itself is created bare and gets its
 * repository manager and Gson in injectMainMessageListModel. None of these objects is stored, so
 * every inject call repeats the full chain. Builder must have all three inputs set before build
 * will create the component.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.MainMessageListContract;
import com.syvovo.uauslese.base.model.MainMessageListModel;
import com.syvovo.uauslese.base.model.MainMessageListModel_Factory;
import com.syvovo.uauslese.base.module.MainMessageListModule;
import com.syvovo.uauslese.base.module.MainMessageListModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.MainMessageListModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.MainMessageListModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.MainMessageListPresenter;
import com.syvovo.uauslese.base.view.fragment.MainMessageListFragment;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseFragment_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerMainMessageListComponent implements MainMessageListComponent {
  private AppComponent appComponent;

  private MainMessageListModule mainMessageListModule;

  private RepositoryModule repositoryModule;

  private DaggerMainMessageListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Used both by the model's field injection and by the presenter, so one fragment injection
   * triggers two provider calls and two Gson lookups here.
   */
  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory.proxyProvideRepositoryManager(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private MainMessageListModel getMainMessageListModel() {
    return injectMainMessageListModel(MainMessageListModel_Factory.newMainMessageListModel());
  }

  /**
   * getMainMessageListModel builds and injects the model before the module turns it into the
   * contract type.
   */
  private MainMessageListContract.IModel getIModel() {
    return MainMessageListModule_ProvideModelFactory.proxyProvideModel(
        mainMessageListModule, getMainMessageListModel());
  }

  /**
   * The left-to-right argument evaluation matters for failures: a null Gson from the model step
   * throws before the application check runs.
   */
  private MainMessageListPresenter getMainMessageListPresenter() {
    return MainMessageListModule_ProvidePresenterFactory.proxyProvidePresenter(
        mainMessageListModule,
        MainMessageListModule_ProvideViewFactory.proxyProvideView(mainMessageListModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  private void initialize(final Builder builder) {
    this.mainMessageListModule = builder.mainMessageListModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MainMessageListFragment fragment) {
    injectMainMessageListFragment(fragment);
  }

  /**
   * Returns the same instance after setting its repository manager first and Gson second, each
   * with its own Gson lookup.
   */
  private MainMessageListModel injectMainMessageListModel(MainMessageListModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the presenter field is set on the fragment; any null from appComponent surfaces here as
   * an exception.
   */
  private MainMessageListFragment injectMainMessageListFragment(MainMessageListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainMessageListPresenter());
    return instance;
  }

  public static final class Builder {
    private MainMessageListModule mainMessageListModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: a builder with only appComponent set fails on MainMessageListModule first, because
     * that check comes before the other two.
     */
    public MainMessageListComponent build() {
      if (mainMessageListModule == null) {
        throw new IllegalStateException(
            MainMessageListModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainMessageListComponent(this);
    }

    /**
     * A null argument fails immediately in checkNotNull; otherwise the builder stores it and
     * returns itself for chaining.
     */
    public Builder mainMessageListModule(MainMessageListModule mainMessageListModule) {
      this.mainMessageListModule = Preconditions.checkNotNull(mainMessageListModule);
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
