/*
 * Yields the Add2CartContract.IModel binding. get() obtains an Add2CartModel from modelProvider
 * and passes it through the module's provideModel(). It then enforces a non-null result with
 * Preconditions.checkNotNull. proxyProvideModel() repeats that call and check for an explicit
 * module and model.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.Add2CartContract;
import com.syvovo.uauslese.base.model.Add2CartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Add2CartModule_ProvideModelFactory implements Factory<Add2CartContract.IModel> {
  private final Add2CartModule module;

  private final Provider<Add2CartModel> modelProvider;

  public Add2CartModule_ProvideModelFactory(
      Add2CartModule module, Provider<Add2CartModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Add2CartContract.IModel get() {
    // A null from provideModel() throws a NullPointerException here, so consumers of the binding
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Add2CartModule_ProvideModelFactory create(
      Add2CartModule module, Provider<Add2CartModel> modelProvider) {
    return new Add2CartModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * The caller supplies the model, so no provider lookup happens and the same model object can be
   * reused across calls.
   */
  public static Add2CartContract.IModel proxyProvideModel(
      Add2CartModule instance, Add2CartModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
