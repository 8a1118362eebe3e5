/*
 * Produces AccountOverviewModel instances for the injection graph. get() constructs one and fills
 * its repository manager and Gson from the two providers, in that order. newAccountOverviewModel()
 * returns an instance with neither field set, so the caller must inject it afterward.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountOverviewModel_Factory implements Factory<AccountOverviewModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public AccountOverviewModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountOverviewModel get() {
    // Every call makes a new model and queries both providers again. Whether the injected objects
    // are shared depends on what the providers return.
    AccountOverviewModel instance = new AccountOverviewModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static AccountOverviewModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new AccountOverviewModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Both BaseModel fields are left unset, so a caller such as a component's inject method must
   * fill them before use.
   */
  public static AccountOverviewModel newAccountOverviewModel() {
    return new AccountOverviewModel();
  }
}
