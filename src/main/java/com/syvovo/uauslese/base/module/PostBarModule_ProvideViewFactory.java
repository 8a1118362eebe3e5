/*
 * Adapts PostBarModule.provideView to Dagger's Factory interface, guarding each result against
 * null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostBarContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostBarModule_ProvideViewFactory implements Factory<PostBarContract.IView> {
  private final PostBarModule module;

  public PostBarModule_ProvideViewFactory(PostBarModule module) {
    this.module = module;
  }

  @Override
  public PostBarContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostBarModule_ProvideViewFactory create(PostBarModule module) {
    return new PostBarModule_ProvideViewFactory(module);
  }

  /**
   * Static form of the same checked call, taking the module as a parameter.
   */
  public static PostBarContract.IView proxyProvideView(PostBarModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
