/*
 * Supplies LocationContract.IModel by taking a LocationModel from its provider and passing it
 * through LocationModule.provideModel, which decides what object is exposed under the interface
 * type. get() resolves the provider at call time, while proxyProvideModel takes a LocationModel
 * already in hand. Both throw NullPointerException if the module returns null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.LocationContract;
import com.syvovo.uauslese.base.model.LocationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideModelFactory implements Factory<LocationContract.IModel> {
  private final LocationModule module;

  private final Provider<LocationModel> modelProvider;

  public LocationModule_ProvideModelFactory(
      LocationModule module, Provider<LocationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationModule_ProvideModelFactory create(
      LocationModule module, Provider<LocationModel> modelProvider) {
    return new LocationModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Used when the LocationModel is already resolved; it follows the same null rule as get().
   */
  public static LocationContract.IModel proxyProvideModel(
      LocationModule instance, LocationModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
