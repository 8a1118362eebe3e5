/*
 * Wraps NewAddressModule.provideView as a Dagger Factory that fails fast on null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.NewAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewAddressModule_ProvideViewFactory implements Factory<NewAddressContract.IView> {
  private final NewAddressModule module;

  public NewAddressModule_ProvideViewFactory(NewAddressModule module) {
    this.module = module;
  }

  @Override
  public NewAddressContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static NewAddressModule_ProvideViewFactory create(NewAddressModule module) {
    return new NewAddressModule_ProvideViewFactory(module);
  }

  /**
   * Same null-checked lookup, taking the module as an argument.
   */
  public static NewAddressContract.IView proxyProvideView(NewAddressModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
