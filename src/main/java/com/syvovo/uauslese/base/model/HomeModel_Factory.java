/*
 * Builds HomeModel instances on request. Holding the providers is all the constructor does. Each
 * get call makes a new HomeModel, reads the RepositoryManager provider and then the Gson provider,
 * and passes both to BaseModel_MembersInjector before returning the model.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModel_Factory implements Factory<HomeModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public HomeModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Both provider reads happen per call, so two get calls yield two distinct models that each
   * received their own provider results.
   */
  @Override
  public HomeModel get() {
    HomeModel instance = new HomeModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static HomeModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new HomeModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Plain construction with no injection. Both dependencies stay unsupplied until
   * HomeModel_MembersInjector is applied.
   */
  public static HomeModel newHomeModel() {
    return new HomeModel();
  }
}
