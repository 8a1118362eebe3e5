/*
 * Supplies WithDrawModel instances with their base dependencies set. get() constructs the model
 * and then writes a RepositoryManager and a Gson, each taken from its stored provider, through
 * BaseModel_MembersInjector. create() is a static form of the constructor, and newWithDrawModel()
 * returns an uninjected model.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithDrawModel_Factory implements Factory<WithDrawModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public WithDrawModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WithDrawModel get() {
    WithDrawModel instance = new WithDrawModel();
    // Injection follows construction in a fixed order: repository manager, then Gson.
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static WithDrawModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new WithDrawModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * The model returned here has neither dependency set by this method.
   */
  public static WithDrawModel newWithDrawModel() {
    return new WithDrawModel();
  }
}
