/*
 * Maps a HomeModel taken from its provider to a HomeContract.IModel via the module's provideModel,
 * and it rejects null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.HomeContract;
import com.syvovo.uauslese.base.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideModelFactory
    implements Factory<HomeContract.IModel> {
  private final HomeModule module;

  private final Provider<HomeModel> modelProvider;

  public HomeModule_ProvideModelFactory(HomeModule module,
      Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Looks up modelProvider on every call, so sharing depends on that provider. A null result from
   * provideModel throws a NullPointerException with the given message.
   */
  @Override
  public HomeContract.IModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideModelFactory create(HomeModule module,
      Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Applies provideModel to a supplied model with no provider involved, under the same null check.
   */
  public static HomeContract.IModel proxyProvideModel(HomeModule instance,
      HomeModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
