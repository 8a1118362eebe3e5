/*
 * Provides ModifyNicknameContract's view, model and presenter to Dagger, with the view fixed by
 * the constructor argument.
 */
package com.syvovo.uauslese.base.module

import android.app.Application
import com.syvovo.uauslese.base.contract.ModifyNicknameContract
import com.syvovo.uauslese.base.model.ModifyNicknameModel
import com.syvovo.uauslese.base.presenter.ModifyNicknamePresenter
import com.syvovo.uauslese.baselib.net.RepositoryManager
import dagger.Module
import dagger.Provides

@Module
class ModifyNicknameModule(val view: ModifyNicknameContract.IView) {

    @Provides
    fun providePresenter(view: ModifyNicknameContract.IView, model: ModifyNicknameContract.IModel, application: Application, repositoryManager: RepositoryManager): ModifyNicknamePresenter {
        return ModifyNicknamePresenter(view, model, application, repositoryManager)
    }

    @Provides
    fun provideView(): ModifyNicknameContract.IView {
        return view
    }

    @Provides
    fun provideModel(model: ModifyNicknameModel): ModifyNicknameContract.IModel = model

}
