/*
 * Creates SearchResultModel objects with their base-model dependencies in place: get() calls the
 * no-argument constructor, then sets a RepositoryManager and a Gson from the stored providers
 * through BaseModel_MembersInjector. The providers are only read inside get(), never when the
 * factory itself is created.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class SearchResultModel_Factory implements Factory<SearchResultModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SearchResultModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchResultModel get() {
    // Built before injection because the injector methods write into an existing object.
    SearchResultModel instance = new SearchResultModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static SearchResultModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new SearchResultModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  // This method sets neither dependency.
  public static SearchResultModel newSearchResultModel() {
    return new SearchResultModel();
  }
}
