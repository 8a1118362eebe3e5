/*
 * Exposes ConfirmOrderContract.IModel to Dagger. It takes the concrete ConfirmOrderModel from a
 * provider and returns whatever ConfirmOrderModule.provideModel makes of it. The factory holds no
 * cached model between calls.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ConfirmOrderContract;
import com.syvovo.uauslese.base.model.ConfirmOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmOrderModule_ProvideModelFactory implements Factory<ConfirmOrderContract.IModel> {
  private final ConfirmOrderModule module;

  private final Provider<ConfirmOrderModel> modelProvider;

  public ConfirmOrderModule_ProvideModelFactory(ConfirmOrderModule module,
      Provider<ConfirmOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call reads modelProvider once and then delegates. If the module yields null, a
   * NullPointerException with the message is thrown instead of a null being returned.
   */
  @Override
  public ConfirmOrderContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfirmOrderModule_ProvideModelFactory create(ConfirmOrderModule module,
      Provider<ConfirmOrderModel> modelProvider) {
    return new ConfirmOrderModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider and applies the module method to the supplied ConfirmOrderModel, with the
   * identical null check.
   */
  public static ConfirmOrderContract.IModel proxyProvideModel(ConfirmOrderModule instance,
      ConfirmOrderModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
