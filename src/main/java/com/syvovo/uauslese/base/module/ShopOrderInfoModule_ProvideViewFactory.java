package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShopOrderInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopOrderInfoModule_ProvideViewFactory implements Factory<ShopOrderInfoContract.IView> {
  private final ShopOrderInfoModule module;

  public ShopOrderInfoModule_ProvideViewFactory(ShopOrderInfoModule module) {
    this.module = module;
  }

  @Override
  public ShopOrderInfoContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopOrderInfoModule_ProvideViewFactory create(ShopOrderInfoModule module) {
    return new ShopOrderInfoModule_ProvideViewFactory(module);
  }

  public static ShopOrderInfoContract.IView proxyProvideView(ShopOrderInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
