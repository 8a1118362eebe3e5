/*
 * Bundles title, description, thumbnail and url; every field may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ShareBean(
    var description: String?,
    var thumbImg: String?,
    var title: String?,
    var url: String?
) {

}
