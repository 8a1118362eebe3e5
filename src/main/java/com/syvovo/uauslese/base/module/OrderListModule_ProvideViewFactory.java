/*
 * Adapts OrderListModule's provideView to a Dagger Factory with a null guard on each result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideViewFactory implements Factory<OrderListContract.IView> {
  private final OrderListModule module;

  /**
   * Binds this factory to one module for its lifetime.
   */
  public OrderListModule_ProvideViewFactory(OrderListModule module) {
    this.module = module;
  }

  @Override
  public OrderListContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderListModule_ProvideViewFactory create(OrderListModule module) {
    return new OrderListModule_ProvideViewFactory(module);
  }

  /**
   * Same guarded call for a module passed as an argument.
   */
  public static OrderListContract.IView proxyProvideView(OrderListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
