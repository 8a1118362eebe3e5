/*
 * Supplies the carousel with a new NetWorkImageHolderForDetailBanner on every createHolder call,
 * as one shared stateless object.
 */
package com.syvovo.uauslese.base.view.activity

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.syvovo.uauslese.base.view.adapter.NetWorkImageHolderForDetailBanner

/**
 * 说明：图片轮播创建器
 */

internal object BannerHolderCreator : CBViewHolderCreator<Any> {
    override fun createHolder(): NetWorkImageHolderForDetailBanner = NetWorkImageHolderForDetailBanner()
}
