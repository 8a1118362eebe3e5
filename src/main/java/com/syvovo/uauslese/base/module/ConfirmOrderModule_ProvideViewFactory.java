/*
 * Supplies ConfirmOrderContract.IView by delegating to a ConfirmOrderModule; get() and
 * proxyProvideView() share one rule, that a null view raises NullPointerException with the given
 * message instead of being returned.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ConfirmOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmOrderModule_ProvideViewFactory implements Factory<ConfirmOrderContract.IView> {
  private final ConfirmOrderModule module;

  public ConfirmOrderModule_ProvideViewFactory(ConfirmOrderModule module) {
    this.module = module;
  }

  @Override
  public ConfirmOrderContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; the factory keeps only the module reference, so
   * factories for one module all yield that module's view.
   */
  public static ConfirmOrderModule_ProvideViewFactory create(ConfirmOrderModule module) {
    return new ConfirmOrderModule_ProvideViewFactory(module);
  }

  public static ConfirmOrderContract.IView proxyProvideView(ConfirmOrderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
