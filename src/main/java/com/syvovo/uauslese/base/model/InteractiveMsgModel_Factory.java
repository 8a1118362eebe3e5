/*
 * Constructs InteractiveMsgModel objects with their dependencies in place. The constructor stores
 * the RepositoryManager and Gson providers untouched. get creates a new model per call, reads each
 * provider once, and passes the two values to BaseModel_MembersInjector, RepositoryManager before
 * Gson, before handing the model back.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractiveMsgModel_Factory implements Factory<InteractiveMsgModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public InteractiveMsgModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Because the providers are read here, an error from either one surfaces to the caller of get
   * instead of at factory construction.
   */
  @Override
  public InteractiveMsgModel get() {
    InteractiveMsgModel instance = new InteractiveMsgModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static InteractiveMsgModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new InteractiveMsgModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns an uninjected model. InteractiveMsgModel_MembersInjector can supply the two
   * dependencies later.
   */
  public static InteractiveMsgModel newInteractiveMsgModel() {
    return new InteractiveMsgModel();
  }
}
