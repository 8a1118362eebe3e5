/*
 * Supplies SearchModel instances: get() constructs one and injects the RepositoryManager and Gson
 * that its base model holds. Each value is obtained from a provider stored at construction and
 * written through BaseModel_MembersInjector.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class SearchModel_Factory implements Factory<SearchModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SearchModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchModel get() {
    // A new SearchModel is made per get() call, and the factory keeps no reference to it.
    SearchModel instance = new SearchModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static SearchModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new SearchModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  // Bypasses injection, so the returned model lacks the repository manager and Gson that get()
  // sets.
  public static SearchModel newSearchModel() {
    return new SearchModel();
  }
}
