/*
 * Supplies the choicer adapter with one Add2CartFragment. It is built on the first getFragment
 * call from the good, type, talkUrl and listener, then reused.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v4.app.Fragment
import com.syvovo.uauslese.base.view.fragment.Add2CartFragment
import com.syvovo.uauslese.base.view.fragment.Add2CartListener
import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean
import com.syvovo.uauslese.baselib.widget.choicer.ChoicerViewAdapter

class ProductSpecSheetAapter(var goodInfo: GoodInfoBean, var type: Int, var talkUrl: String?, var listener:Add2CartListener)  : ChoicerViewAdapter() {

    private var fragment : Add2CartFragment? = null

    override fun getFragment(): Fragment {
        // Only the first call passes the properties on, so later changes to these vars never reach
        // a fragment that already exists.
        if(null == fragment) {
            fragment = Add2CartFragment().setGood(goodInfo).setType(type).setTalkUrl(talkUrl).setListener(listener)
        }
        return fragment!!
    }
}
