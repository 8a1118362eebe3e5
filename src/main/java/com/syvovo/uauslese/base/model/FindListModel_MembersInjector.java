/*
 * Supplies members injection for a FindListModel that already exists: injectMembers() passes it to
 * BaseModel_MembersInjector with a RepositoryManager and then a Gson. These are the two calls
 * FindListModel_Factory.get() makes after construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindListModel_MembersInjector implements MembersInjector<FindListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FindListModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface.
   */
  public static MembersInjector<FindListModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new FindListModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Both providers are queried anew per call, so repeat calls pass fresh provider results.
   */
  @Override
  public void injectMembers(FindListModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
