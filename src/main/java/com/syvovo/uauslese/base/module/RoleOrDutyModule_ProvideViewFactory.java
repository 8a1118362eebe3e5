/*
 * Lets Dagger fetch the RoleOrDutyContract view from a RoleOrDutyModule through the Factory
 * interface, refusing null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.RoleOrDutyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoleOrDutyModule_ProvideViewFactory implements Factory<RoleOrDutyContract.IView> {
  private final RoleOrDutyModule module;

  public RoleOrDutyModule_ProvideViewFactory(RoleOrDutyModule module) {
    this.module = module;
  }

  @Override
  public RoleOrDutyContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static RoleOrDutyModule_ProvideViewFactory create(RoleOrDutyModule module) {
    return new RoleOrDutyModule_ProvideViewFactory(module);
  }

  /**
   * Static null-checked lookup for a supplied module instance.
   */
  public static RoleOrDutyContract.IView proxyProvideView(RoleOrDutyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
