/*
 * Dagger members injector that fills two fields of a BaseModel: the repository manager and the
 * Gson instance. The constructor stores both providers. Each injectMembers call asks each provider
 * for one value and writes it through a static setter. The setters can also be called on their own
 * with a ready value.
 */
package com.syvovo.uauslese.baselib.base;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BaseModel_MembersInjector implements MembersInjector<BaseModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public BaseModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<BaseModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new BaseModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BaseModel instance) {
    // The repository manager is set before Gson; each setter touches only its own field, so
    // swapping them changes nothing.
    injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectMRepositoryManager(
      BaseModel instance, RepositoryManager mRepositoryManager) {
    instance.mRepositoryManager = mRepositoryManager;
  }

  /**
   * Writes the field directly, so the field must stay visible to this package.
   */
  public static void injectGson(BaseModel instance, Gson gson) {
    instance.gson = gson;
  }
}
