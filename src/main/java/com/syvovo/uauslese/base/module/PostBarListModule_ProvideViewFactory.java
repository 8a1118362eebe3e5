/*
 * Makes PostBarListModule's view available to Dagger as a Factory, with a null check on every
 * lookup.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.PostBarListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostBarListModule_ProvideViewFactory implements Factory<PostBarListContract.IView> {
  private final PostBarListModule module;

  /**
   * The module is fixed here and read by get().
   */
  public PostBarListModule_ProvideViewFactory(PostBarListModule module) {
    this.module = module;
  }

  @Override
  public PostBarListContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PostBarListModule_ProvideViewFactory create(PostBarListModule module) {
    return new PostBarListModule_ProvideViewFactory(module);
  }

  /**
   * Same lookup for an explicit module.
   */
  public static PostBarListContract.IView proxyProvideView(PostBarListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
