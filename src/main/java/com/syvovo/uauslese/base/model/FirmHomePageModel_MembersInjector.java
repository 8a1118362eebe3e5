/*
 * Supplies members injection for an existing FirmHomePageModel: injectMembers() passes it to
 * BaseModel_MembersInjector with a RepositoryManager, then a Gson. These are the same two calls
 * FirmHomePageModel_Factory.get() makes after construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmHomePageModel_MembersInjector implements MembersInjector<FirmHomePageModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FirmHomePageModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface, so callers need not name
   * this class.
   */
  public static MembersInjector<FirmHomePageModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new FirmHomePageModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Each call queries both providers anew, so repeat calls pass fresh provider results.
   */
  @Override
  public void injectMembers(FirmHomePageModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
