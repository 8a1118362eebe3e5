/*
 * Supplies the AccountOverviewContract.IModel binding. get() fetches an AccountOverviewModel from
 * its provider and passes it to the module's provideModel(). A null result is rejected by
 * Preconditions.checkNotNull, which throws a NullPointerException carrying the message shown.
 * proxyProvideModel() makes the same call and check with values passed in directly instead of
 * through providers.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.AccountOverviewContract;
import com.syvovo.uauslese.base.model.AccountOverviewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountOverviewModule_ProvideModelFactory implements Factory<AccountOverviewContract.IModel> {
  /**
   * Held by reference, so any state kept inside the module is shared by every get() call on this
   * factory.
   */
  private final AccountOverviewModule module;

  private final Provider<AccountOverviewModel> modelProvider;

  public AccountOverviewModule_ProvideModelFactory(
      AccountOverviewModule module, Provider<AccountOverviewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountOverviewContract.IModel get() {
    // A model is requested from modelProvider on each call, and whether that yields a shared or
    // fresh object depends on the provider's scope.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountOverviewModule_ProvideModelFactory create(
      AccountOverviewModule module, Provider<AccountOverviewModel> modelProvider) {
    return new AccountOverviewModule_ProvideModelFactory(module, modelProvider);
  }

  public static AccountOverviewContract.IModel proxyProvideModel(
      AccountOverviewModule instance, AccountOverviewModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
