/*
 * Maps a MainMessageListModel to MainMessageListContract.IModel through
 * MainMessageListModule.provideModel. get() resolves the concrete model from its provider at call
 * time, and proxyProvideModel accepts one directly. If the module yields null, both paths throw
 * NullPointerException with the fixed message rather than returning it.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MainMessageListContract;
import com.syvovo.uauslese.base.model.MainMessageListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainMessageListModule_ProvideModelFactory
    implements Factory<MainMessageListContract.IModel> {
  private final MainMessageListModule module;

  private final Provider<MainMessageListModel> modelProvider;

  /**
   * Keeps the module and provider as given; neither is resolved or null-checked here.
   */
  public MainMessageListModule_ProvideModelFactory(
      MainMessageListModule module, Provider<MainMessageListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainMessageListContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainMessageListModule_ProvideModelFactory create(
      MainMessageListModule module, Provider<MainMessageListModel> modelProvider) {
    return new MainMessageListModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Takes a ready MainMessageListModel instead of a provider and applies the same non-null rule.
   */
  public static MainMessageListContract.IModel proxyProvideModel(
      MainMessageListModule instance, MainMessageListModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
