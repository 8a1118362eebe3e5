/*
 * Shows either the user's delivery addresses or a shop's return addresses, depending on the host
 * of the URI that launched the activity, and opens an editor for adding a new address. onCreate
 * injects dependencies, reads the URI's query parameters into fields and hands them to the
 * adapter. Each onResume calls refreshList, which shows loading and asks the presenter for one of
 * two lists. The presenter answers through loadAddresses or showEmpty, and both hide loading and
 * switch between the list and the empty view. Tapping the empty view sends the request again.
 */
package com.syvovo.uauslese.base.view.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerMyAddressComponent
import com.syvovo.uauslese.base.contract.MyAddressContract
import com.syvovo.uauslese.base.module.MyAddressModule
import com.syvovo.uauslese.base.presenter.MyAddressPresenter
import com.syvovo.uauslese.base.view.adapter.AddressItemAdapter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor
import kotlinx.android.synthetic.main.activity_myaddress.*

class MyAddressActivity : BaseActivity<MyAddressPresenter>(), MyAddressContract.IView {
    override fun getViewTag() = "name"
    override fun getLayout() = R.layout.activity_myaddress
    lateinit var adater: AddressItemAdapter
    var pageType = 0//0，我的收货地址，1，我的退货地址

    var shouldSetDefault = 0//是否要设置为默认地址

    var datas: MutableList<AddressEntityInterface> = ArrayList()
    var shopId = ""
    var shouldClose = 1//是否需要选中之后就关闭
    var bsType = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built with this activity as the view and injected here, which happens
        // before onResume sends the first request.
        DaggerMyAddressComponent.builder().appComponent(mAppComponent).myAddressModule(MyAddressModule(this)).repositoryModule(RepositoryModule(this))
                .build().inject(this)
        optionalInit()
        // Only the host selectreturnarea switches to return-address mode (pageType 1); any other
        // host gives delivery addresses (pageType 0).
        if (intent.data.host == "selectreturnarea") {
            shopId = intent.data.getQueryParameter("shopId") ?: ""
            page_title.text = getString(R.string.refundaddress_title)
            pageType = 1
        } else {
            page_title.text = getString(R.string.deliveryaddress_title)
            pageType = 0
        }
        if (intent.data.queryParameterNames.contains("isDefault"))
            // A non-numeric value, like an absent key, keeps the field's default.
            shouldSetDefault = intent.data.getQueryParameter("isDefault")?.toIntOrNull() ?: shouldSetDefault
        // Parsed the same way as isDefault: isClose=0 sets shouldClose to 0, while isClose=abc
        // keeps the default of 1.
        if (intent.data.queryParameterNames.contains("isClose"))
            shouldClose = intent.data.getQueryParameter("isClose")?.toIntOrNull() ?: shouldClose
        if (intent.data.queryParameterNames.contains("bsType"))
            bsType = intent.data.getQueryParameter("bsType")?.toIntOrNull() ?: bsType
        page_title.textColor = Color.BLACK
        plus_tv.text = getString(R.string.address_newaddress)
        plus_tv.textColor = Color.BLACK
        plus_tv.setOnClick {
            // The editor that opens follows pageType, and shopId is forwarded only when the
            // launching URI supplied a non-empty one.
            val host = if (pageType == 1) "editreturnaddress" else "editmyaddress"
            RouterUtils().activity(this).scheme("yplpjingpin").host(host)
                    .let {
                        if (shopId.isNotEmpty()) it.put("shopId", shopId)
                        it
                    }
                    .exec()
        }
        myaddress_list.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)


        // The adapter receives these values once, at construction, so every query parameter must
        // be parsed above this line.
        adater = AddressItemAdapter(this, pageType, datas, shouldSetDefault, shouldClose, bsType, shopId);
        myaddress_list.adapter = adater;
        adater.notifyDataSetChanged()
        myaddress_empty.setOnClick { refreshList() }
    }

    // Runs on every resume and on each tap of the empty view, so coming back from the editor
    // reloads the list.
    fun refreshList() {
        showLoading()
        if (pageType == 0) {
            mPresenter?.requestMyAddress()
        } else {
            mPresenter?.requestRefundAddress(shopId)
        }
    }

    override fun loadAddresses(datas: List<AddressEntityInterface>) {
        hideLoading()
        // An empty result reuses showEmpty with type -1, which selects the generic empty image and
        // the no-address text instead of a passed message.
        if (datas.size <= 0) {
            adater.clearData()
            adater.notifyDataSetChanged()
            myaddress_list.visibility = View.GONE
            showEmpty(-1, "")
        } else {
            myaddress_empty.visibility = View.GONE
            myaddress_list.visibility = View.VISIBLE
            // The adapter's data is replaced rather than appended, so repeated refreshes don't
            // duplicate entries.
            adater.clearData()
            adater.addDatas(datas)
            adater.notifyDataSetChanged()
        }
    }

    override fun showEmpty(type: Int, message: String) {
        hideLoading()
        myaddress_empty.visibility = View.VISIBLE
        // Any type other than -1 is treated as an error: the given message is shown with the
        // no-network icon.
        if (type != -1) {
            myaddress_empty.findViewById<TextView>(R.id.tv_error).text = message
            myaddress_empty.findViewById<ImageView>(R.id.img_no_net).setImageResource(R.mipmap.icon_no_net)
        } else {
            myaddress_empty.findViewById<ImageView>(R.id.img_no_net).setImageResource(R.drawable.empty_common)
            myaddress_empty.findViewById<TextView>(R.id.tv_error).text = getString(R.string.address_noaddress)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

}
