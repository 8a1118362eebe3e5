/*
 * Exposes a LoginModel as LoginContract.IModel: get() takes a LoginModel from the provider and
 * lets LoginModule.provideModel return the object used for the interface type. proxyProvideModel
 * does the same with a model the caller supplies. A null from the module raises
 * NullPointerException in both cases.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.LoginContract;
import com.syvovo.uauslese.base.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideModelFactory implements Factory<LoginContract.IModel> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideModelFactory(LoginModule module, Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideModelFactory create(
      LoginModule module, Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider and feeds the given LoginModel to the module, keeping the same non-null
   * rule.
   */
  public static LoginContract.IModel proxyProvideModel(LoginModule instance, LoginModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
