/*
 * Provides OrderListContract.IModel: get asks the stored provider for an OrderListModel, lets the
 * module's provideModel turn it into the contract type, and throws NullPointerException instead of
 * returning null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderListContract;
import com.syvovo.uauslese.base.model.OrderListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderListModule_ProvideModelFactory implements Factory<OrderListContract.IModel> {
  private final OrderListModule module;

  private final Provider<OrderListModel> modelProvider;

  public OrderListModule_ProvideModelFactory(OrderListModule module,
      Provider<OrderListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderListContract.IModel get() {
    // The provider is called before provideModel, so a failure while obtaining the model prevents
    // the module from running.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderListModule_ProvideModelFactory create(OrderListModule module,
      Provider<OrderListModel> modelProvider) {
    return new OrderListModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Used where the module and model are already in hand; it enforces the same non-null rule as
   * get.
   */
  public static OrderListContract.IModel proxyProvideModel(OrderListModule instance,
      OrderListModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
