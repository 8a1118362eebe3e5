/*
 * Injects the BaseModel dependencies into an existing MyInformationModel. It draws one
 * RepositoryManager and one Gson from its stored providers per call and passes them on, in that
 * order, through the BaseModel injection helpers.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInformationModel_MembersInjector implements MembersInjector<MyInformationModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MyInformationModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MyInformationModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new MyInformationModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * The caller owns the instance; nothing is constructed here, and repeating the call injects
   * fresh provider values.
   */
  @Override
  public void injectMembers(MyInformationModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
