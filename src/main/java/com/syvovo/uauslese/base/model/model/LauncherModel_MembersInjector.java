/*
 * Sets the RepositoryManager and Gson members on a LauncherModel that was constructed elsewhere.
 * create() wraps the two providers. injectMembers() asks each provider for a value on every call
 * and passes it to BaseModel_MembersInjector, which writes it into the given instance.
 */
package com.syvovo.uauslese.base.model.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherModel_MembersInjector implements MembersInjector<LauncherModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LauncherModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LauncherModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new LauncherModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LauncherModel instance) {
    // The calls run in the same order as in LauncherModel_Factory.get(), so a model ends up with
    // the same members whichever route created it.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
