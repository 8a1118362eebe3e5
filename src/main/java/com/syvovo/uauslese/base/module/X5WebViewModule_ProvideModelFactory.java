/*
 * Converts an X5WebViewModel obtained from its provider into X5WebViewContract.IModel through the
 * module's provideModel. Each get call runs the lookup and the conversion again, and the factory
 * caches nothing.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.X5WebViewContract;
import com.syvovo.uauslese.base.model.X5WebViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class X5WebViewModule_ProvideModelFactory implements Factory<X5WebViewContract.IModel> {
    private final X5WebViewModule module;
    private final Provider<X5WebViewModel> modelProvider;

    public X5WebViewModule_ProvideModelFactory(X5WebViewModule module,
        Provider<X5WebViewModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public X5WebViewContract.IModel get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static X5WebViewModule_ProvideModelFactory create(X5WebViewModule module,
        Provider<X5WebViewModel> modelProvider) {
        return new X5WebViewModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * Gives the same result for an X5WebViewModel the caller already holds.
     */
    public static X5WebViewContract.IModel proxyProvideModel(X5WebViewModule instance,
        X5WebViewModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
