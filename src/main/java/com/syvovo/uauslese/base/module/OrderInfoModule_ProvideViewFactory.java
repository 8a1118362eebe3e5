/*
 * Lets Dagger pull the OrderInfoContract view out of an OrderInfoModule, throwing instead of
 * returning null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderInfoModule_ProvideViewFactory implements Factory<OrderInfoContract.IView> {
  private final OrderInfoModule module;

  public OrderInfoModule_ProvideViewFactory(OrderInfoModule module) {
    this.module = module;
  }

  @Override
  public OrderInfoContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderInfoModule_ProvideViewFactory create(OrderInfoModule module) {
    return new OrderInfoModule_ProvideViewFactory(module);
  }

  /**
   * Static variant of get() for a module passed in directly.
   */
  public static OrderInfoContract.IView proxyProvideView(OrderInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
