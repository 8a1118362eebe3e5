/*
 * Produces CategoryCommoditiesModel objects whose repository manager and Gson come from two stored
 * providers. get() constructs a model and injects both fields in order.
 * newCategoryCommoditiesModel() constructs without injecting, for callers that fill the fields
 * separately.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryCommoditiesModel_Factory implements Factory<CategoryCommoditiesModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CategoryCommoditiesModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CategoryCommoditiesModel get() {
    // Every call builds a distinct model and reads both providers again, so any sharing of the
    // injected objects is up to the providers.
    CategoryCommoditiesModel instance = new CategoryCommoditiesModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static CategoryCommoditiesModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new CategoryCommoditiesModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns a model with its BaseModel fields unset, so a later injection step must supply them.
   */
  public static CategoryCommoditiesModel newCategoryCommoditiesModel() {
    return new CategoryCommoditiesModel();
  }
}
