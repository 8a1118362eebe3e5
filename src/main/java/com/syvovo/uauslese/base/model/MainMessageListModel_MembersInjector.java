/*
 * Gives an already constructed MainMessageListModel its RepositoryManager and Gson dependencies.
 * create stores the two providers in a new injector. Each injectMembers call reads both providers
 * once and forwards their values to BaseModel_MembersInjector, keeping the same order as the
 * matching factory.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMessageListModel_MembersInjector implements MembersInjector<MainMessageListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MainMessageListModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MainMessageListModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new MainMessageListModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);}

  /**
   * Each call passes newly fetched values, even to a model that was injected before.
   */
  @Override
  public void injectMembers(MainMessageListModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
