/*
 * Supplies ActivityMessageContract.IView to a Dagger graph by asking the stored
 * ActivityMessageModule for its view on every get() call. A null from provideView() becomes a
 * NullPointerException carrying the message below, so consumers never receive a null view.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ActivityMessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityMessageModule_ProvideViewFactory implements Factory<ActivityMessageContract.IView> {
  private final ActivityMessageModule module;

  public ActivityMessageModule_ProvideViewFactory(ActivityMessageModule module) {
    this.module = module;
  }

  @Override
  public ActivityMessageContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityMessageModule_ProvideViewFactory create(ActivityMessageModule module) {
    return new ActivityMessageModule_ProvideViewFactory(module);
  }

  /**
   * Static path that applies the same null check to a given module instance without building a
   * factory first.
   */
  public static ActivityMessageContract.IView proxyProvideView(ActivityMessageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
