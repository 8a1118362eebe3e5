/*
 * Yields the OrderEvaluationContract.IModel binding: each get fetches an OrderEvaluationModel from
 * the provider, passes it to the module's provideModel and returns the result only if it is
 * non-null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.OrderEvaluationContract;
import com.syvovo.uauslese.base.model.OrderEvaluationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderEvaluationModule_ProvideModelFactory implements Factory<OrderEvaluationContract.IModel> {
  /**
   * Holds the module instance whose provideModel converts the concrete model into the contract
   * type.
   */
  private final OrderEvaluationModule module;

  private final Provider<OrderEvaluationModel> modelProvider;

  public OrderEvaluationModule_ProvideModelFactory(OrderEvaluationModule module,
      Provider<OrderEvaluationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderEvaluationContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderEvaluationModule_ProvideModelFactory create(OrderEvaluationModule module,
      Provider<OrderEvaluationModel> modelProvider) {
    return new OrderEvaluationModule_ProvideModelFactory(module, modelProvider);
  }

  public static OrderEvaluationContract.IModel proxyProvideModel(OrderEvaluationModule instance,
      OrderEvaluationModel model) {
    // Skips the provider entirely, for callers that already have an OrderEvaluationModel; the null
    // check and message match get.
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
