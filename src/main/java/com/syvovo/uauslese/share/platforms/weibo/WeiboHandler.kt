/*
 * A mutable holder that pairs the active Weibo share handler with the callback waiting for its
 * result.
 */
package com.syvovo.uauslese.share.platforms.weibo

import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.sina.weibo.sdk.share.WbShareHandler

class WeiboHandler {
    var handler: WbShareHandler? = null
    var callback: ImplShareCallback? = null
}
