/*
 * Loads the top-level category list. It posts a one-field JSON object to
 * CategoryService.getCategory through the inherited repository manager and returns its Observable
 * of CategoryListBean lists.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.CategoryContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryListBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.CategoryService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class CategoryModel @Inject constructor() : BaseModel(), CategoryContract.IModel {
    override fun getCategory(): Observable<ResponseBean<ArrayList<CategoryListBean>>> {
        val obj = JSONObject()
        obj.put("appreleaseid", "")
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        // Throws NullPointerException through !! if the repository manager on BaseModel is null.
        return mRepositoryManager!!.getService(CategoryService::class.java)
                .getCategory(body)
    }
}
