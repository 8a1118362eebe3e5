/*
 * Provides ModifyNicknameContract.IModel by obtaining a ModifyNicknameModel from its provider and
 * passing it to ModifyNicknameModule.provideModel, which returns the object bound to the
 * interface. proxyProvideModel is the direct form for an existing model instance. When the module
 * returns null, both methods throw NullPointerException with the fixed message.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ModifyNicknameContract;
import com.syvovo.uauslese.base.model.ModifyNicknameModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifyNicknameModule_ProvideModelFactory
    implements Factory<ModifyNicknameContract.IModel> {
  private final ModifyNicknameModule module;

  private final Provider<ModifyNicknameModel> modelProvider;

  /**
   * References are stored as passed; a null provider would only fail once get() calls it.
   */
  public ModifyNicknameModule_ProvideModelFactory(
      ModifyNicknameModule module, Provider<ModifyNicknameModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ModifyNicknameContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModifyNicknameModule_ProvideModelFactory create(
      ModifyNicknameModule module, Provider<ModifyNicknameModel> modelProvider) {
    return new ModifyNicknameModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Accepts a resolved ModifyNicknameModel and skips the provider; the null rule is unchanged.
   */
  public static ModifyNicknameContract.IModel proxyProvideModel(
      ModifyNicknameModule instance, ModifyNicknameModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
