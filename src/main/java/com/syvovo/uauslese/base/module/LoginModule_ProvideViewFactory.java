/*
 * Supplies LoginContract.IView by delegating each get() to the stored LoginModule; the result goes
 * through checkNotNull, which throws NullPointerException on null instead of returning it.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.IView> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideViewFactory create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  /**
   * Same checked lookup on a passed-in module, without building a factory.
   */
  public static LoginContract.IView proxyProvideView(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
