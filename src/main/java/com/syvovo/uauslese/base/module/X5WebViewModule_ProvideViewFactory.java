package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.X5WebViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class X5WebViewModule_ProvideViewFactory implements Factory<X5WebViewContract.IView> {
  private final X5WebViewModule module;

  public X5WebViewModule_ProvideViewFactory(X5WebViewModule module) {
    this.module = module;
  }

  @Override
  public X5WebViewContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static X5WebViewModule_ProvideViewFactory create(X5WebViewModule module) {
    return new X5WebViewModule_ProvideViewFactory(module);
  }

  public static X5WebViewContract.IView proxyProvideView(X5WebViewModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
