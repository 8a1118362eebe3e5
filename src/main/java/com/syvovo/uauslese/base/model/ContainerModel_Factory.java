/*
 * Supplies ContainerModel objects for Dagger: each get() constructs a new ContainerModel and
 * passes it to BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson,
 * both taken from providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerModel_Factory implements Factory<ContainerModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ContainerModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * No instance is cached, so two calls give distinct objects; whether they share the provided
   * values depends on the providers.
   */
  @Override
  public ContainerModel get() {
    ContainerModel instance = new ContainerModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ContainerModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ContainerModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns a ContainerModel with neither injection call applied, unlike get().
   */
  public static ContainerModel newContainerModel() {
    return new ContainerModel();
  }
}
