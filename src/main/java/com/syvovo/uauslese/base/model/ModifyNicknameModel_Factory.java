/*
 * Builds ModifyNicknameModel objects. get() calls the no-argument constructor, then passes a
 * RepositoryManager and a Gson, taken from the two stored providers, to the BaseModel injection
 * helpers in that order. It returns the model only after both values have been passed in.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyNicknameModel_Factory implements Factory<ModifyNicknameModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ModifyNicknameModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Both providers are queried on every call, so whether repeated calls share one
   * RepositoryManager or Gson depends on how those providers are scoped.
   */
  @Override
  public ModifyNicknameModel get() {
    ModifyNicknameModel instance = new ModifyNicknameModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ModifyNicknameModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ModifyNicknameModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Returns a model with neither dependency passed in, so the caller must inject them itself.
   */
  public static ModifyNicknameModel newModifyNicknameModel() {
    return new ModifyNicknameModel();
  }
}
