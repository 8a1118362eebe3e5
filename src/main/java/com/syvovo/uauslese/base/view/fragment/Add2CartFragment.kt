/*
 * Shows a bottom panel where the user picks one spec of a good and a quantity, then either adds it
 * to the cart through the presenter or hands a one-item order to the host for direct purchase. The
 * host configures the fragment through chained setters before it is shown. onCreateView injects
 * the presenter, binds the views and wires the buttons. Each onResume recomputes the quantity
 * limits from the checked spec and rebuilds the spec chips. The quantity, its bounds and the
 * current spec are shared fields, and every button and callback re-clamps the quantity, re-prices
 * it and then calls validateBtns.
 */
package com.syvovo.uauslese.base.view.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerAdd2CartComponent
import com.syvovo.uauslese.base.contract.Add2CartContract
import com.syvovo.uauslese.base.module.Add2CartModule
import com.syvovo.uauslese.base.presenter.Add2CartPresenter
import com.syvovo.uauslese.base.view.ItemDecoration.APIAdapter
import com.syvovo.uauslese.base.view.activity.LoginActivity
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitBean
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSpecVM
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.MoneyUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoFlexboxLayout
import com.syvovo.uauslese.baselib.widget.dialog.IntInputBox
import com.syvovo.uauslese.baselib.widget.dialog.IntInputBoxListener
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor

/**
 * Acts as the Add2Cart view for the presenter and as the listener for the integer input dialog
 * opened from the quantity label.
 */
class Add2CartFragment : BaseFragment<Add2CartPresenter>(), Add2CartContract.IView, IntInputBoxListener {

    override fun getLayout(): Int = R.layout.fragment_add2cart

    /**
     * Quantity bounds; initView and refreshSpec replace these defaults with the checked spec's
     * tier limits, so the defaults only apply before the first resume.
     */
    private var max: Int = 9999
    private var min: Int = 0

    /**
     * Must be set before any button is tapped or closeWindow runs, otherwise the lateinit access
     * throws.
     */
    private lateinit var listener: Add2CartListener
    fun setListener(listener: Add2CartListener): Add2CartFragment {
        this.listener = listener
        return this
    }

    /**
     * Route opened through RouterUtils when a logged-in user chooses to contact the shop from the
     * no-price dialog.
     */
    private var talkUrl: String? = ""
    fun setTalkUrl(url: String?): Add2CartFragment {
        this.talkUrl = url
        return this
    }

    /**
     * Selected quantity. Every path keeps it inside min..max, and refreshSpec resets it to the
     * spec's minimum.
     */
    var goodCount: Int = 0
    var currentSpec: GoodSpecVM? = null
    /**
     * Must be set before onResume, because initView, refreshSpec and isStorageShortage all read
     * it.
     */
    private lateinit var good: GoodInfoBean;
    fun setGood(good: GoodInfoBean): Add2CartFragment {
        this.good = good
        return this
    }

    /**
     * Selects the confirm action: 0 adds to the cart through the presenter, and any other value
     * builds a CartSubmitBean for listener.onGotoBuy.
     */
    private var type: Int = 0;
    fun setType(type: Int): Add2CartFragment {
        this.type = type
        return this
    }

