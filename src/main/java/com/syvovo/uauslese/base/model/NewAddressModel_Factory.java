/*
 * Supplies NewAddressModel objects. get() builds the model with its no-argument constructor, asks
 * each stored provider for a value, and passes the RepositoryManager and then the Gson to the
 * BaseModel injection helpers. The model is returned only after both steps.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAddressModel_Factory implements Factory<NewAddressModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public NewAddressModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each invocation queries the providers anew, so instance sharing across calls follows their
   * scope.
   */
  @Override
  public NewAddressModel get() {
    NewAddressModel instance = new NewAddressModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static NewAddressModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new NewAddressModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Skips injection, so the caller must supply the RepositoryManager and Gson afterwards.
   */
  public static NewAddressModel newNewAddressModel() {
    return new NewAddressModel();
  }
}
