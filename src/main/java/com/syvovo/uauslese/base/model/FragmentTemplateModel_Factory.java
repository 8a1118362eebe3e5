/*
 * Creates fully wired FragmentTemplateModel objects. The constructor only stores two providers and
 * reads neither. Each get call builds a new model, then asks each provider once for its value and
 * passes them to BaseModel_MembersInjector, the RepositoryManager first and the Gson second.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentTemplateModel_Factory implements Factory<FragmentTemplateModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FragmentTemplateModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Providers are consulted only here, at request time. If either provider throws, no partially
   * injected model escapes.
   */
  @Override
  public FragmentTemplateModel get() {
    FragmentTemplateModel instance = new FragmentTemplateModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static FragmentTemplateModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new FragmentTemplateModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * Skips both injection calls, so the model comes back with neither dependency supplied.
   * FragmentTemplateModel_MembersInjector can add them afterwards.
   */
  public static FragmentTemplateModel newFragmentTemplateModel() {
    return new FragmentTemplateModel();
  }
}
