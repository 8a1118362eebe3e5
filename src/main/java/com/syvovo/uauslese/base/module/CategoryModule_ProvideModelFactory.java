/*
 * Supplies the CategoryContract.IModel binding. get() retrieves a CategoryModel from its provider,
 * passes it to CategoryModule.provideModel(), and throws a NullPointerException with the fixed
 * message if the result is null. proxyProvideModel() performs the same call and check with a
 * module and model supplied by the caller.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.CategoryContract;
import com.syvovo.uauslese.base.model.CategoryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideModelFactory implements Factory<CategoryContract.IModel> {
  private final CategoryModule module;

  private final Provider<CategoryModel> modelProvider;

  public CategoryModule_ProvideModelFactory(
      CategoryModule module, Provider<CategoryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CategoryContract.IModel get() {
    // The model is requested afresh on every call, so its sharing depends on the provider's scope.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryModule_ProvideModelFactory create(
      CategoryModule module, Provider<CategoryModel> modelProvider) {
    return new CategoryModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * The null rule matches get(), so either entry point guarantees a non-null IModel or an
   * exception.
   */
  public static CategoryContract.IModel proxyProvideModel(
      CategoryModule instance, CategoryModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
