/*
 * Shows a shop's cash account summary: the amount still to be settled and the account balance.
 * onCreate injects the presenter, reads shopId from the launching URI and wires the detail and
 * withdraw buttons. Every onResume asks the presenter for account info. The presenter answers
 * through loadData or showError, and the error panel's tap handler requests the info again.
 */
package com.syvovo.uauslese.base.view.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerAccountOverviewComponent
import com.syvovo.uauslese.base.contract.AccountOverviewContract
import com.syvovo.uauslese.base.module.AccountOverviewModule
import com.syvovo.uauslese.base.presenter.AccountOverviewPresenter
import com.syvovo.uauslese.baselib.StaticRouter
import com.syvovo.uauslese.baselib.StaticRouterCallback
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.MoneyUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_account_overview.*

class AccountOverviewActivity : BaseActivity<AccountOverviewPresenter>(), AccountOverviewContract.IView {
    
    override fun getViewTag(): String = getString(R.string.account_overview)
    
    override fun getLayout(): Int = R.layout.activity_account_overview
    
    // Set only in onCreate, which runs before onResume and before any retry tap, so every
    // getAccountInfo call sees it initialised.
    private lateinit var shopId: String
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Injection must finish before onResume calls mPresenter.
        DaggerAccountOverviewComponent.builder().appComponent(mAppComponent)
                .accountOverviewModule(AccountOverviewModule(this))
                .repositoryModule(RepositoryModule(this))
                .build()
                .inject(this)
        
        optionalInit()
        // The route is fetched asynchronously by key. On failure a short message is shown and
        // nothing opens. On success the returned data string is treated as a URL and executed.
        findViewById<TextView>(R.id.plus_tv).setOnClick {
            StaticRouter.loadConfig(
                    StaticRouter.ACCOUNT_DETAIL,
                    this, object : StaticRouterCallback {
                override fun onData(success: Boolean, errorMsg: String, key: String, data: String) {
                    if (!success) {
                        MessageBox.failedMessage(this@AccountOverviewActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        return
                    }
                    RouterUtils.execUrl(this@AccountOverviewActivity, data)
                }
            })
        }
        // Read from the query of the URI that launched this activity; it scopes both the account
        // request and the withdraw route.
        shopId = intent.data.getQueryParameter("shopId")
        plus_tv.setTextColor(Color.parseColor("#333333"))
        plus_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceUtils.getRealPix(46).toFloat())
        plus_tv?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        plus_tv.setText(R.string.account_detail)
        page_title.setTextColor(Color.parseColor("#333333"))
        // Opens the yplpjingpin scheme's withdraw host with this shop's shopId as a parameter.
        account_withdraw.setOnClick {
            RouterUtils().activity(this)
                    .host("withdraw")
                    .scheme("yplpjingpin")
                    .put("shopId", shopId)
                    .exec()
        }
        
    }
    
    
    // Each call replaces the panel's click listener. A tap hides both the content and the panel,
    // then requests again; content reappears only through loadData.
    override fun showError(msg: String) {
        account_error.visibility = View.VISIBLE
        tv_error.text = msg
        account_error.setOnClick {
            account_content.visibility = View.GONE
            account_error.visibility = View.GONE
            mPresenter?.getAccountInfo(shopId)
        }
    }
    
    // Both amounts are trimmed to 2 decimals and inserted into the same renminbi_fee format
    // string. This is the only place the content view is made visible.
    override fun loadData(accountInf: CashAccountInfoBean) {
        account_unliquidated.text = String.format(getString(R.string.renminbi_fee), MoneyUtils.trimFloat(accountInf.amountToSettled, 2))
        account_account.text = String.format(getString(R.string.renminbi_fee), MoneyUtils.trimFloat(accountInf.accountBalance, 2))
        account_content.visibility = View.VISIBLE
    }
    
    // Fetching on every resume refreshes the balances after returning from the detail or withdraw
    // screens.
    override fun onResume() {
        super.onResume()
        mPresenter?.getAccountInfo(shopId)
    }
    
}
