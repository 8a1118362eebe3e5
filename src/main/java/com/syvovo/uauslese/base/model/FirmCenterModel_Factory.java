/*
 * Supplies FirmCenterModel objects for Dagger: each get() constructs a new FirmCenterModel and
 * passes it to BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson,
 * both drawn from providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmCenterModel_Factory implements Factory<FirmCenterModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FirmCenterModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Nothing is cached, so every call returns a distinct object; whether the provided values are
   * shared depends on the providers.
   */
  @Override
  public FirmCenterModel get() {
    FirmCenterModel instance = new FirmCenterModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static FirmCenterModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new FirmCenterModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Skips both injection calls, so the object lacks the values get() passes in.
   */
  public static FirmCenterModel newFirmCenterModel() {
    return new FirmCenterModel();
  }
}
