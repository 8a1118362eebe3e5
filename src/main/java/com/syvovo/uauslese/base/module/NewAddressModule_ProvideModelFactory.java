/*
 * Provides NewAddressContract.IModel by taking a NewAddressModel from its provider and passing it
 * through the module's provideModel; get and proxyProvideModel both lead to that same call guarded
 * by a null check.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.NewAddressContract;
import com.syvovo.uauslese.base.model.NewAddressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewAddressModule_ProvideModelFactory implements Factory<NewAddressContract.IModel> {
  private final NewAddressModule module;

  private final Provider<NewAddressModel> modelProvider;

  public NewAddressModule_ProvideModelFactory(NewAddressModule module,
      Provider<NewAddressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewAddressContract.IModel get() {
    // A null from provideModel becomes a NullPointerException carrying the message below, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewAddressModule_ProvideModelFactory create(NewAddressModule module,
      Provider<NewAddressModel> modelProvider) {
    // Stores the arguments unchecked; a null module or provider surfaces only as a
    // NullPointerException once get runs.
    return new NewAddressModule_ProvideModelFactory(module, modelProvider);
  }

  public static NewAddressContract.IModel proxyProvideModel(NewAddressModule instance,
      NewAddressModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
