/*
 * Receives a tapped message's link and id, either of which may be null.
 */
package com.syvovo.uauslese.base.view.adapter

interface ActivityOnclickListener {
    fun jump(href: String?, id: String?)
}
