/*
 * Shows a selectable list of either roles or duties, chosen by the page_type query parameter of
 * the launching intent ("0" roles, "1" duties). onCreate injects the presenter, reads the current
 * role or duty name, builds the list and asks the presenter for every item; the presenter answers
 * through onGetAllRole or onGetAllDuty, which refill the one dataList the adapter holds. Tapping
 * an item sends its id to the presenter's setRole or setDuty.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerRoleOrDutyComponent
import com.syvovo.uauslese.base.contract.RoleOrDutyContract
import com.syvovo.uauslese.base.module.RoleOrDutyModule
import com.syvovo.uauslese.base.presenter.RoleOrDutyPresenter
import com.syvovo.uauslese.base.view.adapter.ItemClickListener
import com.syvovo.uauslese.base.view.adapter.RoleOrDutyAdapter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.BaseRoleOrDuty
import com.syvovo.uauslese.baselib.entity.businessbean.DutyBean
import com.syvovo.uauslese.baselib.entity.businessbean.RoleBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_roleorduty.*

const val PAGE_TYPE = "page_type"//0角色，1职务
/**
 * Both query keys carry a name, not an id: it is compared with roleName or dutyName to preselect
 * an item.
 */
const val MY_ROLE = "my_role"
const val MY_DUTY = "my_duty"

open class RoleOrDutyActivity : BaseActivity<RoleOrDutyPresenter>(), RoleOrDutyContract.IView {

    /**
     * Makes the name-based preselection run only on the first list received; later lists keep
     * whatever isSelected flags they carry.
     */
    var isInit = false
    var pageType = "0"
    var myRole = ""
    var myDuty = ""
    /**
     * The adapter holds this same instance, so it is refilled in place with clear and addAll,
     * never reassigned.
     */
    var dataList: ArrayList<BaseRoleOrDuty> = arrayListOf()

    override fun getLayout(): Int {
        return R.layout.activity_roleorduty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the mPresenter calls below.
        DaggerRoleOrDutyComponent
                .builder()
                .appComponent(mAppComponent)
                .roleOrDutyModule(RoleOrDutyModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        // With page_type absent or any value other than "0" or "1", no title is set and no list is
        // requested.
        intent.data.getQueryParameter(PAGE_TYPE).let { pageType = it }
        if (pageType == "0")
            myRole = intent.data.getQueryParameter(MY_ROLE) ?: ""
        else if (pageType == "1")
            myDuty = intent.data.getQueryParameter(MY_DUTY) ?: ""
        initView(pageType)
        if (pageType == "0")
            mPresenter!!.getAllRole()
        if (pageType == "1")
            mPresenter!!.getAllDuty()
    }

    private fun initView(pageType: String) {
        role_duty_recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        if (pageType == "0")
            page_title.text = getString(R.string.role)
        else if (pageType == "1")
            page_title.text = getString(R.string.duty)
        page_back.setOnClick { finish() }
        plus_icon.visibility = View.GONE
        // The click listener tests initView's pageType parameter, not the field.
        role_duty_recycler.adapter = RoleOrDutyAdapter(this, dataList, object : ItemClickListener {
            override fun onItemClicked(id: String, position: Int) {
                if (pageType == "0")
                    mPresenter?.setRole(id)
                else if (pageType == "1")
                    mPresenter?.setDuty(id)
            }
        })
    }

    override fun onGetAllRole(list: ArrayList<RoleBean>) {
        if (!isInit) {
            isInit = true
            for (item in list) {
                // Every item whose name equals myRole is selected; with an empty myRole, only
                // items with an empty name match.
                if (item.roleName == myRole) {
                    item.isSelected = true
                }
            }
        }
        dataList.clear()
        dataList.addAll(list)
        role_duty_recycler.adapter?.notifyDataSetChanged()
    }

    override fun onGetAllDuty(list: ArrayList<DutyBean>) {
        if (!isInit) {
            isInit = true
            for (item in list) {
                if (item.dutyName == myDuty) {
                    item.isSelected = true
                }
            }
        }
        dataList.clear()
        dataList.addAll(list)
        role_duty_recycler.adapter?.notifyDataSetChanged()
    }

    override fun getViewTag(): String {
        return "roleorduty"
    }

    /**
     * The contract lets the presenter end this screen through this method.
     */
    override fun closePage() {
        finish()
    }
}
