/*
 * Provides FindListContract.IModel to Dagger. It obtains a FindListModel from its provider and
 * routes it through FindListModule.provideModel, whose return value is typed as the contract
 * interface. Nothing is kept between calls.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FindListContract;
import com.syvovo.uauslese.base.model.FindListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindListModule_ProvideModelFactory implements Factory<FindListContract.IModel> {
  private final FindListModule module;

  private final Provider<FindListModel> modelProvider;

  public FindListModule_ProvideModelFactory(FindListModule module,
      Provider<FindListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Resolves the provider afresh each time. A null from the module is rejected with a
   * NullPointerException carrying the message.
   */
  @Override
  public FindListContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindListModule_ProvideModelFactory create(FindListModule module,
      Provider<FindListModel> modelProvider) {
    return new FindListModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Same module call for a FindListModel the caller already has, with the identical null check.
   */
  public static FindListContract.IModel proxyProvideModel(FindListModule instance,
      FindListModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
