/*
 * One shared click listener that ignores every click it receives.
 */
package com.syvovo.uauslese.base.view.activity

import android.view.View

/**
 * 说明：空点击事件
 */

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //空实现
    }
}
