/*
 * Produces SettingModel instances for Dagger: get() constructs the model and then injects a
 * RepositoryManager and a Gson, read from the two providers saved by the constructor, via
 * BaseModel_MembersInjector. newSettingModel() offers the bare construction step alone.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class SettingModel_Factory implements Factory<SettingModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SettingModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SettingModel get() {
    // Every get() builds a new model; nothing is cached between calls.
    SettingModel instance = new SettingModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  // Only captures the providers for later get() calls.
  public static SettingModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new SettingModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  public static SettingModel newSettingModel() {
    return new SettingModel();
  }
}
