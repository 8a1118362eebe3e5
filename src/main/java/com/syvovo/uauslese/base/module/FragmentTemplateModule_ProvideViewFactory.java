/*
 * Backs Factory<FragmentTemplateContract.IView> with a FragmentTemplateModule. get() asks the
 * module afresh each time and passes the result through checkNotNull, so a null view raises
 * NullPointerException with the message below instead of reaching injected code.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.FragmentTemplateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentTemplateModule_ProvideViewFactory implements Factory<FragmentTemplateContract.IView> {
  private final FragmentTemplateModule module;

  public FragmentTemplateModule_ProvideViewFactory(FragmentTemplateModule module) {
    this.module = module;
  }

  @Override
  public FragmentTemplateContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentTemplateModule_ProvideViewFactory create(FragmentTemplateModule module) {
    return new FragmentTemplateModule_ProvideViewFactory(module);
  }

  /**
   * Static path for callers holding only a module; applies the same non-null rule as get().
   */
  public static FragmentTemplateContract.IView proxyProvideView(FragmentTemplateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
