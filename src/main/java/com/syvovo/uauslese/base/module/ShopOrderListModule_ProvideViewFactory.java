package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShopOrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopOrderListModule_ProvideViewFactory implements Factory<ShopOrderListContract.IView> {
  private final ShopOrderListModule module;

  public ShopOrderListModule_ProvideViewFactory(ShopOrderListModule module) {
    this.module = module;
  }

  @Override
  public ShopOrderListContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderListModule_ProvideViewFactory create(ShopOrderListModule module) {
    return new ShopOrderListModule_ProvideViewFactory(module);
  }

  public static ShopOrderListContract.IView proxyProvideView(ShopOrderListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
