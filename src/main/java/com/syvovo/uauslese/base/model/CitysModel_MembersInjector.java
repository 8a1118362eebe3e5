/*
 * Supplies members injection for an existing CitysModel: injectMembers() passes it to
 * BaseModel_MembersInjector with a RepositoryManager, then a Gson. These are the same two calls
 * CitysModel_Factory.get() performs after constructing one.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitysModel_MembersInjector implements MembersInjector<CitysModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CitysModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface.
   */
  public static MembersInjector<CitysModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new CitysModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Queries both providers anew per call, so repeat calls pass whatever the providers yield then.
   */
  @Override
  public void injectMembers(CitysModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
