/*
 * Injects dependencies into an already constructed GoodDetailModel. The stored providers are
 * untouched until injectMembers runs. Each run asks every provider once and passes the
 * RepositoryManager before the Gson to BaseModel_MembersInjector.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodDetailModel_MembersInjector implements MembersInjector<GoodDetailModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public GoodDetailModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GoodDetailModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new GoodDetailModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);}

  /**
   * The instance is passed straight through, with no null check here. Each call fetches new
   * provider results, even for a model injected before.
   */
  @Override
  public void injectMembers(GoodDetailModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
