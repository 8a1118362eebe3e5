/*
 * Adds the RepositoryManager and Gson dependencies to an InfoDetailModel created elsewhere. The
 * injector keeps the providers and reads them only inside injectMembers. It reads each provider
 * once per call and forwards the results to BaseModel_MembersInjector, repository manager first.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoDetailModel_MembersInjector implements MembersInjector<InfoDetailModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public InfoDetailModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<InfoDetailModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new InfoDetailModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);}

  /**
   * Repeated calls on one model pass it a fresh pair of provider results every time.
   */
  @Override
  public void injectMembers(InfoDetailModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
