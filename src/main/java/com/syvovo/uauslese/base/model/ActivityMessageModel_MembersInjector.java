/*
 * Applies repository-manager and Gson injection to an existing ActivityMessageModel through
 * BaseModel_MembersInjector. The stored providers are read once per injectMembers call, so
 * repeated injection can overwrite the fields with new values.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMessageModel_MembersInjector implements MembersInjector<ActivityMessageModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ActivityMessageModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ActivityMessageModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ActivityMessageModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ActivityMessageModel instance) {
    // Writes the manager first, then Gson, matching the order in the Factory's get().
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
