/*
 * Makes OrderInfoModel instances. get() invokes the no-argument constructor, fetches one
 * RepositoryManager and one Gson from the stored providers, and passes each to its BaseModel
 * injection helper before returning the model. create() only wraps the providers.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderInfoModel_Factory implements Factory<OrderInfoModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrderInfoModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The providers are consulted per call, so shared instances arise only if the providers
   * themselves are scoped.
   */
  @Override
  public OrderInfoModel get() {
    OrderInfoModel instance = new OrderInfoModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static OrderInfoModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderInfoModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Bypasses injection entirely; both dependencies remain for the caller to pass in.
   */
  public static OrderInfoModel newOrderInfoModel() {
    return new OrderInfoModel();
  }
}
