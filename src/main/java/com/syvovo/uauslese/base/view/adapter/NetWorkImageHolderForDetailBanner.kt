/*
 * Banner page holder for MediaBean entries. createView inflates layout_banner and keeps it, and
 * UpdateUI then loads imageUrl and sets the play overlay's visibility from the entry's type.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bigkoo.convenientbanner.holder.Holder
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.MediaBean

class NetWorkImageHolderForDetailBanner : Holder<MediaBean> {

    lateinit var contentView: View

    override fun UpdateUI(context: Context?, position: Int, data: MediaBean) {
        contentView.findViewById<SimpleDraweeView>(R.id.layout_banner_img).setImageURI(data.imageUrl)
        val playView = contentView.findViewById<View>(R.id.layout_banner_play)
        // Only the exact string "1" shows the play view. Any other type, including null, hides it
        // with GONE.
        playView.visibility = if (data.type == "1") View.VISIBLE else View.GONE
    }

    override fun createView(context: Context?): View {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null)
        return contentView
    }
}
