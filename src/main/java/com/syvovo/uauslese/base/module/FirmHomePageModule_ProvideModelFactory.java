/*
 * Supplies a FirmHomePageContract.IModel by taking a FirmHomePageModel from its provider and
 * passing it through the module's provideModel, and it rejects a null result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FirmHomePageContract;
import com.syvovo.uauslese.base.model.FirmHomePageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirmHomePageModule_ProvideModelFactory
    implements Factory<FirmHomePageContract.IModel> {
  private final FirmHomePageModule module;

  private final Provider<FirmHomePageModel> modelProvider;

  public FirmHomePageModule_ProvideModelFactory(
      FirmHomePageModule module, Provider<FirmHomePageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Reads modelProvider again on every call, so whether callers share one model depends on how
   * that provider is bound. A null from provideModel becomes a NullPointerException that carries
   * the message below.
   */
  @Override
  public FirmHomePageContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirmHomePageModule_ProvideModelFactory create(
      FirmHomePageModule module, Provider<FirmHomePageModel> modelProvider) {
    return new FirmHomePageModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Does the same conversion as get() but takes a model that is already built, so no provider is
   * consulted; the null check still applies.
   */
  public static FirmHomePageContract.IModel proxyProvideModel(
      FirmHomePageModule instance, FirmHomePageModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
