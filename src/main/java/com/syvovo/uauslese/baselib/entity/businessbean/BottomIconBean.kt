/*
 * Holds a bottom icon's name with its active and inactive image URLs.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class BottomIconBean(var activeIconUrl: String?, var iconName: String?, var unActiveIconUrl: String?)
