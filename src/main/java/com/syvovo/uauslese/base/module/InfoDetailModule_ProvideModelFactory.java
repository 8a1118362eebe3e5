/*
 * Yields an InfoDetailContract.IModel by handing the InfoDetailModel from its provider to the
 * module's provideModel, and a null result is refused.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.InfoDetailContract;
import com.syvovo.uauslese.base.model.InfoDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoDetailModule_ProvideModelFactory
    implements Factory<InfoDetailContract.IModel> {
  private final InfoDetailModule module;

  private final Provider<InfoDetailModel> modelProvider;

  public InfoDetailModule_ProvideModelFactory(
      InfoDetailModule module, Provider<InfoDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Calls modelProvider afresh for each request, so instance reuse follows that provider's
   * binding. A null from provideModel becomes a NullPointerException with the message that
   * follows.
   */
  @Override
  public InfoDetailContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InfoDetailModule_ProvideModelFactory create(
      InfoDetailModule module, Provider<InfoDetailModel> modelProvider) {
    return new InfoDetailModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Converts an existing model directly through provideModel, without a provider, and applies the
   * same null check as get().
   */
  public static InfoDetailContract.IModel proxyProvideModel(
      InfoDetailModule instance, InfoDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
