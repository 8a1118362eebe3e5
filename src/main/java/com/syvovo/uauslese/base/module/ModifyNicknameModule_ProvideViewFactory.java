/*
 * Gives Dagger a Factory that reads the ModifyNicknameContract view out of a ModifyNicknameModule
 * and refuses null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ModifyNicknameContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyNicknameModule_ProvideViewFactory implements Factory<ModifyNicknameContract.IView> {
  private final ModifyNicknameModule module;

  /**
   * Keeps the module so later get() calls can reach its view.
   */
  public ModifyNicknameModule_ProvideViewFactory(ModifyNicknameModule module) {
    this.module = module;
  }

  @Override
  public ModifyNicknameContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModifyNicknameModule_ProvideViewFactory create(ModifyNicknameModule module) {
    return new ModifyNicknameModule_ProvideViewFactory(module);
  }

  public static ModifyNicknameContract.IView proxyProvideView(ModifyNicknameModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
