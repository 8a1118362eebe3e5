/*
 * Supplies FocusModel objects for Dagger: each get() constructs a new FocusModel and passes it to
 * BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson, both drawn from
 * providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusModel_Factory implements Factory<FocusModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FocusModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Nothing is cached, so two calls return distinct objects; sharing of the provided values
   * depends on the providers.
   */
  @Override
  public FocusModel get() {
    FocusModel instance = new FocusModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static FocusModel_Factory create(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    return new FocusModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Skips both injection calls, so the object lacks what get() passes in.
   */
  public static FocusModel newFocusModel() {
    return new FocusModel();
  }
}
