/*
 * Produces GoodDetailModel objects with their two dependencies already supplied. The constructor
 * keeps the providers without calling them. get creates a new model on every call, then feeds it
 * one RepositoryManager and one Gson through BaseModel_MembersInjector, in that order.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodDetailModel_Factory implements Factory<GoodDetailModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public GoodDetailModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * A provider that throws aborts this call before the model is returned to the caller.
   */
  @Override
  public GoodDetailModel get() {
    GoodDetailModel instance = new GoodDetailModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static GoodDetailModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new GoodDetailModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * The returned model has had no dependencies passed in. A caller must run
   * GoodDetailModel_MembersInjector on it before use.
   */
  public static GoodDetailModel newGoodDetailModel() {
    return new GoodDetailModel();
  }
}
