/*
 * Yields FindWebContract.IModel for Dagger. It draws a FindWebModel from its provider and returns
 * FindWebModule.provideModel's result typed as the contract. Because nothing is cached, each
 * request runs the module method again.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FindWebContract;
import com.syvovo.uauslese.base.model.FindWebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindWebModule_ProvideModelFactory implements Factory<FindWebContract.IModel> {
  private final FindWebModule module;

  private final Provider<FindWebModel> modelProvider;

  public FindWebModule_ProvideModelFactory(FindWebModule module,
      Provider<FindWebModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Reads modelProvider once per call. If provideModel hands back null, a NullPointerException
   * with the message is thrown.
   */
  @Override
  public FindWebContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindWebModule_ProvideModelFactory create(FindWebModule module,
      Provider<FindWebModel> modelProvider) {
    return new FindWebModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider for a caller holding a FindWebModel; the null check is unchanged.
   */
  public static FindWebContract.IModel proxyProvideModel(FindWebModule instance,
      FindWebModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
