/*
 * Fills the repository manager and Gson of an AccountOverviewModel that already exists, delegating
 * each field write to BaseModel_MembersInjector. The providers are held, not their values, so each
 * injectMembers call fetches fresh results from them.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountOverviewModel_MembersInjector implements MembersInjector<AccountOverviewModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public AccountOverviewModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AccountOverviewModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new AccountOverviewModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AccountOverviewModel instance) {
    // Sets the manager before Gson, the same order the Factory's get() uses. Nothing else on the
    // instance is touched.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
