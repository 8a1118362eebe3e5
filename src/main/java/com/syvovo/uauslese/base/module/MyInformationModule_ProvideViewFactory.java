/*
 * Exposes MyInformationModule's view as a Dagger Factory, checking the result for null both in
 * get() and in the static proxyProvideView.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.MyInformationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyInformationModule_ProvideViewFactory implements Factory<MyInformationContract.IView> {
  private final MyInformationModule module;

  /**
   * The field is final, so the factory stays bound to one module.
   */
  public MyInformationModule_ProvideViewFactory(MyInformationModule module) {
    this.module = module;
  }

  @Override
  public MyInformationContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyInformationModule_ProvideViewFactory create(MyInformationModule module) {
    return new MyInformationModule_ProvideViewFactory(module);
  }

  public static MyInformationContract.IView proxyProvideView(MyInformationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
