/*
 * Supplies the CategoryCommoditiesContract.IModel binding. get() fetches a
 * CategoryCommoditiesModel from modelProvider, hands it to the module's provideModel(), and turns
 * a null return into a NullPointerException with the fixed message. proxyProvideModel() applies
 * the identical call and check to a module and model given directly, so neither path can yield
 * null.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract;
import com.syvovo.uauslese.base.model.CategoryCommoditiesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryCommoditiesModule_ProvideModelFactory implements Factory<CategoryCommoditiesContract.IModel> {
  private final CategoryCommoditiesModule module;

  /**
   * The factory asks this provider for the concrete model type, and the module's provideModel()
   * converts it into the interface exposed to the graph.
   */
  private final Provider<CategoryCommoditiesModel> modelProvider;

  public CategoryCommoditiesModule_ProvideModelFactory(
      CategoryCommoditiesModule module, Provider<CategoryCommoditiesModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CategoryCommoditiesContract.IModel get() {
    // The provider is asked for a model on every get(), so any caching depends on how the provider
    // was bound.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryCommoditiesModule_ProvideModelFactory create(
      CategoryCommoditiesModule module, Provider<CategoryCommoditiesModel> modelProvider) {
    return new CategoryCommoditiesModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * This path needs no providers, which lets a caller supply a specific model instance.
   */
  public static CategoryCommoditiesContract.IModel proxyProvideModel(
      CategoryCommoditiesModule instance, CategoryCommoditiesModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
