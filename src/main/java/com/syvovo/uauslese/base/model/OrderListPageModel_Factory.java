/*
 * Builds OrderListPageModel objects. get() runs the no-argument constructor, then asks each of the
 * two stored providers for a value and passes the RepositoryManager and then the Gson to the
 * BaseModel injection helpers. The model is returned only once both have been passed in.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPageModel_Factory implements Factory<OrderListPageModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrderListPageModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Nothing is cached, so every call returns a distinct model wired with values read at that
   * moment.
   */
  @Override
  public OrderListPageModel get() {
    OrderListPageModel instance = new OrderListPageModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static OrderListPageModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderListPageModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Performs no injection; the caller must pass both dependencies in afterwards.
   */
  public static OrderListPageModel newOrderListPageModel() {
    return new OrderListPageModel();
  }
}
