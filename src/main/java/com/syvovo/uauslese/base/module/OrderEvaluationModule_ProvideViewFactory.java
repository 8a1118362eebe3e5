/*
 * Feeds OrderEvaluationModule's view into Dagger through the Factory interface and a static
 * helper, both checking for null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderEvaluationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderEvaluationModule_ProvideViewFactory implements Factory<OrderEvaluationContract.IView> {
  private final OrderEvaluationModule module;

  /**
   * Stores the module whose view get() will read.
   */
  public OrderEvaluationModule_ProvideViewFactory(OrderEvaluationModule module) {
    this.module = module;
  }

  @Override
  public OrderEvaluationContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderEvaluationModule_ProvideViewFactory create(OrderEvaluationModule module) {
    return new OrderEvaluationModule_ProvideViewFactory(module);
  }

  /**
   * Null-checked lookup on an explicit module instance.
   */
  public static OrderEvaluationContract.IView proxyProvideView(OrderEvaluationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
