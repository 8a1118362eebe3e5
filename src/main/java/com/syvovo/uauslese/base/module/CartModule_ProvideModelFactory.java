/*
 * Provides the CartContract.IModel binding. Each get() takes a CartModel from the provider, runs
 * it through CartModule.provideModel(), and throws a NullPointerException if the result is null.
 * proxyProvideModel() does the same with arguments supplied directly.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CartContract;
import com.syvovo.uauslese.base.model.CartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartModule_ProvideModelFactory implements Factory<CartContract.IModel> {
  private final CartModule module;

  private final Provider<CartModel> modelProvider;

  public CartModule_ProvideModelFactory(
      CartModule module, Provider<CartModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CartContract.IModel get() {
    // The provider is consulted on every call, so the model's lifetime follows the provider's
    // scope, not this factory's.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CartModule_ProvideModelFactory create(
      CartModule module, Provider<CartModel> modelProvider) {
    return new CartModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * The same null rule as get() applies, and the message is identical.
   */
  public static CartContract.IModel proxyProvideModel(
      CartModule instance, CartModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
