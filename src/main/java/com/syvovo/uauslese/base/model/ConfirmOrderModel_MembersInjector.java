/*
 * Supplies members injection for a ConfirmOrderModel that already exists: injectMembers() hands it
 * to BaseModel_MembersInjector with a RepositoryManager and then a Gson. These are the two calls
 * ConfirmOrderModel_Factory.get() makes after construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderModel_MembersInjector implements MembersInjector<ConfirmOrderModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ConfirmOrderModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface, so callers need not name
   * this class.
   */
  public static MembersInjector<ConfirmOrderModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ConfirmOrderModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Both providers are queried again per call, so repeat calls pass fresh provider results.
   */
  @Override
  public void injectMembers(ConfirmOrderModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
