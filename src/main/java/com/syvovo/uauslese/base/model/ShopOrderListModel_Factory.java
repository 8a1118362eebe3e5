/*
 * Builds ShopOrderListModel objects on demand. get() calls the no-argument constructor and then
 * pushes a RepositoryManager and a Gson from the stored providers into the new model through the
 * base-model setters. create() is a static alternative to the constructor, and
 * newShopOrderListModel() returns a model with no injection at all.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopOrderListModel_Factory implements Factory<ShopOrderListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ShopOrderListModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShopOrderListModel get() {
    ShopOrderListModel instance = new ShopOrderListModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ShopOrderListModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ShopOrderListModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Neither dependency is set here; a caller that needs them has to inject the model afterwards.
   */
  public static ShopOrderListModel newShopOrderListModel() {
    return new ShopOrderListModel();
  }
}
