/*
 * A click listener whose onClick does nothing, shared as one instance.
 */
package com.syvovo.uauslese.base.view.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // no operation
    }
}
