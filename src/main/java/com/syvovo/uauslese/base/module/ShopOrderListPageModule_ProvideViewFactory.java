package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShopOrderListPageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopOrderListPageModule_ProvideViewFactory implements Factory<ShopOrderListPageContract.IView> {
  private final ShopOrderListPageModule module;

  public ShopOrderListPageModule_ProvideViewFactory(ShopOrderListPageModule module) {
    this.module = module;
  }

  @Override
  public ShopOrderListPageContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderListPageModule_ProvideViewFactory create(ShopOrderListPageModule module) {
    return new ShopOrderListPageModule_ProvideViewFactory(module);
  }

  public static ShopOrderListPageContract.IView proxyProvideView(ShopOrderListPageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
