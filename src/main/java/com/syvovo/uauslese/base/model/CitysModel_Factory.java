/*
 * Supplies CitysModel objects for Dagger: each get() constructs a new CitysModel and hands it to
 * BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson, both taken from
 * providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CitysModel_Factory implements Factory<CitysModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CitysModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * No instance is kept here, so each call yields a distinct object; sharing of the provided
   * values depends on the providers.
   */
  @Override
  public CitysModel get() {
    CitysModel instance = new CitysModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static CitysModel_Factory create(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    return new CitysModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns a CitysModel without either injection call, unlike get().
   */
  public static CitysModel newCitysModel() {
    return new CitysModel();
  }
}
