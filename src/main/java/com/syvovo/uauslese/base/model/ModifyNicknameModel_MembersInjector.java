/*
 * Supplies the BaseModel dependencies of a ModifyNicknameModel that already exists.
 * injectMembers() takes one value from each stored provider and passes the RepositoryManager, then
 * the Gson, to the BaseModel injection helpers. It never constructs the model, so the caller must
 * supply the instance.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyNicknameModel_MembersInjector implements MembersInjector<ModifyNicknameModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ModifyNicknameModel_MembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ModifyNicknameModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new ModifyNicknameModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Calling this again on the same model fetches new provider values and passes them in again.
   */
  @Override
  public void injectMembers(ModifyNicknameModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
