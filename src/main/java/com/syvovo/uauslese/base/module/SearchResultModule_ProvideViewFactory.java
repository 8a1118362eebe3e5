package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.SearchResultContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultModule_ProvideViewFactory implements Factory<SearchResultContract.IView> {
  private final SearchResultModule module;

  public SearchResultModule_ProvideViewFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public SearchResultContract.IView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultModule_ProvideViewFactory create(SearchResultModule module) {
    return new SearchResultModule_ProvideViewFactory(module);
  }

  public static SearchResultContract.IView proxyProvideView(SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
