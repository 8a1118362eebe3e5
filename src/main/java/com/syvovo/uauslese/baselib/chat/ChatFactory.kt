package com.syvovo.uauslese.baselib.chat

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.core.ApplicationRuntime

/**
 * The user's IM (NIM) session: the account and token handed out by the backend, and the login
 * state kept by the NIM SDK.
 */
object ChatFactory {
    private var account: String? = ""
    private var token: String? = ""

    val loginName: String?
        get() = account

    val loginToken: String?
        get() = token

    fun setLoginName(name: String?) {
        account = name
    }

    fun setLoginToken(value: String?) {
        token = value
    }

    /** The stored credentials, or null while there are none. */
    val loginInfo: LoginInfo?
        get() = if (account.isNullOrEmpty() || token.isNullOrEmpty()) null else LoginInfo(account, token)

    /** Starts the SDK; with stored credentials it logs in by itself. */
    fun register() {
        NIMClient.init(AppUtils.app, loginInfo, SDKOptions().apply { appKey = ApplicationRuntime.appKey })
    }

    fun login() {
        loginInfo?.let { NIMClient.getService(AuthService::class.java).login(it) }
    }

    fun logout() {
        NIMClient.getService(AuthService::class.java).logout()
        account = ""
        token = ""
    }

    fun isLogin(): Boolean = NIMClient.getStatus() == StatusCode.LOGINED
}
