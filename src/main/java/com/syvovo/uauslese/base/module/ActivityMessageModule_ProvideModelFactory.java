/*
 * Produces the ActivityMessageContract.IModel binding. On each get(), an ActivityMessageModel is
 * taken from the provider and handed to the module's provideModel(), and the result is checked for
 * null. A null result throws a NullPointerException with the fixed message. The static
 * proxyProvideModel() does the same work for a caller that already has the module and model in
 * hand.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ActivityMessageContract;
import com.syvovo.uauslese.base.model.ActivityMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityMessageModule_ProvideModelFactory implements Factory<ActivityMessageContract.IModel> {
  private final ActivityMessageModule module;

  /**
   * The model type is distinct from the interface returned, so the module's provideModel() decides
   * how the concrete ActivityMessageModel is exposed as ActivityMessageContract.IModel.
   */
  private final Provider<ActivityMessageModel> modelProvider;

  public ActivityMessageModule_ProvideModelFactory(
      ActivityMessageModule module, Provider<ActivityMessageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ActivityMessageContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityMessageModule_ProvideModelFactory create(
      ActivityMessageModule module, Provider<ActivityMessageModel> modelProvider) {
    return new ActivityMessageModule_ProvideModelFactory(module, modelProvider);
  }

  public static ActivityMessageContract.IModel proxyProvideModel(
      ActivityMessageModule instance, ActivityMessageModel model) {
    // Because the check wraps the module call, a module that returns null fails here rather than
    // later where the model is used.
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
