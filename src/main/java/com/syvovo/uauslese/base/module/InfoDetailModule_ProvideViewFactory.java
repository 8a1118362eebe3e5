/*
 * Delegates every request for InfoDetailContract.IView to InfoDetailModule.provideView(), checking
 * the result with checkNotNull so a null view throws NullPointerException instead of being
 * injected.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.InfoDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoDetailModule_ProvideViewFactory implements Factory<InfoDetailContract.IView> {
  private final InfoDetailModule module;

  public InfoDetailModule_ProvideViewFactory(InfoDetailModule module) {
    this.module = module;
  }

  @Override
  public InfoDetailContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the factory holds nothing but the module reference.
   */
  public static InfoDetailModule_ProvideViewFactory create(InfoDetailModule module) {
    return new InfoDetailModule_ProvideViewFactory(module);
  }

  public static InfoDetailContract.IView proxyProvideView(InfoDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
