/*
 * Creates LocationModel instances with both dependencies supplied. The factory holds the two
 * providers and reads them only when get runs. Each get then builds a new model, injects the
 * RepositoryManager and afterwards the Gson via BaseModel_MembersInjector, and returns it.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationModel_Factory implements Factory<LocationModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LocationModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * A throw from the first provider means the Gson provider is never read and the new model is
   * discarded.
   */
  @Override
  public LocationModel get() {
    LocationModel instance = new LocationModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static LocationModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new LocationModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Constructs the model without injecting anything. Use LocationModel_MembersInjector to supply
   * its dependencies.
   */
  public static LocationModel newLocationModel() {
    return new LocationModel();
  }
}
