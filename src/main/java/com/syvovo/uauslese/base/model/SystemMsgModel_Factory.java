/*
 * Creates SystemMsgModel instances for the injection graph. get() runs the no-argument constructor
 * and then fills the repository manager and Gson from the stored providers through the base-model
 * setters. create() is a static wrapper for the constructor, and newSystemMsgModel() returns an
 * instance without injection.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMsgModel_Factory implements Factory<SystemMsgModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SystemMsgModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SystemMsgModel get() {
    SystemMsgModel instance = new SystemMsgModel();
    // Setters run in a fixed order, repository manager then Gson, before the model is returned.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static SystemMsgModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new SystemMsgModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Neither base dependency is set on the model returned here.
   */
  public static SystemMsgModel newSystemMsgModel() {
    return new SystemMsgModel();
  }
}
