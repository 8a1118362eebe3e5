/*
 * Produces ShopOrderListPageModel instances for the injection graph. get() constructs the model,
 * then fills its RepositoryManager and Gson through the base-model setters using values just drawn
 * from the two stored providers. create() wraps the constructor, while newShopOrderListPageModel()
 * gives an uninjected instance.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopOrderListPageModel_Factory implements Factory<ShopOrderListPageModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ShopOrderListPageModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShopOrderListPageModel get() {
    // A new model is made on every get(), so this factory itself caches nothing.
    ShopOrderListPageModel instance = new ShopOrderListPageModel();
    // Both providers are queried afresh for each instance, repository manager before Gson.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ShopOrderListPageModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ShopOrderListPageModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns the model straight from its constructor, with neither the repository manager nor Gson
   * set.
   */
  public static ShopOrderListPageModel newShopOrderListPageModel() {
    return new ShopOrderListPageModel();
  }
}
