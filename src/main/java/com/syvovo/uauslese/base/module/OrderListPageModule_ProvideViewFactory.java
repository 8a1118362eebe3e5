/*
 * Provides the OrderListPageContract view from an OrderListPageModule as a Dagger Factory,
 * guarding against null results.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderListPageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListPageModule_ProvideViewFactory implements Factory<OrderListPageContract.IView> {
  private final OrderListPageModule module;

  /**
   * The module is held in a final field, so the factory always reads the same module's view.
   */
  public OrderListPageModule_ProvideViewFactory(OrderListPageModule module) {
    this.module = module;
  }

  @Override
  public OrderListPageContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderListPageModule_ProvideViewFactory create(OrderListPageModule module) {
    return new OrderListPageModule_ProvideViewFactory(module);
  }

  public static OrderListPageContract.IView proxyProvideView(OrderListPageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
