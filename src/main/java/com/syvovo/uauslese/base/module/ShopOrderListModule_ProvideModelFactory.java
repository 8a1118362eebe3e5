/*
 * Supplies the order-list IModel by taking a ShopOrderListModel from its provider and passing it
 * through ShopOrderListModule.provideModel. Whatever the module returns is handed back unless it
 * is null. A null result throws a NullPointerException with the fixed message in both the instance
 * path and the static path.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShopOrderListContract;
import com.syvovo.uauslese.base.model.ShopOrderListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopOrderListModule_ProvideModelFactory 
    implements Factory<ShopOrderListContract.IModel> {
  private final ShopOrderListModule module;

  private final Provider<ShopOrderListModel> modelProvider;

  public ShopOrderListModule_ProvideModelFactory(
      ShopOrderListModule module, Provider<ShopOrderListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call reads the provider once and makes one module call; no result is kept between calls.
   */
  @Override
  public ShopOrderListContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderListModule_ProvideModelFactory create(
      ShopOrderListModule module, Provider<ShopOrderListModel> modelProvider) {
    return new ShopOrderListModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Takes a ready ShopOrderListModel, so no provider is involved.
   */
  public static ShopOrderListContract.IModel proxyProvideModel(
      ShopOrderListModule instance, ShopOrderListModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
