package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.WithDrawContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithDrawModule_ProvideViewFactory implements Factory<WithDrawContract.IView> {
  private final WithDrawModule module;

  public WithDrawModule_ProvideViewFactory(WithDrawModule module) {
    this.module = module;
  }

  @Override
  public WithDrawContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WithDrawModule_ProvideViewFactory create(WithDrawModule module) {
    return new WithDrawModule_ProvideViewFactory(module);
  }

  public static WithDrawContract.IView proxyProvideView(WithDrawModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
