/*
 * Groups one category class and its first and second category ids with a nullable list of
 * CategoryItemBean children.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class CategoryListBean (
   var classType: String?,
    var classetName: String?,
    var firstCategoryId: String?,
   var secondCategoryId: String?,
   var subClassList: ArrayList<CategoryItemBean>?
)
