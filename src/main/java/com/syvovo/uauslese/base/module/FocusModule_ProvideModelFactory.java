/*
 * Turns a FocusModel from its provider into a FocusContract.IModel through the module's
 * provideModel, and it refuses a null result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FocusContract;
import com.syvovo.uauslese.base.model.FocusModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FocusModule_ProvideModelFactory
    implements Factory<FocusContract.IModel> {
  private final FocusModule module;

  private final Provider<FocusModel> modelProvider;

  public FocusModule_ProvideModelFactory(
      FocusModule module, Provider<FocusModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Queries modelProvider once per call, so any reuse of the model depends on that provider's
   * binding. A null return from provideModel is turned into a NullPointerException with the
   * message shown.
   */
  @Override
  public FocusContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FocusModule_ProvideModelFactory create(
      FocusModule module, Provider<FocusModel> modelProvider) {
    return new FocusModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider and converts the given model directly, with the same null check as get().
   */
  public static FocusContract.IModel proxyProvideModel(
      FocusModule instance, FocusModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
