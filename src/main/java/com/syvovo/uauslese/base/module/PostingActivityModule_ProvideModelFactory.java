/*
 * Presents PostingActivityModule.provideModel as a provider of PostingActivityContract.IModel: a
 * PostingActivityModel from the stored provider goes in, and the module's result comes out.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostingActivityContract;
import com.syvovo.uauslese.base.model.PostingActivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostingActivityModule_ProvideModelFactory implements Factory<PostingActivityContract.IModel> {
  private final PostingActivityModule module;

  private final Provider<PostingActivityModel> modelProvider;

  public PostingActivityModule_ProvideModelFactory(PostingActivityModule module,
      Provider<PostingActivityModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PostingActivityContract.IModel get() {
    // Every call reaches modelProvider and the module afresh, with nothing cached. A null from
    // provideModel is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostingActivityModule_ProvideModelFactory create(PostingActivityModule module,
      Provider<PostingActivityModel> modelProvider) {
    return new PostingActivityModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Provider-free route for a caller that already holds a PostingActivityModel, with the same
   * guard against a null result.
   */
  public static PostingActivityContract.IModel proxyProvideModel(PostingActivityModule instance,
      PostingActivityModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
