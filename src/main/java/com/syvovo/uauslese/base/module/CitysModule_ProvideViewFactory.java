/*
 * Feeds CitysContract.IView into the graph by reading CitysModule.provideView(); since that method
 * is declared to return a non-null Kotlin type, the checkNotNull call in get() acts as a guard at
 * the Java boundary.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CitysContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CitysModule_ProvideViewFactory implements Factory<CitysContract.IView> {
  private final CitysModule module;

  public CitysModule_ProvideViewFactory(CitysModule module) {
    this.module = module;
  }

  @Override
  public CitysContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CitysModule_ProvideViewFactory create(CitysModule module) {
    return new CitysModule_ProvideViewFactory(module);
  }

  /**
   * Static route to the same checked value for callers that hold a module instead of a factory.
   */
  public static CitysContract.IView proxyProvideView(CitysModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
