/*
 * Fills an existing OrderInfoModel with a RepositoryManager and a Gson, each fetched from its
 * provider on every call. It passes them to the BaseModel injection helpers, the RepositoryManager
 * first.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderInfoModel_MembersInjector implements MembersInjector<OrderInfoModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrderInfoModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OrderInfoModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderInfoModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Never creates a model; the caller provides it, and a second call passes newly fetched values.
   */
  @Override
  public void injectMembers(OrderInfoModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
