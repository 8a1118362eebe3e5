/*
 * Supplies FindListModel objects for Dagger: each get() constructs a new FindListModel and hands
 * it to BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson, both drawn
 * from providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindListModel_Factory implements Factory<FindListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FindListModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Nothing is kept between calls, so each returns a distinct object; sharing of the provided
   * values depends on the providers.
   */
  @Override
  public FindListModel get() {
    FindListModel instance = new FindListModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static FindListModel_Factory create(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    return new FindListModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Skips both injection calls, so the object lacks what get() passes in.
   */
  public static FindListModel newFindListModel() {
    return new FindListModel();
  }
}
