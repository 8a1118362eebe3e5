/*
 * Supplies the refund-address IModel by taking a ShowDefaultRefundAddressModel from its provider
 * and passing it to ShowDefaultRefundAddressModule.provideModel, which picks the returned object.
 * The instance path and the static path both reject a null result with a NullPointerException
 * carrying the fixed message.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract;
import com.syvovo.uauslese.base.model.ShowDefaultRefundAddressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowDefaultRefundAddressModule_ProvideModelFactory 
    implements Factory<ShowDefaultRefundAddressContract.IModel> {
  private final ShowDefaultRefundAddressModule module;

  private final Provider<ShowDefaultRefundAddressModel> modelProvider;

  /**
   * Keeps both arguments as given. The provider is not touched until get() is called.
   */
  public ShowDefaultRefundAddressModule_ProvideModelFactory(
      ShowDefaultRefundAddressModule module,
      Provider<ShowDefaultRefundAddressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Makes one provider read and one module call per invocation, with nothing cached in between.
   */
  @Override
  public ShowDefaultRefundAddressContract.IModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShowDefaultRefundAddressModule_ProvideModelFactory create(
      ShowDefaultRefundAddressModule module,
      Provider<ShowDefaultRefundAddressModel> modelProvider) {
    return new ShowDefaultRefundAddressModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Accepts an already-built model, so it runs without a provider or a factory instance.
   */
  public static ShowDefaultRefundAddressContract.IModel proxyProvideModel(
      ShowDefaultRefundAddressModule instance, ShowDefaultRefundAddressModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
