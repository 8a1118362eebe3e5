/*
 * Supplies ready InfoDetailModel objects. Constructing the factory stores the two providers
 * without reading them. Every get call builds a new model and then injects one RepositoryManager
 * and one Gson into it through BaseModel_MembersInjector, in that order.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoDetailModel_Factory implements Factory<InfoDetailModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public InfoDetailModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Dependencies are fetched lazily at this point, not in the constructor. Any exception from a
   * provider propagates and no model is returned.
   */
  @Override
  public InfoDetailModel get() {
    InfoDetailModel instance = new InfoDetailModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static InfoDetailModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new InfoDetailModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Yields a bare model; neither injection step runs, so InfoDetailModel_MembersInjector must
   * follow before the model is used.
   */
  public static InfoDetailModel newInfoDetailModel() {
    return new InfoDetailModel();
  }
}
