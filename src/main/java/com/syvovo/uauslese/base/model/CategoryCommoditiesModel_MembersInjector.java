/*
 * Injects the repository manager and Gson into a CategoryCommoditiesModel that was constructed
 * elsewhere. Each write goes through BaseModel_MembersInjector, with values read from the
 * providers on each injectMembers call.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryCommoditiesModel_MembersInjector implements MembersInjector<CategoryCommoditiesModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CategoryCommoditiesModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CategoryCommoditiesModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new CategoryCommoditiesModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CategoryCommoditiesModel instance) {
    // The order is manager, then Gson, the same as the Factory's get(). Calling this again on one
    // instance replaces both fields.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
