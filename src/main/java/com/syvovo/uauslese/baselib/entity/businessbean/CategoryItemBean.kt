/*
 * Holds one category entry; isSelected defaults to false, yet as a constructor property it still
 * counts in equals, hashCode and copy.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CategoryItemBean (
     var grade: Int,
     var categoryType: Int,
     var parentId: String?,
    var categoryImage: String?,
     var categoryName: String?,
    var categoryId: Int,
    var isSelected: Boolean=false
)
