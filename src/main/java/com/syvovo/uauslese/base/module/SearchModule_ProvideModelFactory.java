/*
 * Provides SearchContract.IModel by passing a SearchModel from the stored provider to
 * SearchModule.provideModel and returning the module's result.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.SearchContract;
import com.syvovo.uauslese.base.model.SearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideModelFactory implements Factory<SearchContract.IModel> {
  private final SearchModule module;

  private final Provider<SearchModel> modelProvider;

  public SearchModule_ProvideModelFactory(SearchModule module, Provider<SearchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchContract.IModel get() {
    // Each call fetches a model and asks the module again, with no caching. A null result becomes
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideModelFactory create(SearchModule module,
      Provider<SearchModel> modelProvider) {
    return new SearchModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Same null-checked module call for a caller that already has a SearchModel, bypassing the
   * provider.
   */
  public static SearchContract.IModel proxyProvideModel(SearchModule instance, SearchModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
