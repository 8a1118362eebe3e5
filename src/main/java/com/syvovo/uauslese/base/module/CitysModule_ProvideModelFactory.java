/*
 * Supplies CitysContract.IModel for Dagger. It takes a CitysModel from its provider and passes it
 * through CitysModule.provideModel, which returns it typed as the contract interface.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CitysContract;
import com.syvovo.uauslese.base.model.CitysModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CitysModule_ProvideModelFactory implements Factory<CitysContract.IModel> {
  private final CitysModule module;

  private final Provider<CitysModel> modelProvider;

  public CitysModule_ProvideModelFactory(CitysModule module,
      Provider<CitysModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Reads the provider on every call and stores nothing. A null from provideModel raises a
   * NullPointerException with the message.
   */
  @Override
  public CitysContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitysModule_ProvideModelFactory create(CitysModule module,
      Provider<CitysModel> modelProvider) {
    return new CitysModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Gives the same wrapping and null check to a caller that already holds a CitysModel.
   */
  public static CitysContract.IModel proxyProvideModel(CitysModule instance, CitysModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
