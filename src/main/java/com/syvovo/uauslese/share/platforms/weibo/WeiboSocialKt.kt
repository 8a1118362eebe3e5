/*
 * Declares an empty class with no members, state or behavior.
 */
package com.syvovo.uauslese.share.platforms.weibo

class WeiboSocialKt {
}
