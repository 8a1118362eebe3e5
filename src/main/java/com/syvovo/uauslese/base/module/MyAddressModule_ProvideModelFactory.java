/*
 * Binds MyAddressModel to MyAddressContract.IModel via MyAddressModule.provideModel. get() draws
 * the MyAddressModel from its provider on each call, while proxyProvideModel receives one
 * directly. A null result from the module is rejected with NullPointerException in both methods.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MyAddressContract;
import com.syvovo.uauslese.base.model.MyAddressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAddressModule_ProvideModelFactory
    implements Factory<MyAddressContract.IModel> {
  private final MyAddressModule module;

  private final Provider<MyAddressModel> modelProvider;

  /**
   * Stores the module and provider without checking them; resolution waits for get().
   */
  public MyAddressModule_ProvideModelFactory(
      MyAddressModule module, Provider<MyAddressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyAddressContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAddressModule_ProvideModelFactory create(
      MyAddressModule module, Provider<MyAddressModel> modelProvider) {
    return new MyAddressModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * For a MyAddressModel already in hand; same non-null rule as get().
   */
  public static MyAddressContract.IModel proxyProvideModel(
      MyAddressModule instance, MyAddressModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
