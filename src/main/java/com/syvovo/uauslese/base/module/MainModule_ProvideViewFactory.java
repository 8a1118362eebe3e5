/*
 * Supplies MainModule's view to Dagger through the Factory interface, with a null check on each
 * result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideViewFactory implements Factory<MainContract.IView> {
  private final MainModule module;

  public MainModule_ProvideViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideViewFactory create(MainModule module) {
    return new MainModule_ProvideViewFactory(module);
  }

  /**
   * Does the same lookup and check as get(), but on a module passed in rather than one the factory
   * holds.
   */
  public static MainContract.IView proxyProvideView(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
