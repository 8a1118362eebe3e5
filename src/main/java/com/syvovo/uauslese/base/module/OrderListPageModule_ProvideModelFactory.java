/*
 * Supplies the OrderListPageContract.IModel binding by feeding an OrderListPageModel from its
 * provider into the module's provideModel, guarding against a null return.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderListPageContract;
import com.syvovo.uauslese.base.model.OrderListPageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderListPageModule_ProvideModelFactory implements Factory<OrderListPageContract.IModel> {
  /**
   * Fixed at construction; every get call delegates to this module.
   */
  private final OrderListPageModule module;

  private final Provider<OrderListPageModel> modelProvider;

  public OrderListPageModule_ProvideModelFactory(OrderListPageModule module,
      Provider<OrderListPageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderListPageContract.IModel get() {
    // A fresh provider lookup and provideModel call happen on each get; a null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderListPageModule_ProvideModelFactory create(OrderListPageModule module,
      Provider<OrderListPageModel> modelProvider) {
    return new OrderListPageModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Provider-free variant with the identical null check, for callers already holding the model.
   */
  public static OrderListPageContract.IModel proxyProvideModel(OrderListPageModule instance,
      OrderListPageModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
