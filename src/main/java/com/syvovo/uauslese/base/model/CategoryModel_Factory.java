/*
 * Supplies CategoryModel objects for Dagger: each get() constructs a new CategoryModel and passes
 * it to BaseModel_MembersInjector, first with a RepositoryManager and then with a Gson, both drawn
 * from providers fixed at construction.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryModel_Factory implements Factory<CategoryModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CategoryModel_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Nothing is cached, so two calls return distinct objects; whether they share the provided
   * values depends on the providers.
   */
  @Override
  public CategoryModel get() {
    CategoryModel instance = new CategoryModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static CategoryModel_Factory create(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<Gson> gsonProvider) {
    return new CategoryModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Skips both injection calls, so the returned object lacks the values get() passes in.
   */
  public static CategoryModel newCategoryModel() {
    return new CategoryModel();
  }
}
