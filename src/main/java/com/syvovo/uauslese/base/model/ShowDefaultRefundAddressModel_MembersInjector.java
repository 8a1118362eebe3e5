/*
 * Sets the repository manager and Gson on a ShowDefaultRefundAddressModel that already exists,
 * taking fresh values from the providers held by this injector and passing them to the
 * BaseModel_MembersInjector setters.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowDefaultRefundAddressModel_MembersInjector implements MembersInjector<ShowDefaultRefundAddressModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ShowDefaultRefundAddressModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until a model is injected.
   */
  public static MembersInjector<ShowDefaultRefundAddressModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ShowDefaultRefundAddressModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ShowDefaultRefundAddressModel instance) {
    // One value from each provider per call, repository manager first; whether models share these
    // objects depends on the providers.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
