/*
 * Exposes PostingActivityModule's view to Dagger as a Factory and through a static helper, each
 * with a null check.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostingActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostingActivityModule_ProvideViewFactory implements Factory<PostingActivityContract.IView> {
  private final PostingActivityModule module;

  /**
   * Binds the factory to a single module for good.
   */
  public PostingActivityModule_ProvideViewFactory(PostingActivityModule module) {
    this.module = module;
  }

  @Override
  public PostingActivityContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostingActivityModule_ProvideViewFactory create(PostingActivityModule module) {
    return new PostingActivityModule_ProvideViewFactory(module);
  }

  /**
   * Same checked call on a given module.
   */
  public static PostingActivityContract.IView proxyProvideView(PostingActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
