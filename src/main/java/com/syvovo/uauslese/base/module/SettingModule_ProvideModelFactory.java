/*
 * Supplies the setting IModel by taking a SettingModel from its provider and passing it to
 * SettingModule.provideModel. The instance path and the static path both raise a
 * NullPointerException with the fixed message if the module returns null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.SettingContract;
import com.syvovo.uauslese.base.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideModelFactory implements Factory<SettingContract.IModel> {
  private final SettingModule module;

  private final Provider<SettingModel> modelProvider;

  public SettingModule_ProvideModelFactory(
      SettingModule module, Provider<SettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Reads the provider afresh on each call, so any reuse of the model comes from the provider
   * rather than from this factory.
   */
  @Override
  public SettingContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideModelFactory create(
      SettingModule module, Provider<SettingModel> modelProvider) {
    return new SettingModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Works on an already-built SettingModel without any provider.
   */
  public static SettingContract.IModel proxyProvideModel(
      SettingModule instance, SettingModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
