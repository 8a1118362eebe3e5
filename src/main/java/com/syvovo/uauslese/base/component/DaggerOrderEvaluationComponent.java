/*
 * Connects OrderEvaluationActivity to an OrderEvaluationPresenter using Dagger's static provider
 * proxies. The component holds only the module, repository module and app component that its
 * Builder required, set once at construction. inject triggers the presenter getter, which
 * evaluates the view, the model chain, the application and a repository manager in that order. It
 * passes them to the module's presenter provider. The model chain itself creates a model and
 * injects its repository manager and gson. Because no result is stored, two inject calls rebuild
 * the graph twice.
 */
package com.syvovo.uauslese.base.component;

import com.syvovo.uauslese.base.contract.OrderEvaluationContract;
import com.syvovo.uauslese.base.model.OrderEvaluationModel;
import com.syvovo.uauslese.base.model.OrderEvaluationModel_Factory;
import com.syvovo.uauslese.base.module.OrderEvaluationModule;
import com.syvovo.uauslese.base.module.OrderEvaluationModule_ProvideModelFactory;
import com.syvovo.uauslese.base.module.OrderEvaluationModule_ProvidePresenterFactory;
import com.syvovo.uauslese.base.module.OrderEvaluationModule_ProvideViewFactory;
import com.syvovo.uauslese.base.presenter.OrderEvaluationPresenter;
import com.syvovo.uauslese.base.view.activity.OrderEvaluationActivity;
import com.syvovo.uauslese.baselib.base.AppComponent;
import com.syvovo.uauslese.baselib.base.BaseActivity_MembersInjector;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.net.RepositoryModule;
import com.syvovo.uauslese.baselib.net.RepositoryModule_ProvideRepositoryManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerOrderEvaluationComponent implements OrderEvaluationComponent {
  private AppComponent appComponent;

  /**
   * Passed to every provider proxy as the receiver for its provide methods, including the view
   * provider.
   */
  private OrderEvaluationModule orderEvaluationModule;

  private RepositoryModule repositoryModule;

  private DaggerOrderEvaluationComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RepositoryManager getRepositoryManager() {
    return RepositoryModule_ProvideRepositoryManagerFactory
        .proxyProvideRepositoryManager(
            repositoryModule,
            Preconditions.checkNotNull(
                appComponent.gson(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new model is requested from its factory on each call and passed straight to field injection.
   */
  private OrderEvaluationModel getOrderEvaluationModel() {
    return injectOrderEvaluationModel(OrderEvaluationModel_Factory.newOrderEvaluationModel());
  }

  private OrderEvaluationContract.IModel getIModel() {
    return OrderEvaluationModule_ProvideModelFactory.proxyProvideModel(
        orderEvaluationModule,
        getOrderEvaluationModel());
  }

  private OrderEvaluationPresenter getOrderEvaluationPresenter() {
    // The view is taken from the module with no other input, so all presenters from this component
    // get it from the same module object.
    return OrderEvaluationModule_ProvidePresenterFactory.proxyProvidePresenter(
        orderEvaluationModule,
        OrderEvaluationModule_ProvideViewFactory.proxyProvideView(orderEvaluationModule),
        getIModel(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        getRepositoryManager());
  }

  /**
   * The builder is not retained; building again from the same builder yields a separate component
   * sharing the same module objects.
   */
  private void initialize(final Builder builder) {
    this.orderEvaluationModule = builder.orderEvaluationModule;
    this.repositoryModule = builder.repositoryModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OrderEvaluationActivity activity) {
    injectOrderEvaluationActivity(activity);
  }

  /**
   * Both inherited fields are set through the base model's injector; gson is fetched separately
   * from the call inside getRepositoryManager.
   */
  private OrderEvaluationModel injectOrderEvaluationModel(OrderEvaluationModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, getRepositoryManager());
    BaseModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrderEvaluationActivity injectOrderEvaluationActivity(OrderEvaluationActivity instance) {
    // Presenter creation runs before the assignment, so a failure leaves the activity's mPresenter
    // as it was.
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderEvaluationPresenter());
    return instance;
  }

  public static final class Builder {
    private OrderEvaluationModule orderEvaluationModule;

    private RepositoryModule repositoryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming the first unset dependency, checking the
     * module, then the repository module, then the app component.
     */
    public OrderEvaluationComponent build() {
      if (orderEvaluationModule == null) {
        throw new IllegalStateException(
            OrderEvaluationModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderEvaluationComponent(this);
    }

    public Builder orderEvaluationModule(OrderEvaluationModule orderEvaluationModule) {
      // checkNotNull throws NullPointerException for null, so an explicit null never reaches
      // build's missing-value check.
      this.orderEvaluationModule = Preconditions.checkNotNull(orderEvaluationModule);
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
