/*
 * Maps a concrete TemplateModel into TemplateContract.IModel through the module's provideModel.
 * The model comes from the stored provider each time get is called, and the factory itself keeps
 * nothing between calls.
 */
package com.syvovo.uauslese.base.module;

import com.syvovo.uauslese.base.contract.TemplateContract;
import com.syvovo.uauslese.base.model.TemplateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TemplateModule_ProvideModelFactory implements Factory<TemplateContract.IModel> {
    private final TemplateModule module;
    private final Provider<TemplateModel> modelProvider;

    public TemplateModule_ProvideModelFactory(TemplateModule module,
        Provider<TemplateModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TemplateContract.IModel get() {
        // If the module yields null, checkNotNull raises NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TemplateModule_ProvideModelFactory create(TemplateModule module,
        Provider<TemplateModel> modelProvider) {
        return new TemplateModule_ProvideModelFactory(module, modelProvider);
    }

    /**
     * Does the same conversion for a TemplateModel the caller already holds.
     */
    public static TemplateContract.IModel proxyProvideModel(TemplateModule instance,
        TemplateModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
