/*
 * Yields X5WebViewFragmentContract.IModel by obtaining an X5WebViewFragmentModel from its provider
 * and running it through the module's provideModel. The interface type is what callers of get see.
 * Every call repeats the provider lookup and the module call, and nothing is retained here.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.X5WebViewFragmentContract;
import com.syvovo.uauslese.base.model.X5WebViewFragmentModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5WebViewFragmentModule_ProvideModelFactory implements Factory<X5WebViewFragmentContract.IModel> {
    private final X5WebViewFragmentModule module;
    private final Provider<X5WebViewFragmentModel> modelProvider;

    public X5WebViewFragmentModule_ProvideModelFactory(X5WebViewFragmentModule module,
        Provider<X5WebViewFragmentModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public X5WebViewFragmentContract.IModel get() {
        // checkNotNull makes a null from provideModel fail with NullPointerException and this
        // message instead of returning null.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static X5WebViewFragmentModule_ProvideModelFactory create(X5WebViewFragmentModule module,
        Provider<X5WebViewFragmentModel> modelProvider) {
        return new X5WebViewFragmentModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * Performs the same mapping when the caller already has an X5WebViewFragmentModel, with no
     * provider involved.
     */
    public static X5WebViewFragmentContract.IModel proxyProvideModel(X5WebViewFragmentModule instance,
        X5WebViewFragmentModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
