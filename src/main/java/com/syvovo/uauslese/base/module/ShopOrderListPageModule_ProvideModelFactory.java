/*
 * Supplies the order-list-page IModel by fetching a ShopOrderListPageModel from its provider and
 * passing it through ShopOrderListPageModule.provideModel. The module decides which object is
 * returned. Both the instance path and the static path throw a NullPointerException with the fixed
 * message if that result is null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShopOrderListPageContract;
import com.syvovo.uauslese.base.model.ShopOrderListPageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopOrderListPageModule_ProvideModelFactory 
    implements Factory<ShopOrderListPageContract.IModel> {
  private final ShopOrderListPageModule module;

  private final Provider<ShopOrderListPageModel> modelProvider;

  public ShopOrderListPageModule_ProvideModelFactory(
      ShopOrderListPageModule module, Provider<ShopOrderListPageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is resolved anew on every call, so any reuse of the model depends on the
   * provider, not on this factory.
   */
  @Override
  public ShopOrderListPageContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderListPageModule_ProvideModelFactory create(
      ShopOrderListPageModule module, Provider<ShopOrderListPageModel> modelProvider) {
    return new ShopOrderListPageModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Works from a model the caller has already resolved, with no provider lookup.
   */
  public static ShopOrderListPageContract.IModel proxyProvideModel(
      ShopOrderListPageModule instance, ShopOrderListPageModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
