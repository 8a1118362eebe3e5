package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowDefaultRefundAddressModule_ProvideViewFactory implements Factory<ShowDefaultRefundAddressContract.IView> {
  private final ShowDefaultRefundAddressModule module;

  public ShowDefaultRefundAddressModule_ProvideViewFactory(ShowDefaultRefundAddressModule module) {
    this.module = module;
  }

  @Override
  public ShowDefaultRefundAddressContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShowDefaultRefundAddressModule_ProvideViewFactory create(ShowDefaultRefundAddressModule module) {
    return new ShowDefaultRefundAddressModule_ProvideViewFactory(module);
  }

  public static ShowDefaultRefundAddressContract.IView proxyProvideView(ShowDefaultRefundAddressModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
