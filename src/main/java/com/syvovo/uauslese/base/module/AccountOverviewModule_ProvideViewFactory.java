/*
 * Supplies the AccountOverviewContract.IView that AccountOverviewModule provides, either through a
 * Factory object built around one module or through a static call on a passed module. Both paths
 * call provideView() on every request, so nothing is cached here, and both turn a null result into
 * a NullPointerException carrying the @Provides message.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.AccountOverviewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountOverviewModule_ProvideViewFactory implements Factory<AccountOverviewContract.IView> {
  /**
   * Module whose provideView() answers every get(); it is fixed when the factory is constructed.
   */
  private final AccountOverviewModule module;

  public AccountOverviewModule_ProvideViewFactory(AccountOverviewModule module) {
    this.module = module;
  }

  @Override
  public AccountOverviewContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountOverviewModule_ProvideViewFactory create(AccountOverviewModule module) {
    return new AccountOverviewModule_ProvideViewFactory(module);
  }

  /**
   * Runs the same null check as get() against the given module, with no Factory object needed.
   */
  public static AccountOverviewContract.IView proxyProvideView(AccountOverviewModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
