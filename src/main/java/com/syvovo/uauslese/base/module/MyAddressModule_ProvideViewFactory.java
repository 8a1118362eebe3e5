/*
 * Adapts MyAddressModule.provideView to Dagger's Factory contract and adds a null check.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MyAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAddressModule_ProvideViewFactory implements Factory<MyAddressContract.IView> {
  private final MyAddressModule module;

  public MyAddressModule_ProvideViewFactory(MyAddressModule module) {
    this.module = module;
  }

  @Override
  public MyAddressContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static MyAddressModule_ProvideViewFactory create(MyAddressModule module) {
    return new MyAddressModule_ProvideViewFactory(module);
  }

  /**
   * Runs provideView and the same check directly on a given module, without a factory.
   */
  public static MyAddressContract.IView proxyProvideView(MyAddressModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
