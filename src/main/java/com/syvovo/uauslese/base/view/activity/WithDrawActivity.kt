/*
 * Runs a withdrawal screen for one shop, whose id is read from the launching intent's URI and
 * passed to every presenter call. The typed amount is checked on each edit, and an edit that fails
 * is rolled back to the text from before it. An accepted amount either shows a cached fee result
 * or sets textChanged, and calculateFee then sends one fee request for it. Fee results come back
 * through getServiceFeeSuccess and are cached by amount in insertion order. Account info must
 * arrive through loadData before any non-empty text is handled, because accountInf is lateinit.
 */
package com.syvovo.uauslese.base.view.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerWithDrawComponent
import com.syvovo.uauslese.base.contract.WithDrawContract
import com.syvovo.uauslese.base.module.WithDrawModule
import com.syvovo.uauslese.base.presenter.WithDrawPresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.CashCalculatedFee
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_withdraw.*

class WithDrawActivity : BaseActivity<WithDrawPresenter>(), WithDrawContract.IView {
    override fun getViewTag(): String {
        return getString(R.string.withdraw_title)
    }

    override fun getLayout(): Int {
        return R.layout.activity_withdraw
    }

    // Set only by loadData; the watcher and isExceed read it, so they throw if it is used before
    // the account info has loaded.
    private lateinit var accountInf: CashAccountInfoBean
    private var validateThread: ValidationThread? = null
    private lateinit var shopId: String
    // Raised by the watcher for an amount with no cached fee; calculateFee checks it and clears
    // it.
    private var textChanged = false
    // Calculated fees by amount, kept in insertion order so the oldest entry is evicted first
    private var historyQueue: MutableMap<Double, CashCalculatedFee> = linkedMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerWithDrawComponent.builder().appComponent(mAppComponent)
            .withDrawModule(WithDrawModule(this))
            .repositoryModule(RepositoryModule(this))
            .build().inject(this)
        this.optionalInit()
        this.initView()

