/*
 * Adapts CategoryModule.provideView() to Factory<CategoryContract.IView> so a Dagger component can
 * fetch the view when needed; each get() asks the module again rather than storing the result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CategoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideViewFactory implements Factory<CategoryContract.IView> {
  private final CategoryModule module;

  public CategoryModule_ProvideViewFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public CategoryContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryModule_ProvideViewFactory create(CategoryModule module) {
    return new CategoryModule_ProvideViewFactory(module);
  }

  /**
   * Lets callers that hold a module but no factory get the view under the same null rule as get().
   */
  public static CategoryContract.IView proxyProvideView(CategoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
