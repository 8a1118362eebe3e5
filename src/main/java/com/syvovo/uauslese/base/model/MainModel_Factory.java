/*
 * Supplies MainModel instances ready for use. Only the two providers are stored at construction.
 * On every get call a new MainModel is made, and a RepositoryManager and then a Gson are fetched
 * and passed to it through BaseModel_MembersInjector.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MainModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * If a provider fails, get throws and the half-built model is never returned.
   */
  @Override
  public MainModel get() {
    MainModel instance = new MainModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static MainModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new MainModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Creates the model without injection. MainModel_MembersInjector must fill in the dependencies
   * before the model is used.
   */
  public static MainModel newMainModel() {
    return new MainModel();
  }
}
