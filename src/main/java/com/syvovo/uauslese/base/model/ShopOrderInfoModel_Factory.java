/*
 * Builds ShopOrderInfoModel objects: get() calls the no-argument constructor and then fills the
 * inherited repository manager and Gson fields from the stored providers through
 * BaseModel_MembersInjector. Creating the factory, through its constructor or create(), only
 * stores the providers, and no lookup happens until get().
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class ShopOrderInfoModel_Factory implements Factory<ShopOrderInfoModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ShopOrderInfoModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShopOrderInfoModel get() {
    // Constructed first, since the injector methods need an instance to write into.
    ShopOrderInfoModel instance = new ShopOrderInfoModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ShopOrderInfoModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ShopOrderInfoModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  // Returns a model without the repository manager or Gson that get() would inject.
  public static ShopOrderInfoModel newShopOrderInfoModel() {
    return new ShopOrderInfoModel();
  }
}
