/*
 * Completes an existing ShopOrderListPageModel by setting its repository manager and Gson, each
 * taken from the matching provider at injection time and passed to the shared base-model setters.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopOrderListPageModel_MembersInjector implements MembersInjector<ShopOrderListPageModel> {
  /**
   * Kept for the injector's lifetime but only read inside injectMembers, so a provider can be
   * swapped only by building a new injector.
   */
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ShopOrderListPageModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ShopOrderListPageModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ShopOrderListPageModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ShopOrderListPageModel instance) {
    // Values are fetched per call, so injecting the same model twice asks each provider twice.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
