/*
 * Describes one commodity in a category listing: image, name, description, labels, id, prices,
 * view count, custom tags and brand.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Every field is nullable, so readers must handle missing values; prices and view count are
 * strings, not numbers.
 */
data class CategoryCommodityBean(
        /**
         *   商品图片连接
         * */
         var baseImage: String?,
        /**
         *   商品名称
         * */
         var goodsName: String?,
        /**
         *  商品描述
        * */
         var goodsDesc: String?,
        /**
         *  商品标签
        * */
         var goodsLabels: ArrayList<GoodsLabelBean>?,
        /**
         *  商品id
        * */
         var goodsinfoid: String?,
        /**
         *  售价
        * */
         var sellPrice: String?,
        /**
         *  原价
        * */
         var originPrice: String?,
        /**
         *   浏览量
        * */
         var browseNum: String?,
        /**
         *   自定义标签
        * */
         var customLabelList: List<String>?,
    /**
     *   品牌名称
    * */
    var enterpName: String?,
/**
 *   品牌logo
 * */
    var enterpLogo: String?
)
