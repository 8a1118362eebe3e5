/*
 * Supplies FindWebModel objects for Dagger: each get() constructs a new FindWebModel and passes it
 * to BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson, both taken
 * from providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindWebModel_Factory implements Factory<FindWebModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FindWebModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * No instance is cached, so two calls return distinct objects; whether they share the provided
   * values depends on the providers.
   */
  @Override
  public FindWebModel get() {
    FindWebModel instance = new FindWebModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static FindWebModel_Factory create(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    return new FindWebModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns a FindWebModel without either injection call, unlike get().
   */
  public static FindWebModel newFindWebModel() {
    return new FindWebModel();
  }
}
