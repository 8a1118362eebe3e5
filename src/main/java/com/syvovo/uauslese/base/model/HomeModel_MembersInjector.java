/*
 * Completes an existing HomeModel by supplying its RepositoryManager and Gson. create just bundles
 * the two providers into an injector. injectMembers reads one value from each provider per call
 * and delegates both to BaseModel_MembersInjector, keeping the factory's order.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeModel_MembersInjector implements MembersInjector<HomeModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public HomeModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<HomeModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new HomeModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);}

  /**
   * If the first provider throws, the Gson provider is never read and the instance receives
   * neither value.
   */
  @Override
  public void injectMembers(HomeModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
