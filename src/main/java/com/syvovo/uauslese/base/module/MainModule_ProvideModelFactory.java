/*
 * Turns a MainModel into MainContract.IModel by passing it through MainModule.provideModel. get()
 * pulls the MainModel from its provider when called, while proxyProvideModel takes one already
 * resolved. A null from the module is rejected with NullPointerException on both paths.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MainContract;
import com.syvovo.uauslese.base.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideModelFactory implements Factory<MainContract.IModel> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideModelFactory create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Works without a provider, using the caller's MainModel under the same non-null rule.
   */
  public static MainContract.IModel proxyProvideModel(MainModule instance, MainModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
