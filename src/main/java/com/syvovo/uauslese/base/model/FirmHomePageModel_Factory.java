/*
 * Supplies FirmHomePageModel objects for Dagger: each get() constructs a new FirmHomePageModel and
 * hands it to BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson, both
 * taken from providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmHomePageModel_Factory implements Factory<FirmHomePageModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FirmHomePageModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * No instance is kept between calls, so each returns a distinct object; whether the provided
   * values are shared depends on the providers.
   */
  @Override
  public FirmHomePageModel get() {
    FirmHomePageModel instance = new FirmHomePageModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static FirmHomePageModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new FirmHomePageModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns a FirmHomePageModel with neither injection call applied, unlike get().
   */
  public static FirmHomePageModel newFirmHomePageModel() {
    return new FirmHomePageModel();
  }
}
