/*
 * Delegates requests for FocusContract.IView to FocusModule.provideView(); the result passes
 * through checkNotNull, which throws NullPointerException on null, so get() either returns a
 * non-null view or fails.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FocusContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FocusModule_ProvideViewFactory implements Factory<FocusContract.IView> {
  private final FocusModule module;

  public FocusModule_ProvideViewFactory(FocusModule module) {
    this.module = module;
  }

  @Override
  public FocusContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FocusModule_ProvideViewFactory create(FocusModule module) {
    return new FocusModule_ProvideViewFactory(module);
  }

  /**
   * Offers the same checked lookup on a given module without a factory instance.
   */
  public static FocusContract.IView proxyProvideView(FocusModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
