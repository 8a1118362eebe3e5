/*
 * Callbacks that hand out the created IntInputBox, report a finished add-to-cart and pass a
 * CartSubmitBean.
 */
package com.syvovo.uauslese.base.view.fragment

import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitBean
import com.syvovo.uauslese.baselib.widget.dialog.IntInputBox

interface Add2CartListener {
    fun onInputDialogCreated(dialog: IntInputBox)

    fun onFinishedAdd2Cart()

    fun onGotoBuy(bean: CartSubmitBean)
}
