/*
 * Gives Dagger a FirmCenterContract.IModel. It fetches a FirmCenterModel from its provider and
 * passes it through FirmCenterModule.provideModel, which returns it under the contract type. The
 * factory stores no model, so every request calls the module again.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FirmCenterContract;
import com.syvovo.uauslese.base.model.FirmCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirmCenterModule_ProvideModelFactory implements Factory<FirmCenterContract.IModel> {
  private final FirmCenterModule module;

  private final Provider<FirmCenterModel> modelProvider;

  public FirmCenterModule_ProvideModelFactory(FirmCenterModule module,
      Provider<FirmCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * One modelProvider lookup per call. A null result from the module is converted into a
   * NullPointerException with the message.
   */
  @Override
  public FirmCenterContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirmCenterModule_ProvideModelFactory create(FirmCenterModule module,
      Provider<FirmCenterModel> modelProvider) {
    return new FirmCenterModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Runs provideModel on a FirmCenterModel the caller supplies, skipping the provider and keeping
   * the null check.
   */
  public static FirmCenterContract.IModel proxyProvideModel(FirmCenterModule instance,
      FirmCenterModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
