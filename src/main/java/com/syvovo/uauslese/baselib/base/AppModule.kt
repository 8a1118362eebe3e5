/*
 * Supplies the component's bindings: the constructor's Application as a singleton, and an unscoped
 * default Gson built anew on each request.
 */
package com.syvovo.uauslese.baselib.base

import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(val app: Application) {


    @Provides
    @Singleton
    fun provideApplication(): Application {
        return app
    }

    @Provides
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }
}
