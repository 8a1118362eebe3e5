/*
 * Dagger component for the application scope, exposing the Application and a Gson instance
 * supplied by AppModule.
 */
package com.syvovo.uauslese.baselib.base

import android.app.Application

import com.google.gson.Gson
import com.syvovo.uauslese.baselib.scope.ApplicationScoped

import dagger.Component

import javax.inject.Singleton

@ApplicationScoped
@Component(modules = [AppModule::class])
@Singleton
interface AppComponent {
    fun application(): Application
    fun gson(): Gson
}
