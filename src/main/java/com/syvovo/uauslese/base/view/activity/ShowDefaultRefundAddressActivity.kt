/*
 * Shows a shop's default refund address for an after-sale order and lets the user confirm it or
 * pick another. onCreate injects the presenter, reads shopId and aftersaleId from the launch URI
 * and sets up the click handlers. onResume asks the presenter for the address, and the presenter
 * answers through setDefaultAddress, withNoData or showError. An address picked on another screen
 * replaces the shown one and skips the next reload. Confirming sends the address id with the
 * after-sale id; on success the shared callback fires and the screen closes.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerShowDefaultRefundAddressComponent
import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract
import com.syvovo.uauslese.base.module.ShowDefaultRefundAddressModule
import com.syvovo.uauslese.base.presenter.ShowDefaultRefundAddressPresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.jsbridge.CallBackFunction
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_showdefaultrefundaddress.*

class ShowDefaultRefundAddressActivity : BaseActivity<ShowDefaultRefundAddressPresenter>(), ShowDefaultRefundAddressContract.IView {
	var shopInfoId: String = ""

	var aftersaleId: String = ""


	var entity: RefundAddressEntity? = null

	// Skips the reload in onResume right after an address was picked
	var refreshPage = true
	override fun displayLoading() {
		showLoading()
	}

	override fun cancelLoading() {
		hideLoading()
	}

	override fun getViewTag(): String {
		return getString(R.string.send_refundaddress)
	}

	override fun getLayout(): Int {
		return R.layout.activity_showdefaultrefundaddress
	}


	companion object {
		/**
		 * Lives in the companion, so it is shared by every instance; it is set outside this class
		 * and called with an empty string once the address is sent.
		 */
		var functionCallBack: CallBackFunction? = null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		DaggerShowDefaultRefundAddressComponent.builder()
				.appComponent(mAppComponent)
				.showDefaultRefundAddressModule(ShowDefaultRefundAddressModule(this))
				.repositoryModule(RepositoryModule(this))
				.build()
				.inject(this)
		optionalInit()
		initValues()
		initData()
	}

	fun initValues() {
		// A launch intent without a data URI throws here, while a missing parameter just leaves
		// the field empty.
		if (intent.data!!.queryParameterNames.contains("shopId")) shopInfoId = intent.getData()!!.getQueryParameter("shopId")!!
		if (intent.data!!.queryParameterNames.contains("aftersaleId")) aftersaleId = intent.getData()!!.getQueryParameter("aftersaleId")!!
	}

	fun initData() {
		// finish() only schedules the close, so the click handlers below are still attached when
		// either id is empty.
		if (shopInfoId.isEmpty())
			finish()
		else if (aftersaleId.isEmpty())
			finish()
		showdefault_error.setOnClick {
			showdefault_error.visibility=View.GONE
			requestData()
		}
		address_addresslist.setOnClick {
			// Opens the address picker for this shop; request code 34 is the one matched in
			// onActivityResult.
			RouterUtils().activity(this)
					.host("selectreturnarea")
					.scheme("yplpjingpin")
					.put("shopId", shopInfoId)
					.put("isDefault", 1)
					.put("bsType", 1)
					.put("isClose", 1)
					.execForResult(34)
		}
	}

	fun requestData() {
		mPresenter!!.loadAddress(shopInfoId)
	}

	override fun onResume() {
		super.onResume()
		// Android delivers onActivityResult before onResume, so the flag set there is already
		// false on the first resume after a pick; it is then reset for later resumes.
		if (refreshPage)
			requestData()
		else
			refreshPage = true

	}

	// With no address, the card is hidden and confirm is disabled and styled grey.
	override fun withNoData() {
		address_layer.visibility = View.GONE
		address_confirm.setBackgroundResource(R.drawable.bg_biggraybutton)
		address_confirm.isEnabled = false
	}

	override fun setDefaultAddress(address: RefundAddressEntity) {
		showdefault_error.visibility = View.GONE
		entity = address
		address_layer.visibility = View.VISIBLE
		address_confirm.setBackgroundResource(R.drawable.bg_bigbluebutton)
		address_confirm.isEnabled = true

		var map: Map<String, String> = mutableMapOf()
		address_address.text = entity!!.longAddress
		address_name.text = entity!!.name
		address_phone.text = entity!!.phone

		// The listener reads the entity field when clicked, so a later picked address is the one
		// submitted.
		address_confirm.setOnClick {
			var id = entity!!.id
			mPresenter!!.sendReturnAddress(aftersaleId, id)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
			// Expects a serializable "address" extra; a null result intent throws.
			var entity = data!!.getSerializableExtra("address") as RefundAddressEntity
			setDefaultAddress(entity)
			refreshPage = false
		}
	}

	override fun sendReturnAddressSuccess() {
		functionCallBack?.onCallBack("")
		finish()
	}

	override fun showError(type: Int, msg: String) {
		hideLoading()
		showdefault_error.visibility = View.VISIBLE
		// Types 0 and 1 show the no-network icon; any other type shows the generic empty image,
		// and both show the given message.
		when (type) {
			0, 1 -> {
				tv_error.text = msg
				img_no_net.setImageResource(R.mipmap.icon_no_net)
			}
			else -> {
				tv_error.text = msg
				img_no_net.setImageResource(R.drawable.empty_common)
			}
		}
	}
}
