/*
 * Passes a RepositoryManager and a Gson into an OrderListPageModel that already exists. Both are
 * read from the providers stored at construction and handed, in that order, to the BaseModel
 * injection helpers. It never creates models.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListPageModel_MembersInjector implements MembersInjector<OrderListPageModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public OrderListPageModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OrderListPageModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new OrderListPageModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Each call re-reads both providers, so repeated injection into one model passes whatever they
   * return at that time.
   */
  @Override
  public void injectMembers(OrderListPageModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
