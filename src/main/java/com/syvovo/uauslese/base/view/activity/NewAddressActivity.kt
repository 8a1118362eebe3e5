/*
 * An Android screen for adding, editing or deleting either the user's own address or a return
 * address, with the type chosen from the host of the launching intent's data URI. onCreate injects
 * the presenter, reads the URI query parameters, builds an empty entity of the matching type and
 * wires the inputs. It then asks the presenter for the region tree and, when editing, for the
 * stored address. Presenter callbacks (onGetRegion, loadAddress, loadShopInfo, toastAndFinish,
 * jump2Link) feed data back into the views and the shared `entity`. On confirm, the typed text is
 * copied into `entity` before it is passed to the presenter to save.
 */
package com.syvovo.uauslese.base.view.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerNewAddressComponent
import com.syvovo.uauslese.base.contract.NewAddressContract
import com.syvovo.uauslese.base.module.NewAddressModule
import com.syvovo.uauslese.base.presenter.NewAddressPresenter
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopDefaultLocationNContactNoBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface
import com.yiguo.orderscramble.kotlinplugin.setOnTextChange
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_newaddress.*

/**
 * 地址添加页面
 */
class NewAddressActivity : BaseActivity<NewAddressPresenter>(), NewAddressContract.IView {
    override fun getLayout(): Int = R.layout.activity_newaddress

    lateinit var entity: AddressEntityInterface
    var pageType: Int = 0 //0 basic address ,1 for refund,2 for delivery
    // The three region lists are parallel by index: regionList_city[i] holds the cities of
    // province i, and regionList_area[i][j] holds the counties of city j in province i, the nested
    // shape the three-level picker expects; onGetRegion fills them.
    var regionList_province: ArrayList<RegionBean> = arrayListOf()
    var regionList_city: ArrayList<ArrayList<RegionBean>> = arrayListOf()
    var regionList_area: ArrayList<ArrayList<ArrayList<RegionBean>>> = arrayListOf()
    var addressId: String? = "" //地址编号
    var orderId: String? = "" //订单编号 仅用于订单退货
    var shopId: String? = "" //店铺编号 仅用于退货相关
    var jumpUrl: String? = "" //退货时补充物流默认跳转链接
    // Shared by three text fields, so every keystroke re-runs validation and updates whether the
    // confirm button is enabled.
    var textListener: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = { _, _, _, _ -> refreshBtn() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before any use of mPresenter, which is called immediately after it.
        DaggerNewAddressComponent.builder().appComponent(mAppComponent).newAddressModule(NewAddressModule(this)).repositoryModule(RepositoryModule(this)).build().inject(this)
        optionalInit()
        mPresenter?.getAllRegion()

        plus_tv.text = getString(R.string.address_delete)
        plus_tv.visibility = View.GONE
        plus_tv.setTextColor(Color.BLACK)
        plus_tv.setOnClick {
            mPresenter?.deleteAddress(addressId!!, pageType)
        }
        page_title.text = getString(R.string.editaddress_title_new_mine)

        addressId = intent.data.getQueryParameter("addressId")
        orderId = intent.data.getQueryParameter("orderId")
        shopId = intent.data.getQueryParameter("shopId")
        jumpUrl = intent.data.getQueryParameter("jumpUrl")

        // Any host other than these two leaves pageType at 0, the user's own address.
        if (intent.data.host == "editreturnaddress") pageType = 1
        if (intent.data.host == "newreturnaddressfordelivery") {
            pageType = 2
        }

        plus_tv.visibility = View.GONE
        when (pageType) {
            0 -> {
                // An empty placeholder so the lateinit `entity` is set before the picker, the
                // presenter callbacks or updateContactInfo read it; loadAddress may later replace
                // it.
                entity = MyAddressEntity("", "", "", "", false, "", "", "", "", "", "", "")
                if (addressId.isNullOrBlank()) {
                    plus_tv.text = getString(R.string.editaddress_title_new_mine)
                } else {
                    plus_tv.visibility = View.VISIBLE
                    page_title.text = getString(R.string.editaddress_title_edit_mine)
                    plus_tv.text = getString(R.string.address_delete)
                }
            }

            1 -> {
                // shopId!! throws when a URI with host editreturnaddress carries no shopId query
                // parameter.
                entity = RefundAddressEntity("", "", "", "", false, "", "", "", "", "", "", "", shopId!!, "")
                if (addressId.isNullOrBlank()) {
                    page_title.text = getString(R.string.editaddress_title_new_refund)
                } else {
                    plus_tv.visibility = View.VISIBLE
                    page_title.text = getString(R.string.editaddress_title_edit_refund)
                    plus_tv.text = getString(R.string.address_delete)
                }
            }

            else -> {
                // Used for any pageType other than 0 and 1, and it needs both orderId and shopId
                // in the URI.
                entity = RefundAddressEntity("", "", "", "", false, "", "", "", "", "", "", orderId!!, shopId!!, "")
                refund_hint.visibility = View.VISIBLE
                page_title.text = getString(R.string.shoporderinfo_newaddresstitle)
            }
        }

        // The region field is filled by the picker rather than typed, and this watcher re-checks
        // the confirm button when that text changes.
        address_region.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        address_detail.setOnTextChange(textListener)
        address_reciever.setOnTextChange(textListener)
        address_mobile.setOnTextChange(textListener)

        // This runs after the when block and decides the final visibility: delete is shown
        // whenever an addressId is present, whatever the page type.
        if (addressId.isNullOrBlank()) {
            plus_tv.visibility = View.GONE
        } else {
            plus_tv.visibility = View.VISIBLE
        }

        address_confirm.setOnClick {
            // Validation runs before updateContactInfo, so the entity takes the typed text even
            // when saving is refused. For example, an empty detail field gives code 1, which shows
            // ERRORINFOS[1].
            val inputErrorState = validateInputState()
            updateContactInfo()
            if (inputErrorState == -1) {
                mPresenter?.saveValues(entity, pageType)
            } else {
                MessageBox.failedMessage(this, getString(ERRORINFOS[inputErrorState]), Toast.LENGTH_SHORT).show()
            }
        }

        address_region.setOnClick {
            showRegionPicker()
        }


        // Only page types 0 and 1 load an existing address; page type 2 always starts from the
        // empty entity.
        if (!addressId.isNullOrBlank()) {
            if (pageType == 0) {
                mPresenter?.loadMyAddress(addressId!!)
            } else if (pageType == 1) {
                mPresenter?.loadRefundAddress(addressId!!)
            }
        }
        // The shop's area and phone prefill a new return address only, not one loaded for editing.
        if (!shopId.isNullOrBlank() && addressId.isNullOrBlank()) {
            mPresenter?.getShopDefaultLocationNMobile(shopId!!)
        }
    }

