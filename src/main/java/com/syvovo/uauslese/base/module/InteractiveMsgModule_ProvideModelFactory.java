/*
 * Supplies an InteractiveMsgContract.IModel by passing the InteractiveMsgModel obtained from its
 * provider into the module's provideModel, and it throws instead of returning null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.InteractiveMsgContract;
import com.syvovo.uauslese.base.model.InteractiveMsgModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveMsgModule_ProvideModelFactory
    implements Factory<InteractiveMsgContract.IModel> {
  private final InteractiveMsgModule module;

  private final Provider<InteractiveMsgModel> modelProvider;

  public InteractiveMsgModule_ProvideModelFactory(
      InteractiveMsgModule module, Provider<InteractiveMsgModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call performs a new modelProvider lookup, so whether the same model is returned twice
   * depends on that provider. A null result from provideModel is reported as a
   * NullPointerException with the message below.
   */
  @Override
  public InteractiveMsgContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractiveMsgModule_ProvideModelFactory create(
      InteractiveMsgModule module, Provider<InteractiveMsgModel> modelProvider) {
    return new InteractiveMsgModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Runs provideModel on a model the caller already has, skipping any provider, with the same null
   * rule as get().
   */
  public static InteractiveMsgContract.IModel proxyProvideModel(
      InteractiveMsgModule instance, InteractiveMsgModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
