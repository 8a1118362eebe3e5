/*
 * On click, opens a TYPE_ERRORS WebViewDialog over the fragment's activity; the fragment must be
 * attached, else activity!! throws.
 */
package com.syvovo.uauslese.base.view.fragment

import android.view.View
import com.syvovo.uauslese.baselib.jsbridge.webview.WebViewDialog

internal class ShowErrorsDialogClick(private val fragment: X5WebViewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewDialog(fragment.activity!!, WebViewDialog.TYPE_ERRORS).show()
    }
}
