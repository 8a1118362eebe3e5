/*
 * Supplies HomeContract.IView by asking the stored HomeModule on each get(); checkNotNull turns a
 * null result into a NullPointerException with the message below.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideViewFactory implements Factory<HomeContract.IView> {
  private final HomeModule module;

  public HomeModule_ProvideViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideViewFactory create(HomeModule module) {
    return new HomeModule_ProvideViewFactory(module);
  }

  /**
   * Static form that takes the module as a parameter; same null rule as get().
   */
  public static HomeContract.IView proxyProvideView(HomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
