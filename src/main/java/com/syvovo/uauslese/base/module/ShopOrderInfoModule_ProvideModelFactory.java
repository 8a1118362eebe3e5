/*
 * Supplies the order-info IModel by fetching a ShopOrderInfoModel from its provider and passing it
 * to ShopOrderInfoModule.provideModel, which decides the returned object. A null from the module
 * makes both the instance path and the static path throw a NullPointerException with the fixed
 * message.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShopOrderInfoContract;
import com.syvovo.uauslese.base.model.ShopOrderInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopOrderInfoModule_ProvideModelFactory
    implements Factory<ShopOrderInfoContract.IModel> {
  private final ShopOrderInfoModule module;

  private final Provider<ShopOrderInfoModel> modelProvider;

  public ShopOrderInfoModule_ProvideModelFactory(
      ShopOrderInfoModule module, Provider<ShopOrderInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Resolves the provider on every call and caches nothing, so instance sharing is up to the
   * provider.
   */
  @Override
  public ShopOrderInfoContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderInfoModule_ProvideModelFactory create(
      ShopOrderInfoModule module, Provider<ShopOrderInfoModel> modelProvider) {
    return new ShopOrderInfoModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Starts from a model the caller has already built, with no provider lookup.
   */
  public static ShopOrderInfoContract.IModel proxyProvideModel(
      ShopOrderInfoModule instance, ShopOrderInfoModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
