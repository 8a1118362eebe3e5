/*
 * Sets up an empty fragment shell: it supplies its layout and a view tag, and injects its
 * FragmentTemplatePresenter. Injection builds the Dagger component from the app component, the
 * fragment's own module and a RepositoryModule, and runs in onCreateView right after the base
 * class inflates the view. As a result, mPresenter is set before later lifecycle callbacks run.
 */
package com.syvovo.uauslese.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerFragmentTemplateComponent
import com.syvovo.uauslese.base.contract.FragmentTemplateContract
import com.syvovo.uauslese.base.module.FragmentTemplateModule
import com.syvovo.uauslese.base.presenter.FragmentTemplatePresenter
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.net.RepositoryModule

open class FragmentTemplateFragment : BaseFragment<FragmentTemplatePresenter>(), FragmentTemplateContract.IView {
    override fun getLayout(): Int = R.layout.fragment_fragmenttemplate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        DaggerFragmentTemplateComponent.builder().appComponent(mAppComponent)
                .fragmentTemplateModule(FragmentTemplateModule(this))
                .repositoryModule(RepositoryModule(this))
                .build().inject(this)
        return view
    }


    /**
     * The tag returned to the base class is the literal "name".
     */
    override fun getViewTag(): String = "name"

}