    /**
     * Treats a null or empty runtime user id as logged out.
     */
    fun isNotLogin(): Boolean {
        return TextUtils.isEmpty(ApplicationRuntime.userId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Injection has to happen before any click can reach mPresenter.
        val add2CartComponent = DaggerAdd2CartComponent.builder()
                .appComponent(mAppComponent)
                .add2CartModule(Add2CartModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
        add2CartComponent.inject(this)

        commodity_img = mContentView.findViewById(R.id.commodity_img)
        commodity_name = mContentView.findViewById(R.id.commodity_name)
        commodity_price = mContentView.findViewById(R.id.commodity_price)
        commodity_storage = mContentView.findViewById(R.id.commodity_storage)
        commodity_specs = mContentView.findViewById(R.id.commodity_specs)
        commodity_reduce = mContentView.findViewById(R.id.commodity_reduce)
        commodity_quantity = mContentView.findViewById(R.id.commodity_quantity)
        commodity_add = mContentView.findViewById(R.id.commodity_add)
        confirm = mContentView.findViewById(R.id.confirm)
        scrollview_add2cart = mContentView.findViewById(R.id.scrollview_add2cart)
        commodity_unit = mContentView.findViewById(R.id.commodity_unit)

        // Decrements, then clamps to min, so repeated taps at the floor leave the count at min.
        commodity_reduce.setOnClick {
            goodCount--
            if (goodCount <= min) {
                goodCount = min
            }
            // Assumes initView already set currentSpec, which it does on the first resume.
            commodity_price.setText(APIAdapter.HtmlFrom(getPrice(goodCount, this.currentSpec!!)));
            commodity_quantity.setText(goodCount.toString())
            validateBtns()
        }

        confirm.setOnClick {
            // Without a positive price, offer to contact the shop instead
            if (getPriceNumber(goodCount, this.currentSpec!!) <= 0) {
                // The dialog needs a live activity, so nothing is shown once the fragment is
                // detached.
                if (activity != null) {
                    AlertDialog.Builder(activity!!)
                            .setPositiveButton(getString(R.string.commodityinfo_contactshop)) { _, _ ->
                                val context = activity!!
                                // Logged-out users are sent to login instead of the shop chat, and
                                // the panel closes in both cases.
                                if (isNotLogin()) {
                                    startActivity(Intent(context, LoginActivity::class.java))
                                    closeWindow()
                                } else {
                                    RouterUtils.execUrl(context, talkUrl)
                                    closeWindow()
                                }
                            }
                            .setNegativeButton(getString(R.string.normal_getback)) { _, _ ->
                                closeWindow()
                            }
                            .setMessage(getString(R.string.gift_hint))
                            .setTitle("").create().show()
                }
            } else if (isStorageShortage()) {
                // Stock below the first tier's minimum blocks the purchase and shows a short
                // toast.
                MessageBox.failedMessage(
                        AppUtils.getApp(),
                        getString(R.string.commodityinfo_shortage),
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                // buy directly or add it to cart
                if (type != 0) {
                    // Wraps the single chosen spec and quantity in a one-item submit list with an
                    // empty first field.
                    val subList = ArrayList<CartSubmitItemBean>(1)
                    val list = CartSubmitBean("", subList)
                    val bean = CartSubmitItemBean(goodCount, this.good.goodBaseInfoVM!!.goodInfoId!!, this.currentSpec!!.goodModelId!!)
                    list.shoppingCartCommodityList.add(bean)
                    listener.onGotoBuy(list)
                } else {
                    mPresenter?.addCommodity(goodCount, good.goodBaseInfoVM!!.goodInfoId!!, this.currentSpec!!.goodModelId!!)
                }
            }
        }

        // Increments, then clamps to max. With max capped at stock 30, a tap at 30 stays at 30.
        commodity_add.setOnClick {
            goodCount++
            if (goodCount >= max) {
                goodCount = max
            }
            commodity_price.setText(APIAdapter.HtmlFrom(getPrice(goodCount, this.currentSpec!!)));
            commodity_quantity.setText(goodCount.toString())
            validateBtns()
        }

        commodity_quantity.setOnClick {
            // Opens the integer input box with the current count. Its result comes back through
            // onEditFinished, and the dialog object is passed to the host.
            listener.onInputDialogCreated(IntInputBox.openInputBox(activity!!, this, goodCount))
        }

        this.validateBtns()

        // Lifts the confirm button and pads the scroll view's bottom by the height that
        // DeviceUtils reports for the navigation bar.
        val layoutParams = confirm.layoutParams as RelativeLayout.LayoutParams
        val utils = DeviceUtils()
        layoutParams.bottomMargin = utils.getNavigationBarHeightIfRoom(activity!!)
        confirm.layoutParams = layoutParams
        scrollview_add2cart.
                setPadding(scrollview_add2cart.paddingLeft, scrollview_add2cart.paddingTop, scrollview_add2cart.paddingRight, DeviceUtils().getNavigationBarHeightIfRoom(activity!!))
        return view
    }

    /**
     * Disables reduce at or below min and add at or above max. The enabled icons are set only when
     * a button is enabled.
     */
    fun validateBtns() {
        if (goodCount <= min) {
            commodity_reduce.isEnabled = false
        } else {
            commodity_reduce.isEnabled = true
            commodity_reduce.setImageResource(R.mipmap.ic_reduce1);
        }
        if (goodCount >= max) {
            commodity_add.isEnabled = false
        } else {
            commodity_add.isEnabled = true
            commodity_add.setImageResource(R.mipmap.ic_plus1);
        }
    }

    /**
     * Precondition: good has a spec list with at least one checked spec whose wholesale list is
     * non-empty. The last checked spec wins.
     */
    fun initView() {
        commodity_img.setImageURI(good.goodBaseInfoVM!!.baseImage)
        commodity_name.setText(good.goodBaseInfoVM!!.goodName)
        for (spec in good.goodSpecVMList!!) {
            if (spec.checked) {
                currentSpec = spec
            }
        }
        // The first tier's minCount is the lower bound, so tiers are expected in ascending order.
        min = currentSpec!!.wholesaleInfoList!![0].minCount
        max = 0
        // max becomes the largest positive maxCount, but any tier with maxCount ≤ 0 makes it
        // unbounded. Tiers with max 10 and 50 give 50, while tiers with max 10 and 0 give
        // Int.MAX_VALUE.
        for (item in currentSpec!!.wholesaleInfoList!!) {
            if (max <= item.maxCount && item.maxCount > 0) {
                max = item.maxCount
            }
            if (item.maxCount <= 0) {
                max = Int.MAX_VALUE
            }
        }
        // Stock caps the upper bound: max 50 with stock 30 gives 30.
        if (max >= MoneyUtils.anyThing2Int(currentSpec!!.stock!!)) {
            max = MoneyUtils.anyThing2Int(currentSpec!!.stock!!)
        }
        commodity_unit.setText(currentSpec!!.modelUnit);

        // refreshSpec redoes the bound calculation and resets the quantity to min, so every resume
        // discards the user's previous count.
        this.refreshSpec()
        // Warns on open as well as on confirm when stock is below the minimum order.
        if (isStorageShortage()) {
            MessageBox.failedMessage(
                    AppUtils.getApp(),
                    getString(R.string.commodityinfo_shortage),
                    Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Tiered price: the last tier whose minCount is at most goodCount wins, otherwise the
     * first tier applies. With tiers (minCount 1, price 10) and (minCount 5, price 8), a count of
     * 4 costs 10 and a count of 5 costs 8. The result depends on the list order.
     */
    fun getPrice(goodCount: Int, spec: GoodSpecVM): String {
        var price = java.lang.Double.parseDouble(spec.wholesaleInfoList!![0].price!!);
        for (item in spec.wholesaleInfoList!!) {
            if (goodCount >= item.minCount) {
                price = java.lang.Double.parseDouble(item.price!!)
            }
        }
        return "<strong>$price</strong>"
    }

    /**
     * Uses the same tier rule as getPrice but returns a number. Any missing or unparsable price
     * yields 0, which confirm treats as having no price and answers with the contact-shop dialog.
     */
    fun getPriceNumber(goodCount: Int, spec: GoodSpecVM): Float {
        return try {
            var price = java.lang.Double.parseDouble(spec.wholesaleInfoList!![0].price!!);
            for (item in spec.wholesaleInfoList!!) {
                if (goodCount >= item.minCount) {
                    price = java.lang.Double.parseDouble(item.price!!)
                }
            }
            price.toFloat()
        } catch (e: Exception) {
            0.0f
        }
    }

    /**
     * Checks every checked spec. Stock 2 against a first-tier minCount of 5 reports a shortage.
     */
    fun isStorageShortage(): Boolean {
        var result = false
        for (spec in good.goodSpecVMList!!) {
            if (spec.checked) {
                if (MoneyUtils.anyThing2Int(spec.stock!!) < spec.wholesaleInfoList!![0].minCount) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Rebuilds all spec chips from scratch. For the checked spec it also resets the quantity,
     * bounds, price, stock and unit.
     */
    fun refreshSpec() {
        commodity_specs.removeAllViews()

        for (spec in good.goodSpecVMList!!) {
            if (spec.checked) {
                // This first-tier price is overwritten below by getPrice for the reset count.
                commodity_price.setText(APIAdapter.HtmlFrom("<strong>" + spec.wholesaleInfoList!![0].price.toString() + "</strong>"))
                commodity_storage.setText(spec.stock)
                goodCount = spec.wholesaleInfoList!![0].minCount
                commodity_quantity.setText(goodCount.toString())
                currentSpec = spec
                min = currentSpec!!.wholesaleInfoList!![0].minCount
                max = 0
                for (item in currentSpec!!.wholesaleInfoList!!) {
                    if (max <= item.maxCount && item.maxCount > 0) {
                        max = item.maxCount
                    }
                    if (item.maxCount <= 0) {
                        max = Int.MAX_VALUE
                    }
                }
                if (max >= MoneyUtils.anyThing2Int(currentSpec!!.stock!!)) {
                    max = MoneyUtils.anyThing2Int(currentSpec!!.stock!!)
                }
                // The count restarts at the spec's minimum whenever the chips are rebuilt.
                goodCount = min
                commodity_price.setText(APIAdapter.HtmlFrom(getPrice(goodCount, currentSpec!!)));
                commodity_quantity.setText(goodCount.toString())
                commodity_unit.setText(currentSpec!!.modelUnit);
                validateBtns()
            }
            // The checked state chooses between the selected and unselected item layouts. Text
            // color distinguishes specs that cannot be checked, the selected spec and all others.
            val layout = LayoutInflater.from(activity).inflate(
                    if (spec.checked)
                        R.layout.item_activity_good_detail_spec_selected
                    else
                        R.layout.item_activity_good_detail_spec_unselected, null) as LinearLayout
            val temp = layout.findViewById<TextView>(R.id.item_activity_good_detail_spec_tv)
            temp.setText(spec.modelName)
            if (!spec.canCheck) {
                temp.textColor = Color.parseColor("#cccccc")
            } else {
                if (spec.checked) {
                    temp.textColor = Color.parseColor("#119dfc")
                } else {
                    temp.textColor = Color.parseColor("#333333")
                }
            }
            // The chip carries its spec in the tag, so the click handler works on the spec it was
            // built for.
            layout.tag = spec
            layout.setOnClickListener { v ->
                val selected = v.tag as GoodSpecVM
                // Specs that cannot be checked leave the selection unchanged. Otherwise every spec
                // is unchecked first, so only one stays checked.
                if (selected.canCheck) {
                    for (other in good.goodSpecVMList!!) {
                        other.checked = false
                    }
                    currentSpec = v.tag as GoodSpecVM
                    (v.tag as GoodSpecVM).checked = true
                }
                // Runs on every chip tap and rebuilds the whole row to show the new selection.
                refreshSpec()
            }
            commodity_specs.addView(layout)
        }

    }

    override fun onEditFinished(value: String) {
        // Clamps the typed value to min..max. With min 5 and max 30, an input of 100 becomes 30
        // and 2 becomes 5.
        goodCount = Integer.parseInt(value)
        if (goodCount > max) {
            goodCount = max
        }
        if (goodCount < min) {
            goodCount = min
        }
        commodity_price.setText(APIAdapter.HtmlFrom(getPrice(goodCount, currentSpec!!)));
        commodity_quantity.setText(goodCount.toString())
        validateBtns()
    }

    /**
     * Dismissal is left to the host through the listener.
     */
    override fun closeWindow() {
        listener.onFinishedAdd2Cart()
    }

    override fun getViewTag(): String = "add2cart"

    override fun onResume() {
        super.onResume()
        // Limits and chips are recomputed on every resume, not only once in onCreateView.
        this.initView()
    }

    /**
     * Bound in onCreateView. Touching them earlier throws, so initView cannot run before the view
     * exists.
     */
    private lateinit var commodity_img: SimpleDraweeView
    private lateinit var commodity_name: TextView
    private lateinit var commodity_price: TextView
    private lateinit var commodity_storage: TextView
    private lateinit var commodity_specs: AutoFlexboxLayout
    private lateinit var commodity_reduce: ImageView
    private lateinit var commodity_quantity: TextView
    private lateinit var commodity_add: ImageView
    private lateinit var confirm: TextView
    private lateinit var commodity_unit: TextView
    private lateinit var scrollview_add2cart: ScrollView

}
