/*
 * Supplies a GoodDetailContract.IModel by routing the GoodDetailModel from its provider through
 * the module's provideModel, and it does not allow a null result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.GoodDetailContract;
import com.syvovo.uauslese.base.model.GoodDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodDetailModule_ProvideModelFactory
    implements Factory<GoodDetailContract.IModel> {
  private final GoodDetailModule module;

  private final Provider<GoodDetailModel> modelProvider;

  public GoodDetailModule_ProvideModelFactory(
      GoodDetailModule module, Provider<GoodDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is asked again on each call, so instance reuse depends on its binding. A null
   * from provideModel becomes a NullPointerException with the message below.
   */
  @Override
  public GoodDetailContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodDetailModule_ProvideModelFactory create(
      GoodDetailModule module, Provider<GoodDetailModel> modelProvider) {
    return new GoodDetailModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Converts a model the caller already holds, without any provider lookup, and keeps the same
   * null check.
   */
  public static GoodDetailContract.IModel proxyProvideModel(
      GoodDetailModule instance, GoodDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
