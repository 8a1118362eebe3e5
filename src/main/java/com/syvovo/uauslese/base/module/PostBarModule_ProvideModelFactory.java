/*
 * Exposes PostBarModule.provideModel as a provider of PostBarContract.IModel, feeding it a
 * PostBarModel taken from the stored provider on each request.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostBarContract;
import com.syvovo.uauslese.base.model.PostBarModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostBarModule_ProvideModelFactory implements Factory<PostBarContract.IModel> {
  private final PostBarModule module;

  private final Provider<PostBarModel> modelProvider;

  public PostBarModule_ProvideModelFactory(PostBarModule module,
      Provider<PostBarModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PostBarContract.IModel get() {
    // Nothing is cached, so every call reaches modelProvider and the module again. A null return
    // triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostBarModule_ProvideModelFactory create(PostBarModule module,
      Provider<PostBarModel> modelProvider) {
    return new PostBarModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * For a caller that already holds a PostBarModel; the module's result is checked for null just
   * as in get().
   */
  public static PostBarContract.IModel proxyProvideModel(PostBarModule instance,
      PostBarModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
