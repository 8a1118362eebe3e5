/*
 * Base for models, holding a Gson and a RepositoryManager that stay null until field injection
 * fills them.
 */
package com.syvovo.uauslese.baselib.base

import com.google.gson.Gson
import com.syvovo.uauslese.baselib.net.RepositoryManager

import javax.inject.Inject

import kotlin.jvm.JvmField

open class BaseModel {
    @Inject
    @JvmField
    var gson: Gson?=null

    @Inject
    @JvmField
    var mRepositoryManager: RepositoryManager?=null


}
