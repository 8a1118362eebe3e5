/*
 * Supplies the search-result IModel by fetching a SearchResultModel from its provider and passing
 * it through SearchResultModule.provideModel, which decides what is returned. A null from the
 * module is rejected with a NullPointerException in both the instance path and the static path.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.SearchResultContract;
import com.syvovo.uauslese.base.model.SearchResultModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultModule_ProvideModelFactory
    implements Factory<SearchResultContract.IModel> {
  private final SearchResultModule module;

  private final Provider<SearchResultModel> modelProvider;

  public SearchResultModule_ProvideModelFactory(
      SearchResultModule module, Provider<SearchResultModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is read on every call, and this factory keeps no instance between calls.
   */
  @Override
  public SearchResultContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultModule_ProvideModelFactory create(
      SearchResultModule module, Provider<SearchResultModel> modelProvider) {
    return new SearchResultModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Takes a model that is already built, so no provider is involved.
   */
  public static SearchResultContract.IModel proxyProvideModel(
      SearchResultModule instance, SearchResultModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
