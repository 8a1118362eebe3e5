/*
 * Turns an OrderInfoModel from its provider into the OrderInfoContract.IModel binding via the
 * module's provideModel, refusing a null result; the static create and proxyProvideModel mirror
 * the constructor and get.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderInfoContract;
import com.syvovo.uauslese.base.model.OrderInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderInfoModule_ProvideModelFactory implements Factory<OrderInfoContract.IModel> {
  private final OrderInfoModule module;

  /**
   * Asked for a model on every get call; this class stores no model itself.
   */
  private final Provider<OrderInfoModel> modelProvider;

  public OrderInfoModule_ProvideModelFactory(OrderInfoModule module,
      Provider<OrderInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderInfoContract.IModel get() {
    // checkNotNull returns its argument unchanged when non-null and throws NullPointerException
    // with this message otherwise.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderInfoModule_ProvideModelFactory create(OrderInfoModule module,
      Provider<OrderInfoModel> modelProvider) {
    return new OrderInfoModule_ProvideModelFactory(module, modelProvider);
  }

  public static OrderInfoContract.IModel proxyProvideModel(OrderInfoModule instance,
      OrderInfoModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
