/*
 * Hands out Add2CartContract.IView on demand: get() delegates to the stored Add2CartModule each
 * time and caches nothing, so each call returns whatever provideView() returns at that moment.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.Add2CartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Add2CartModule_ProvideViewFactory implements Factory<Add2CartContract.IView> {
  private final Add2CartModule module;

  public Add2CartModule_ProvideViewFactory(Add2CartModule module) {
    this.module = module;
  }

  @Override
  public Add2CartContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Add2CartModule_ProvideViewFactory create(Add2CartModule module) {
    return new Add2CartModule_ProvideViewFactory(module);
  }

  /**
   * Same non-null check as get(), but the caller passes the module, which is why this method can
   * be static.
   */
  public static Add2CartContract.IView proxyProvideView(Add2CartModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
