/*
 * Exposes FirmHomePageContract.IView as a Factory backed by a FirmHomePageModule. get() reads
 * provideView() again on every call and, via checkNotNull, throws NullPointerException with the
 * fixed message if it is null, instead of handing null to the injected code.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FirmHomePageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirmHomePageModule_ProvideViewFactory implements Factory<FirmHomePageContract.IView> {
  private final FirmHomePageModule module;

  public FirmHomePageModule_ProvideViewFactory(FirmHomePageModule module) {
    this.module = module;
  }

  @Override
  public FirmHomePageContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirmHomePageModule_ProvideViewFactory create(FirmHomePageModule module) {
    return new FirmHomePageModule_ProvideViewFactory(module);
  }

  /**
   * Static version that takes the module directly; identical null rule.
   */
  public static FirmHomePageContract.IView proxyProvideView(FirmHomePageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
