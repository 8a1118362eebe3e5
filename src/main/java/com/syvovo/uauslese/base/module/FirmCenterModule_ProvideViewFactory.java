/*
 * Bridges FirmCenterModule.provideView() to Factory<FirmCenterContract.IView>; both get() and the
 * static proxyProvideView() run the result through checkNotNull, so a null view becomes a
 * NullPointerException at the point of injection.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FirmCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirmCenterModule_ProvideViewFactory implements Factory<FirmCenterContract.IView> {
  private final FirmCenterModule module;

  public FirmCenterModule_ProvideViewFactory(FirmCenterModule module) {
    this.module = module;
  }

  @Override
  public FirmCenterContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the module is the factory's only state.
   */
  public static FirmCenterModule_ProvideViewFactory create(FirmCenterModule module) {
    return new FirmCenterModule_ProvideViewFactory(module);
  }

  public static FirmCenterContract.IView proxyProvideView(FirmCenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
