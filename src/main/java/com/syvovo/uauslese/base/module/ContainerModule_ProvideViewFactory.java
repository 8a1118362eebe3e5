/*
 * Turns ContainerModule.provideView() into a Factory<ContainerContract.IView>: every get() asks
 * the module again and returns its view only after checkNotNull, which throws NullPointerException
 * on null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ContainerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContainerModule_ProvideViewFactory implements Factory<ContainerContract.IView> {
  private final ContainerModule module;

  public ContainerModule_ProvideViewFactory(ContainerModule module) {
    this.module = module;
  }

  @Override
  public ContainerContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContainerModule_ProvideViewFactory create(ContainerModule module) {
    return new ContainerModule_ProvideViewFactory(module);
  }

  /**
   * Static form taking the module as an argument, for use where no factory object exists; same
   * null rule.
   */
  public static ContainerContract.IView proxyProvideView(ContainerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
