package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.SystemMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemMsgModule_ProvideViewFactory implements Factory<SystemMsgContract.IView> {
  private final SystemMsgModule module;

  public SystemMsgModule_ProvideViewFactory(SystemMsgModule module) {
    this.module = module;
  }

  @Override
  public SystemMsgContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SystemMsgModule_ProvideViewFactory create(SystemMsgModule module) {
    return new SystemMsgModule_ProvideViewFactory(module);
  }

  public static SystemMsgContract.IView proxyProvideView(SystemMsgModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
