/*
 * Passes a RepositoryManager and a Gson into a MyAddressModel created elsewhere. Both values are
 * drawn from the providers held since construction, and the RepositoryManager is handed over
 * first.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressModel_MembersInjector implements MembersInjector<MyAddressModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MyAddressModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MyAddressModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new MyAddressModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Each call pulls one value from each provider. Whether two calls receive the same objects
   * depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(MyAddressModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
