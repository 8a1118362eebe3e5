/*
 * Produces injected LoginModel objects. The constructor only records the RepositoryManager and
 * Gson providers. A get call creates a new LoginModel, reads each provider once, passes the values
 * to BaseModel_MembersInjector in that order, and returns the model.
 */
package com.syvovo.uauslese.base.model;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.base.BaseModel_MembersInjector;
import com.syvovo.uauslese.baselib.net.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  public LoginModel_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Separate get calls never share a model object, because each call constructs its own LoginModel
   * before injecting it.
   */
  @Override
  public LoginModel get() {
    LoginModel instance = new LoginModel();
    BaseModel_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseModel_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static LoginModel_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider, Provider<Gson> gsonProvider) {
    return new LoginModel_Factory(mRepositoryManagerProvider, gsonProvider);
  }

  /**
   * No dependency is supplied here. LoginModel_MembersInjector has to run on the result before it
   * is used.
   */
  public static LoginModel newLoginModel() {
    return new LoginModel();
  }
}
