/*
 * Edits either the user's nickname or their signature in one text field, chosen by the "pageType"
 * query parameter on the launch intent's data URI. "1" selects the nickname and "2" selects the
 * signature. The value passed in the URI fills the field ahead of time. Submitting checks the
 * field is not empty, then calls the matching presenter update. When the presenter reports
 * success, onUpdateSuccess shows a message and closes the screen. For any other pageType only the
 * back button is wired.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerModifyNicknameComponent
import com.syvovo.uauslese.base.contract.ModifyNicknameContract
import com.syvovo.uauslese.base.module.ModifyNicknameModule
import com.syvovo.uauslese.base.presenter.ModifyNicknamePresenter
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.yiguo.orderscramble.kotlinplugin.isEmptyE
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import kotlinx.android.synthetic.main.activity_modifynickname.*

class ModifyNicknameActivity : BaseActivity<ModifyNicknamePresenter>(), ModifyNicknameContract.IView {
    override fun getLayout(): Int {
        return R.layout.activity_modifynickname
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerModifyNicknameComponent.builder().appComponent(mAppComponent)
                .modifyNicknameModule(ModifyNicknameModule(this))
                .repositoryModule(RepositoryModule(this))
                .build().inject(this)
        initView()
    }

    private fun initView() {
        val intent = intent
        // The launch intent needs a data URI that carries a pageType parameter, because the result
        // is held as a non-null String.
        val pageType: String = intent.data.getQueryParameter("pageType")
        if ("1".equals(pageType)) {
            nickname_edit.setHint(R.string.set_nickname)
            // The field is filled ahead of time only when the nickname parameter is non-empty, and
            // the hint remains otherwise.
            if (intent.data.getQueryParameter("nickname").isNotEmpty()) {
                nickname_edit.setText(intent.data.getQueryParameter("nickname"))
            }
            page_title.text = getString(R.string.title_set_nickname)
            plus_tv.setOnClick {
                // An empty field shows a failure toast whose text is the same string as the hint,
                // and nothing is sent.
                if (nickname_edit.isEmptyE()) {
                    MessageBox.failedMessage(this, getString(R.string.set_nickname), Toast.LENGTH_SHORT).show()
                } else {
                    mPresenter?.updateNickname(nickname_edit.text.toString())
                }
            }
        } else if ("2".equals(pageType)) {
            nickname_edit.setHint(R.string.set_signature)
            // The signature page works the same way, using the signature parameter and
            // updateSignature.
            if (intent.data.getQueryParameter("signature").isNotEmpty()) {
                nickname_edit.setText(intent.data.getQueryParameter("signature"))
            }
            page_title.text = getString(R.string.title_set_signature)
            plus_tv.setOnClick {
                if (nickname_edit.isEmptyE()) {
                    MessageBox.failedMessage(this, getString(R.string.set_signature), Toast.LENGTH_SHORT).show()
                } else {
                    mPresenter?.updateSignature(nickname_edit.text.toString())
                }
            }
        }

        // Back is wired for every pageType, including values that match neither branch.
        page_back.setOnClick {
            finish()
        }
    }

    // Reached through the contract once an update succeeds, and finishing returns to the previous
    // screen.
    override fun onUpdateSuccess() {
        MessageBox.successMessage(this, getString(R.string.setting_success), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun getViewTag(): String = "modifynickname"
}
