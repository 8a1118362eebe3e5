/*
 * Exposes RoleOrDutyModule.provideModel as a provider of RoleOrDutyContract.IModel, passing in a
 * RoleOrDutyModel fetched from the stored provider on each request.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.RoleOrDutyContract;
import com.syvovo.uauslese.base.model.RoleOrDutyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoleOrDutyModule_ProvideModelFactory implements Factory<RoleOrDutyContract.IModel> {
  private final RoleOrDutyModule module;

  private final Provider<RoleOrDutyModel> modelProvider;

  public RoleOrDutyModule_ProvideModelFactory(RoleOrDutyModule module,
      Provider<RoleOrDutyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RoleOrDutyContract.IModel get() {
    // Nothing is kept between calls, so each one reaches modelProvider and the module again. A
    // null return leads to a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoleOrDutyModule_ProvideModelFactory create(RoleOrDutyModule module,
      Provider<RoleOrDutyModel> modelProvider) {
    return new RoleOrDutyModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Direct, provider-free call for a caller that already holds the model; the null check still
   * applies.
   */
  public static RoleOrDutyContract.IModel proxyProvideModel(RoleOrDutyModule instance,
      RoleOrDutyModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
