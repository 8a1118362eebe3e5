/*
 * Supplies a LauncherContract.IModel to Dagger by passing a LauncherModel from the injected
 * provider into LauncherModule.provideModel. Both get and the static proxyProvideModel reject a
 * null result with the same message.
 */
package com.syvovo.uauslese.base.module.module;

import com.syvovo.uauslese.base.contract.LauncherContract;
import com.syvovo.uauslese.base.model.model.LauncherModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LauncherModule_ProvideModelFactory implements Factory<LauncherContract.IModel> {
  private final LauncherModule module;

  private final Provider<LauncherModel> modelProvider;

  public LauncherModule_ProvideModelFactory(LauncherModule module, Provider<LauncherModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LauncherContract.IModel get() {
    // A LauncherModel is requested from modelProvider on every call, so whether the same instance
    // comes back depends on that provider, not on this factory; a null from provideModel makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LauncherModule_ProvideModelFactory create(LauncherModule module, Provider<LauncherModel> modelProvider) {
    return new LauncherModule_ProvideModelFactory(module, modelProvider);
  }

  public static LauncherContract.IModel proxyProvideModel(LauncherModule instance, LauncherModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
