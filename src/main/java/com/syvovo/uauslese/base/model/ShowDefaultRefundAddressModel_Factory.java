/*
 * Supplies ShowDefaultRefundAddressModel objects with their base dependencies in place. get()
 * builds the model with its no-argument constructor, then sets a RepositoryManager and a Gson
 * taken from the two stored providers via BaseModel_MembersInjector. create() is a static form of
 * the constructor, and newShowDefaultRefundAddressModel() skips both setters.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowDefaultRefundAddressModel_Factory implements Factory<ShowDefaultRefundAddressModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ShowDefaultRefundAddressModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShowDefaultRefundAddressModel get() {
    ShowDefaultRefundAddressModel instance = new ShowDefaultRefundAddressModel();
    // The repository manager is injected before Gson, matching the order used by the members
    // injector for this model.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ShowDefaultRefundAddressModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ShowDefaultRefundAddressModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * The returned model has no repository manager or Gson assigned by this method.
   */
  public static ShowDefaultRefundAddressModel newShowDefaultRefundAddressModel() {
    return new ShowDefaultRefundAddressModel();
  }
}
