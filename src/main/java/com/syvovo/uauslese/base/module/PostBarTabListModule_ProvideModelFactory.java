/*
 * Wraps PostBarTabListModule.provideModel as a provider of PostBarTabListContract.IModel, taking a
 * PostBarTabListModel from the stored provider each time and returning the module's result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostBarTabListContract;
import com.syvovo.uauslese.base.model.PostBarTabListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostBarTabListModule_ProvideModelFactory implements Factory<PostBarTabListContract.IModel> {
  private final PostBarTabListModule module;

  private final Provider<PostBarTabListModel> modelProvider;

  public PostBarTabListModule_ProvideModelFactory(PostBarTabListModule module,
      Provider<PostBarTabListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PostBarTabListContract.IModel get() {
    // There is no caching; each call goes through modelProvider and the module again. A null
    // result causes a NullPointerException with the message below instead of a null return.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostBarTabListModule_ProvideModelFactory create(PostBarTabListModule module,
      Provider<PostBarTabListModel> modelProvider) {
    return new PostBarTabListModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Same null-checked module call for a caller that already has the model, bypassing the provider.
   */
  public static PostBarTabListContract.IModel proxyProvideModel(PostBarTabListModule instance,
      PostBarTabListModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
