/*
 * Dagger Factory that makes a RepositoryManager by handing a Gson from its provider to
 * RepositoryModule.provideRepositoryManager. If the module returns null, checkNotNull throws a
 * NullPointerException with the given message.
 */
package com.syvovo.uauslese.baselib.net;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepositoryManagerFactory implements Factory<RepositoryManager> {
  private final RepositoryModule module;

  private final Provider<Gson> gsonProvider;

  public RepositoryModule_ProvideRepositoryManagerFactory(RepositoryModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RepositoryManager get() {
    // Every get() calls the module again with a fresh gsonProvider.get(); this factory does no
    // caching of its own.
    return Preconditions.checkNotNull(
        module.provideRepositoryManager(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideRepositoryManagerFactory create(RepositoryModule module,
      Provider<Gson> gsonProvider) {
    return new RepositoryModule_ProvideRepositoryManagerFactory(module, gsonProvider);
  }

  /**
   * Static path for callers that already hold the module and a Gson; it applies the same null
   * check without a provider.
   */
  public static RepositoryManager proxyProvideRepositoryManager(RepositoryModule instance,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRepositoryManager(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
