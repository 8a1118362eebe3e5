package com.syvovo.uauslese.share.platforms

/**微信分享*/
const val SOCIAL_TYPE_WECHAT = "wechat"

/**微信朋友圈分享*/
const val SOCIAL_TYPE_WECHATMOMENT = "wechat_moment"

/**新浪微博分享*/
const val SOCIAL_TYPE_WEIBO = "weibo"

/**QQ分享*/
const val SOCIAL_TYPE_QQ = "qq"

/**钉钉分享*/
const val SOCIAL_TYPE_DINGTALK = "dingtalk"
