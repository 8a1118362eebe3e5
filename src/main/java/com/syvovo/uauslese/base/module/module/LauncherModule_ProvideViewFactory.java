package com.syvovo.uauslese.base.module.module;

import com.syvovo.uauslese.base.contract.LauncherContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LauncherModule_ProvideViewFactory implements Factory<LauncherContract.IView> {
  private final LauncherModule module;

  public LauncherModule_ProvideViewFactory(LauncherModule module) {
    this.module = module;
  }

  @Override
  public LauncherContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LauncherModule_ProvideViewFactory create(LauncherModule module) {
    return new LauncherModule_ProvideViewFactory(module);
  }

  public static LauncherContract.IView proxyProvideView(LauncherModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
