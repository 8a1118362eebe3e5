/*
 * Gives ConvenientBanner a fresh NetWorkImageHolderForDetailBanner each time it asks for a page
 * holder.
 */
package com.syvovo.uauslese.base.view.activity

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.syvovo.uauslese.base.view.adapter.NetWorkImageHolderForDetailBanner

object DetailBannerHolderCreator : CBViewHolderCreator<NetWorkImageHolderForDetailBanner> {
    override fun createHolder(): NetWorkImageHolderForDetailBanner {
        return NetWorkImageHolderForDetailBanner()
    }
}
