/*
 * Wires an already constructed NewAddressModel by taking a RepositoryManager and a Gson from the
 * stored providers and passing both to the BaseModel injection helpers. It does not create models
 * itself.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAddressModel_MembersInjector implements MembersInjector<NewAddressModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public NewAddressModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NewAddressModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new NewAddressModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Values are fetched at call time, so repeated calls may pass different objects if the providers
   * are unscoped.
   */
  @Override
  public void injectMembers(NewAddressModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
