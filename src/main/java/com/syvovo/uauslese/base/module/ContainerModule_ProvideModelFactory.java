/*
 * Hands Dagger a ContainerContract.IModel. It fetches a ContainerModel from its provider and lets
 * ContainerModule.provideModel return it as the contract type. There is no caching, so the module
 * is consulted on every request.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ContainerContract;
import com.syvovo.uauslese.base.model.ContainerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContainerModule_ProvideModelFactory implements Factory<ContainerContract.IModel> {
  private final ContainerModule module;

  private final Provider<ContainerModel> modelProvider;

  public ContainerModule_ProvideModelFactory(ContainerModule module,
      Provider<ContainerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Calls modelProvider.get once per invocation. A null result from provideModel is turned into a
   * NullPointerException with the message.
   */
  @Override
  public ContainerContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContainerModule_ProvideModelFactory create(ContainerModule module,
      Provider<ContainerModel> modelProvider) {
    return new ContainerModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Applies provideModel to an existing ContainerModel, bypassing any provider, with the same null
   * check.
   */
  public static ContainerContract.IModel proxyProvideModel(ContainerModule instance,
      ContainerModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
