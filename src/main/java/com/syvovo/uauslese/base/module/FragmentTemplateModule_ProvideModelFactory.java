/*
 * Produces a FragmentTemplateContract.IModel by passing the FragmentTemplateModel that its
 * provider yields to the module's provideModel, and it fails on a null result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FragmentTemplateContract;
import com.syvovo.uauslese.base.model.FragmentTemplateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentTemplateModule_ProvideModelFactory
    implements Factory<FragmentTemplateContract.IModel> {
  private final FragmentTemplateModule module;

  private final Provider<FragmentTemplateModel> modelProvider;

  public FragmentTemplateModule_ProvideModelFactory(
      FragmentTemplateModule module, Provider<FragmentTemplateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Calls modelProvider.get() on each invocation, so whether the model instance is shared is up to
   * that provider. If provideModel returns null, checkNotNull throws a NullPointerException with
   * the message below instead of handing null on.
   */
  @Override
  public FragmentTemplateContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentTemplateModule_ProvideModelFactory create(
      FragmentTemplateModule module, Provider<FragmentTemplateModel> modelProvider) {
    return new FragmentTemplateModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Performs the get() conversion on a model the caller supplies, bypassing any provider, under
   * the same null rule.
   */
  public static FragmentTemplateContract.IModel proxyProvideModel(
      FragmentTemplateModule instance, FragmentTemplateModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
