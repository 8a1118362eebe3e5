/*
 * Wraps PostBarTabListModule.provideView as a Dagger Factory plus a static accessor, both refusing
 * a null view.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostBarTabListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostBarTabListModule_ProvideViewFactory implements Factory<PostBarTabListContract.IView> {
  private final PostBarTabListModule module;

  /**
   * Holds the one module this factory reads from.
   */
  public PostBarTabListModule_ProvideViewFactory(PostBarTabListModule module) {
    this.module = module;
  }

  @Override
  public PostBarTabListContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostBarTabListModule_ProvideViewFactory create(PostBarTabListModule module) {
    return new PostBarTabListModule_ProvideViewFactory(module);
  }

  /**
   * Checked lookup for a module passed in directly.
   */
  public static PostBarTabListContract.IView proxyProvideView(PostBarTabListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
