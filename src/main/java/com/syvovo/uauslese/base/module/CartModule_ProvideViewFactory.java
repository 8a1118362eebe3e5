/*
 * Wraps a CartModule so CartContract.IView can be requested through the Factory interface;
 * create() and the constructor both just keep the module.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartModule_ProvideViewFactory implements Factory<CartContract.IView> {
  private final CartModule module;

  public CartModule_ProvideViewFactory(CartModule module) {
    this.module = module;
  }

  @Override
  public CartContract.IView get() {
    // If provideView() returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CartModule_ProvideViewFactory create(CartModule module) {
    return new CartModule_ProvideViewFactory(module);
  }

  public static CartContract.IView proxyProvideView(CartModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
