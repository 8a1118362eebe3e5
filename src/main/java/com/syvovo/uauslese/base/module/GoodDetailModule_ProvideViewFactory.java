/*
 * Makes GoodDetailModule.provideView() available as a Factory<GoodDetailContract.IView>; every
 * get() call delegates anew and runs checkNotNull, which throws NullPointerException rather than
 * returning a null view.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.GoodDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodDetailModule_ProvideViewFactory implements Factory<GoodDetailContract.IView> {
  private final GoodDetailModule module;

  public GoodDetailModule_ProvideViewFactory(GoodDetailModule module) {
    this.module = module;
  }

  @Override
  public GoodDetailContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoodDetailModule_ProvideViewFactory create(GoodDetailModule module) {
    return new GoodDetailModule_ProvideViewFactory(module);
  }

  /**
   * Same lookup and check for an explicitly passed module, without a factory object.
   */
  public static GoodDetailContract.IView proxyProvideView(GoodDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
