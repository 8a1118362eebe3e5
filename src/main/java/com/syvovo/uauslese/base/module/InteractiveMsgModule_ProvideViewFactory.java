/*
 * Backs Factory<InteractiveMsgContract.IView> with an InteractiveMsgModule. get() calls
 * provideView() anew on each request and passes the result through checkNotNull, which throws
 * NullPointerException with the message below, so callers get a non-null view or an exception.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.InteractiveMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractiveMsgModule_ProvideViewFactory implements Factory<InteractiveMsgContract.IView> {
  private final InteractiveMsgModule module;

  public InteractiveMsgModule_ProvideViewFactory(InteractiveMsgModule module) {
    this.module = module;
  }

  @Override
  public InteractiveMsgContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractiveMsgModule_ProvideViewFactory create(InteractiveMsgModule module) {
    return new InteractiveMsgModule_ProvideViewFactory(module);
  }

  /**
   * Static route for code holding only a module; same check.
   */
  public static InteractiveMsgContract.IView proxyProvideView(InteractiveMsgModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