    private fun showRegionPicker() {
        // A selection is applied only when all three indices resolve to a county. A province with
        // no cities or a city with no counties (empty lists from onGetRegion) leaves the entity
        // unchanged.
        val pvoptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            if (regionList_area.getOrNull(options1)?.getOrNull(option2)?.getOrNull(options3) == null) return@OnOptionsSelectListener
            if (entity is MyAddressEntity) {
                (entity as MyAddressEntity).cityId = regionList_city[options1][option2].itemId!!
                (entity as MyAddressEntity).cityName = regionList_city[options1][option2].itemName!!

                (entity as MyAddressEntity).countyId = regionList_area[options1][option2][options3].itemId!!
                (entity as MyAddressEntity).countyName = regionList_area[options1][option2][options3].itemName!!
                (entity as MyAddressEntity).provinceId = regionList_province[options1].itemId!!
                (entity as MyAddressEntity).provinceName = regionList_province[options1].itemName!!
            } else if (entity is RefundAddressEntity) {
                (entity as RefundAddressEntity).cityId = regionList_city[options1][option2].itemId!!
                (entity as RefundAddressEntity).cityName = regionList_city[options1][option2].itemName!!

                (entity as RefundAddressEntity).countyId = regionList_area[options1][option2][options3].itemId!!
                (entity as RefundAddressEntity).countyName = regionList_area[options1][option2][options3].itemName!!
                (entity as RefundAddressEntity).provinceId = regionList_province[options1].itemId!!
                (entity as RefundAddressEntity).provinceName = regionList_province[options1].itemName!!
            }
            // Shows the entity's area after the ids and names are written, and the region field's
            // TextWatcher then refreshes the confirm button.
            address_region.text = entity.area

        }).setCancelText(getString(R.string.normal_cancel)).setSubmitText(getString(R.string.normal_ok)).build<Any>()

        // The picker takes the lists as they are at this moment, so before onGetRegion has run it
        // has nothing to offer.
        pvoptions.setPicker(regionList_province, regionList_city, regionList_area)//三级选择器
        pvoptions.show()
    }

    // A null subTreeList becomes an empty list so the indices stay aligned with the provinces. For
    // example, provinces [A with cities a1 and a2, B with null] give cities [[a1, a2], []] and
    // areas [[a1's counties, a2's counties], []].
    override fun onGetRegion(data: ArrayList<RegionBean>) {
        regionList_province = data
        data.forEach { regionBean ->
            regionList_city.add(
                regionBean.subTreeList ?: arrayListOf()
            )
        }
        data.forEach { regionBean ->
            val subList: ArrayList<ArrayList<RegionBean>> = arrayListOf()
            regionBean.subTreeList?.forEach {
                subList.add(
                    it.subTreeList ?: arrayListOf()
                )
            }
            regionList_area.add(subList)
        }
    }

    private fun refreshBtn() {
        // The button is enabled only when all four fields are non-empty.
        address_confirm.isEnabled = validateInputState() == -1
    }

    // Returns the index of the first empty field, in the order region, detail, receiver, mobile,
    // which matches the order of ERRORINFOS. It returns -1 when all four are filled, and it checks
    // only emptiness, not format.
    private fun validateInputState(): Int {
        return when {
            address_region.text.isNullOrEmpty() -> {//选择区域
                0
            }
            address_detail.text.isNullOrEmpty() -> {//输入详细地址
                1
            }
            address_reciever.text.isNullOrEmpty() -> {//收货人
                2
            }
            address_mobile.text.isNullOrEmpty() -> {//手机号
                3
            }
            else -> {//没错
                -1
            }
        }
    }

    // Replaces the placeholder entity with the loaded one, so later picker choices and
    // updateContactInfo write into it. The setText calls fire the text listeners and re-evaluate
    // the button.
    override fun loadAddress(entity: AddressEntityInterface) {
        this.entity = entity
        address_region.text = entity.area
        address_detail.setText(entity.address)
        address_reciever.setText(entity.name)
        address_mobile.setText(entity.phone)
    }

    // Uses the application context for the message because the activity finishes right after
    // showing it.
    override fun toastAndFinish(msg: String) {
        MessageBox.successMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun jump2Link() {
        // Opens jumpUrl through the router and then closes this screen.
        RouterUtils.execUrl(this, jumpUrl)
        finish()
    }

    override fun getViewTag(): String {
        return "name"
    }


    // Copies the shop's region ids, names and contact number into the return-address entity, then
    // redraws all four fields from it. Fields the shop data does not set show whatever the entity
    // already held.
    override fun loadShopInfo(info: ShopDefaultLocationNContactNoBean) {
        (entity as RefundAddressEntity).let {
            it.cityId = info.cityId
            it.provinceId = info.provinceId
            it.provinceName = info.provinceName
            it.cityName = info.cityName
            it.countyId = info.countryId
            it.countyName = info.countryName

            it.receiveContact = info.contactNumber
        }
        address_region.text = entity.area
        address_detail.setText(entity.address)
        address_reciever.setText(entity.name)
        address_mobile.setText(entity.phone)
    }

    // Only the three typed fields are copied here, into each entity type's own properties; the
    // region fields are written by the picker, loadAddress or loadShopInfo.
    fun updateContactInfo() {
        if (entity is RefundAddressEntity) {
            (entity as RefundAddressEntity).refundAddress = address_detail.text.toString()
            (entity as RefundAddressEntity).receiveName = address_reciever.text.toString()
            (entity as RefundAddressEntity).receiveContact = address_mobile.text.toString()
        } else if (entity is MyAddressEntity) {
            (entity as MyAddressEntity).receiveAddress = address_detail.text.toString()
            (entity as MyAddressEntity).receiveName = address_reciever.text.toString()
            (entity as MyAddressEntity).receiveContact = address_mobile.text.toString()
        }
    }

    companion object {
        /**
         * Index i holds the message for error code i returned by validateInputState, from 0 to 3.
         */
        private val ERRORINFOS =
            arrayListOf(R.string.address_error_region, R.string.address_error_detail, R.string.address_error_receiver, R.string.address_error_mobile)

    }
}
