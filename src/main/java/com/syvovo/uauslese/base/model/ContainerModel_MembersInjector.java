/*
 * Supplies members injection for an existing ContainerModel: injectMembers() passes it to
 * BaseModel_MembersInjector with a RepositoryManager, then a Gson. These are the same two calls
 * ContainerModel_Factory.get() makes after construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContainerModel_MembersInjector implements MembersInjector<ContainerModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ContainerModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface.
   */
  public static MembersInjector<ContainerModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ContainerModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Each call queries both providers again, so repeat calls pass fresh provider results.
   */
  @Override
  public void injectMembers(ContainerModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
