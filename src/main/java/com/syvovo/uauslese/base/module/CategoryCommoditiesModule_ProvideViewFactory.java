/*
 * Provides CategoryCommoditiesContract.IView from a stored CategoryCommoditiesModule. Both get()
 * and the static proxyProvideView() call provideView() and pass its result through checkNotNull,
 * so either path fails fast with a NullPointerException rather than passing a null view on.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryCommoditiesModule_ProvideViewFactory implements Factory<CategoryCommoditiesContract.IView> {
  private final CategoryCommoditiesModule module;

  public CategoryCommoditiesModule_ProvideViewFactory(CategoryCommoditiesModule module) {
    this.module = module;
  }

  @Override
  public CategoryCommoditiesContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the factory holds no state beyond the module reference.
   */
  public static CategoryCommoditiesModule_ProvideViewFactory create(CategoryCommoditiesModule module) {
    return new CategoryCommoditiesModule_ProvideViewFactory(module);
  }

  public static CategoryCommoditiesContract.IView proxyProvideView(CategoryCommoditiesModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
