/*
 * Injects a RepositoryManager and a Gson into a ShopOrderListModel that was constructed elsewhere,
 * pulling both from providers held since construction and handing them to the
 * BaseModel_MembersInjector setters.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopOrderListModel_MembersInjector implements MembersInjector<ShopOrderListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ShopOrderListModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static equivalent of the constructor; it only stores the two providers and fetches nothing
   * until injectMembers runs.
   */
  public static MembersInjector<ShopOrderListModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ShopOrderListModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ShopOrderListModel instance) {
    // Each injection calls get() on both providers, repository manager first, so the values depend
    // on the providers' scoping at that moment.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
