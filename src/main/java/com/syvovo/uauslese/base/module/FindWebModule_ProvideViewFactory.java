/*
 * Provides FindWebContract.IView through the Factory interface by calling
 * FindWebModule.provideView() on each request; nothing is cached, and a null result is rejected by
 * checkNotNull with a NullPointerException.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FindWebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindWebModule_ProvideViewFactory implements Factory<FindWebContract.IView> {
  private final FindWebModule module;

  public FindWebModule_ProvideViewFactory(FindWebModule module) {
    this.module = module;
  }

  @Override
  public FindWebContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindWebModule_ProvideViewFactory create(FindWebModule module) {
    return new FindWebModule_ProvideViewFactory(module);
  }

  /**
   * Same check on an explicitly passed module, for callers that skip the factory object.
   */
  public static FindWebContract.IView proxyProvideView(FindWebModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
