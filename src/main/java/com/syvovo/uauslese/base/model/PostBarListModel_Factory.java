/*
 * Creates ready-to-use PostBarListModel objects: get() runs the no-argument constructor, then
 * fills the base-model repository manager and Gson fields from the stored providers via
 * BaseModel_MembersInjector. create() and the constructor only capture the providers; no value is
 * fetched until get() runs.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class PostBarListModel_Factory implements Factory<PostBarListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public PostBarListModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PostBarListModel get() {
    // The instance has to exist before the injector methods can write into it.
    PostBarListModel instance = new PostBarListModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PostBarListModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new PostBarListModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  // Skips injection entirely, so this method leaves both base-model fields unset.
  public static PostBarListModel newPostBarListModel() {
    return new PostBarListModel();
  }
}