        shopId = intent.data.getQueryParameter("shopId")
        mPresenter?.getAccountInfo(shopId)
    }

    // Empty text passes so the field can be cleared. "0.5" and "12." pass, "12.345" fails the
    // decimal check, and "050" fails the prefix check.
    private fun isAcceptable(value: String): Boolean {
        if (value.isEmpty())
            return true
        return value.matches(Regex("^[0-9]+\\.?[0-9]*$")) && isFloatVerified(value) && isPrefixOK(value)
    }

    private fun isPrefixOK(value: String): Boolean {
        // Text of up to two characters always passes, so "05" is accepted but "050" is not; a
        // longer leading zero is allowed only as "0.".
        return (value.length<=2) || (!value.startsWith('0')) || value[1] == '.'
    }

    private fun isFloatVerified(value: String): Boolean {
        if (value.contains("."))
            // The regex allows at most one dot, so counting the characters after the first dot
            // limits the amount to two decimals.
            return value.substring(value.indexOf('.')+1).length<=2
        return true
    }

    var previewsText: String = ""

    // A blank amount never counts as exceeding the balance.
    private fun isExceed(value: String) = if (value.isBlank()) false else value.toDouble() > accountInf.accountBalance

    private fun initView() {
        page_title.setTextColor(Color.parseColor("#333333"))
        withdraw_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The text from before each edit is kept so that a rejected edit can be rolled
                // back.
                previewsText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!isAcceptable(s.toString())) {
                    // setText runs this watcher again with the earlier text, and that text passes.
                    withdraw_input.setText(previewsText)
                } else {
                    if (s.isNullOrEmpty()) {
                        withdraw_hint.text = getString(R.string.account_deposit) + accountInf.accountBalance
                    } else if (isExceed(s.toString())) {
                        withdraw_hint.text = getString(R.string.account_exceedamount)
                        withdraw_confirm.setBackgroundResource(R.drawable.bg_biggraybutton)
                        withdraw_confirm.isEnabled = false
                    } else {
                        s.toString().apply {
                            val value = this.toDouble()
                            // The lookup matches the parsed Double exactly, so "10" and "10.0"
                            // share one cache entry.
                            if (historyQueue.containsKey(value))
                                withdraw_hint.text = historyQueue.getValue(value).calculateResultInfo
                            else
                                textChanged = true
                        }
                        withdraw_confirm.setBackgroundResource(R.drawable.bg_bigbluebutton)
                        withdraw_confirm.isEnabled = s.isNotEmpty()
                    }
                }
            }
        })
        withdraw_confirm.setOnClick {
            if (withdraw_input.text.toString().isEmpty())
                return@setOnClick
            withdraw_input.text.toString().toDouble().run {
                if (historyQueue.containsKey(this)) {
                    // A cached result whose showButton is false blocks the submit and shows its
                    // message. Uncached amounts are submitted without a fee check.
                    if (!historyQueue.getValue(this).showButton!!) {
                        val msg = historyQueue.getValue(this).calculateResultInfo!!
                        withdraw_hint.text = msg
                        MessageBox.message(this@WithDrawActivity, msg, Toast.LENGTH_SHORT).show()
                        return@setOnClick
                    }
                }
                mPresenter?.withdraw(shopId, this)
            }
        }
    }


    override fun showError(msg: String) {
        withdraw_error.visibility = View.VISIBLE
        tv_error.text = msg
        // The error view becomes a retry control: it hides the content and reloads, and loadData
        // shows the content again.
        withdraw_error.setOnClick {
            withdraw_content.visibility = View.GONE
            mPresenter?.getAccountInfo(shopId)
        }
    }

    override fun showSuccess() {
        ContainerActivity.startInstance(this@WithDrawActivity, ContainerActivity.PAGETYPE_WITHDRAWRESULT)
        finish()
    }

    override fun loadData(accountInf: CashAccountInfoBean) {
        this.accountInf = accountInf
        withdraw_hint.text = getString(R.string.account_deposit) + accountInf.accountBalance

        bank_icon.setImageURI(accountInf.bankInfoResponse!!.bankLogo)
        bank_name.text = accountInf.bankInfoResponse!!.bankName
        card_no.text = accountInf.bankInfoResponse!!.bankCardNo
        withdraw_rule.text = accountInf.serviceFeeRule

        withdraw_content.visibility = View.VISIBLE
        withdraw_error.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // A new validation thread is started on each resume and stopped on pause, so one runs only
        // while the screen is visible.
        validateThread = ValidationThread(this)
        Thread(validateThread).start()
    }

    override fun onPause() {
        validateThread?.stop()
        super.onPause()
    }

    override fun uploadHintState(hintMsg: String) {
        withdraw_hint.text = hintMsg
    }

    fun calculateFee() {
        // The flag and the input are read on the main thread, which makes this safe to call from a
        // background thread.
        runOnUiThread {
            if (!textChanged)
                return@runOnUiThread
            // The flag is cleared before the request, so each change is sent at most once. A parse
            // failure is swallowed, a request failure shows as the hint, and neither is retried until
            // the text changes again.
            textChanged = false
            try {
                mPresenter!!.calculateFee(shopId, withdraw_input.text.toString().toDouble())
            } catch (e: Exception) {

            }
        }
    }

    override fun getServiceFeeSuccess(withdrawalFee: Double, calculatedFee: CashCalculatedFee) {
        // The oldest key is evicted once more than 50 entries exist, so at most 51 remain. A key
        // that is stored again keeps its first position, so it is evicted when it is oldest even
        // if it was just updated. The first argument is the key that the watcher's lookup by typed
        // amount uses.
        if (historyQueue.size > 50)
            historyQueue.remove(historyQueue.keys.elementAt(0))
        historyQueue[withdrawalFee] = calculatedFee
        withdraw_hint.text = calculatedFee.calculateResultInfo
    }
}
