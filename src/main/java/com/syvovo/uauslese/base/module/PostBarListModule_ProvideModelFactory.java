/*
 * Turns PostBarListModule.provideModel into a provider of PostBarListContract.IModel: it fetches a
 * PostBarListModel from its provider and returns whatever the module makes of it.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostBarListContract;
import com.syvovo.uauslese.base.model.PostBarListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostBarListModule_ProvideModelFactory implements Factory<PostBarListContract.IModel> {
  private final PostBarListModule module;

  private final Provider<PostBarListModel> modelProvider;

  public PostBarListModule_ProvideModelFactory(PostBarListModule module,
      Provider<PostBarListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PostBarListContract.IModel get() {
    // Each call fetches modelProvider.get() anew. A null result from provideModel raises a
    // NullPointerException with the message below rather than being returned.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostBarListModule_ProvideModelFactory create(PostBarListModule module,
      Provider<PostBarListModel> modelProvider) {
    return new PostBarListModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Direct path for a caller that already has a model; the same non-null rule applies to the
   * module's answer.
   */
  public static PostBarListContract.IModel proxyProvideModel(PostBarListModule instance,
      PostBarListModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
