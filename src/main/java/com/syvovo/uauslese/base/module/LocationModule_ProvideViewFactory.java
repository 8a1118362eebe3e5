/*
 * Turns LocationModule.provideView() into a Factory<LocationContract.IView>; each get() queries
 * the module again, and checkNotNull raises NullPointerException if the view is null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.LocationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideViewFactory implements Factory<LocationContract.IView> {
  private final LocationModule module;

  public LocationModule_ProvideViewFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationModule_ProvideViewFactory create(LocationModule module) {
    return new LocationModule_ProvideViewFactory(module);
  }

  /**
   * Static form accepting the module directly, for use without a factory instance; same null rule.
   */
  public static LocationContract.IView proxyProvideView(LocationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
