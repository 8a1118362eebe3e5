/*
 * Produces PostBarTabListModel objects on demand: get() calls the no-argument constructor and then
 * writes a RepositoryManager and a Gson from the stored providers into the inherited base-model
 * fields using BaseModel_MembersInjector. The static create() only wraps the constructor, so
 * building a factory triggers no provider lookups.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","WeakerAccess"})
public final class PostBarTabListModel_Factory implements Factory<PostBarTabListModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public PostBarTabListModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PostBarTabListModel get() {
    // Constructed first so the injector calls have a target.
    PostBarTabListModel instance = new PostBarTabListModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PostBarTabListModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new PostBarTabListModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  // Leaves both injected fields untouched; only get() fills them.
  public static PostBarTabListModel newPostBarTabListModel() {
    return new PostBarTabListModel();
  }
}
