/*
 * Gives Dagger a Factory<FindListContract.IView> backed by a FindListModule; get() forwards to
 * provideView() and rejects null with a NullPointerException, so code injected with this view
 * never receives null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FindListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindListModule_ProvideViewFactory implements Factory<FindListContract.IView> {
  private final FindListModule module;

  public FindListModule_ProvideViewFactory(FindListModule module) {
    this.module = module;
  }

  @Override
  public FindListContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Plain static constructor; the factory keeps only the module.
   */
  public static FindListModule_ProvideViewFactory create(FindListModule module) {
    return new FindListModule_ProvideViewFactory(module);
  }

  public static FindListContract.IView proxyProvideView(FindListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
