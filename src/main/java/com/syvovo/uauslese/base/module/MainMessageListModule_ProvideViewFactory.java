/*
 * Lets Dagger obtain the MainMessageListContract view from a MainMessageListModule and rejects a
 * null result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MainMessageListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainMessageListModule_ProvideViewFactory implements Factory<MainMessageListContract.IView> {
  private final MainMessageListModule module;

  public MainMessageListModule_ProvideViewFactory(MainMessageListModule module) {
    this.module = module;
  }

  @Override
  public MainMessageListContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainMessageListModule_ProvideViewFactory create(MainMessageListModule module) {
    return new MainMessageListModule_ProvideViewFactory(module);
  }

  /**
   * Static path for callers that hold a module instance but no factory; it applies the same null
   * check as get().
   */
  public static MainMessageListContract.IView proxyProvideView(MainMessageListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
