/*
 * Provides OrderListModel objects. get() constructs the model without arguments, then passes a
 * RepositoryManager and a Gson from the two stored providers to the BaseModel injection helpers,
 * in that order, and returns it. The static create() simply builds the factory around the
 * providers.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListModel_Factory implements Factory<OrderListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrderListModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call yields a new model and reads both providers again.
   */
  @Override
  public OrderListModel get() {
    OrderListModel instance = new OrderListModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static OrderListModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderListModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * The model comes back without either dependency having been passed to it here.
   */
  public static OrderListModel newOrderListModel() {
    return new OrderListModel();
  }
}
