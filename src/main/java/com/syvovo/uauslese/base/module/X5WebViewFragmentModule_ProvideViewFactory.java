package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.X5WebViewFragmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class X5WebViewFragmentModule_ProvideViewFactory implements Factory<X5WebViewFragmentContract.IView> {
  private final X5WebViewFragmentModule module;

  public X5WebViewFragmentModule_ProvideViewFactory(X5WebViewFragmentModule module) {
    this.module = module;
  }

  @Override
  public X5WebViewFragmentContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5WebViewFragmentModule_ProvideViewFactory create(X5WebViewFragmentModule module) {
    return new X5WebViewFragmentModule_ProvideViewFactory(module);
  }

  public static X5WebViewFragmentContract.IView proxyProvideView(X5WebViewFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
