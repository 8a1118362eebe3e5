/*
 * Completes a LoginModel that already exists by giving it a RepositoryManager and a Gson. The
 * injector stores the providers, and injectMembers reads each one per call. It then delegates both
 * values to BaseModel_MembersInjector, repository manager first.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginModel_MembersInjector implements MembersInjector<LoginModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LoginModel_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoginModel> create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new LoginModel_MembersInjector(mRepositoryManagerProvider, gsonProvider);}

  /**
   * If either provider throws, the exception escapes this method. When the Gson provider is the
   * one that fails, the repository manager has already been passed in.
   */
  @Override
  public void injectMembers(LoginModel instance) {
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
