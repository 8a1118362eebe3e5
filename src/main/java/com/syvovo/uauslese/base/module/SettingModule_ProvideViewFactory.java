package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.SettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideViewFactory implements Factory<SettingContract.IView> {
  private final SettingModule module;

  public SettingModule_ProvideViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideViewFactory create(SettingModule module) {
    return new SettingModule_ProvideViewFactory(module);
  }

  public static SettingContract.IView proxyProvideView(SettingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
