/*
 * Lets the user pick a region from a city list and returns it to the hosting activity as a result.
 * After the view is created, the fragment injects its presenter and asks it for cities, and the
 * presenter answers through initCityList, which fills a full list, a filtered suggestion list and
 * the letter index. Typed keywords go through reload, which shows or hides the suggestion list. A
 * keyword set before the list arrives is replayed once it does. Both selection paths store the
 * region in ApplicationRuntime, set RESULT_OK with id and name extras, and finish the activity.
 */
package com.syvovo.uauslese.base.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerLocationComponent
import com.syvovo.uauslese.base.contract.LocationContract
import com.syvovo.uauslese.base.module.LocationModule
import com.syvovo.uauslese.base.presenter.LocationPresenter
import com.syvovo.uauslese.base.view.adapter.CityItemAdapter
import com.syvovo.uauslese.base.view.adapter.CityItemAdapterEx
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.CitysBean
import com.syvovo.uauslese.baselib.location.UasleseLocations
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.widget.AlphabaticView
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class LocationFragment : BaseFragment<LocationPresenter>(), LocationContract.IView,
    OnLocationItemClickListener, AlphabaticView.OnAlphabatClickedListener {

    companion object {
        /**
         * Intent extra keys under which the chosen region's name and id are returned to the
         * calling activity.
         */
        val REGION_NAME = "regionName"
        val REGION_ID = "regionId"
    }

    var adapter: CityItemAdapter? = null
    var suggestionAdapter: CityItemAdapterEx? = null
    var recyclerView: RecyclerView? = null
    var suggestionList: RecyclerView? = null
    var contentView: View? = null
    var currentLocation: TextView? = null
    var indexView: AlphabaticView? = null
    /**
     * Last keyword passed to reload, kept so initCityList can apply it again if the text arrived
     * before the cities.
     */
    var keyWord: String = ""

    /**
     * An empty key hides the suggestion list instead of filtering it. While suggestionAdapter is
     * still null, a non-empty key only shows the list, and filtering waits for initCityList.
     */
    fun reload(key: String) {
        keyWord = key
        if (key.isEmpty()) {
            suggestionList!!.visibility = View.GONE
        } else {
            suggestionList!!.visibility = View.VISIBLE
            suggestionAdapter?.reload(key)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_location
    }

    /**
     * Both adapters receive the same city list. The alphabet index is built from each city's
     * shortName in list order, so a null shortName throws here.
     */
    override fun initCityList(citys: List<CitysBean>) {
        adapter = CityItemAdapter(citys, this)
        suggestionAdapter = CityItemAdapterEx(citys, this)
        suggestionList!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        suggestionList!!.adapter = suggestionAdapter
        suggestionAdapter!!.notifyDataSetChanged()
        recyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
        var shortNames: ArrayList<String> = ArrayList<String>()
        citys.forEach { shortNames.add(it.shortName!!) }
        indexView!!.loadSet(shortNames, this)
        // Replays a keyword typed before the cities loaded, because reload could not filter
        // through the then-null suggestionAdapter.
        if (keyWord.isNotEmpty()) reload(keyWord)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to finish before mPresenter is used below. Both modules receive this
        // fragment.
        DaggerLocationComponent
            .builder()
            .appComponent(mAppComponent)
            .locationModule(LocationModule(this))
            .repositoryModule(RepositoryModule(this))
            .build()
            .inject(this)
        contentView = view
        recyclerView = view.findViewById(R.id.city_list)
        currentLocation = view.findViewById(R.id.location_currentlocation)
        indexView = view.findViewById(R.id.alphabatic_view)
        mPresenter?.getCitys()
        suggestionList = view.findViewById(R.id.suggestion_view)
    }

    // Shows the located city and makes it selectable once a location update is broadcast
    val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Runs the view updates through an Observable subscribed on the Android main thread,
            // so the text and click changes are made there.
            Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                currentLocation!!.text = UasleseLocations.city
                currentLocation!!.isEnabled = true
                // A tap on the located city asks the presenter to resolve district and city into a
                // region instead of finishing here.
                currentLocation!!.setOnClick {
                    mPresenter!!.getCityId(UasleseLocations.district, UasleseLocations.city)
                }
            })
        }
    }

    /**
     * The receiver is registered here and unregistered in onPause, so location broadcasts are
     * handled only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("com.syvovo.uauslese.action.updatelocate")
        activity?.registerReceiver(locationReceiver, filter)
    }


    /**
     * Called by the city adapters on a tap. Stores the region in ApplicationRuntime and saves it
     * under the REGION_ID and REGION_NAME keys, then returns it to the caller and closes the
     * activity.
     */
    override fun onItemClicked(regionId: String, regionName: String) {
        ApplicationRuntime.regionId = regionId
        ApplicationRuntime.regionName = regionName
        with(ApplicationRuntime.regionId!!) { ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_ID, this) }
        with(ApplicationRuntime.regionName!!) { ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_NAME, this) }
        val intent = Intent()
        intent.putExtra(REGION_ID, regionId)
        intent.putExtra(REGION_NAME, regionName)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Contract callback that performs the same store, result and finish steps as onItemClicked.
     */
    override fun onRegionSelected(regionId: String, regionName: String) {
        ApplicationRuntime.regionId = regionId
        ApplicationRuntime.regionName = regionName
        with(ApplicationRuntime.regionId!!) { ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_ID, this) }
        with(ApplicationRuntime.regionName!!) { ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_NAME, this) }
        val intent = Intent()
        intent.putExtra(REGION_ID, regionId)
        intent.putExtra(REGION_NAME, regionName)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Does nothing until the cities arrive. Otherwise it shows the tapped letter as a message and
     * scrolls to the position the adapter reports for that letter.
     */
    override fun onAlphaClicked(index: String) {
        if (adapter == null) return
        MessageBox.successMessage(activity!!, index, Toast.LENGTH_LONG).show()
        recyclerView!!.scrollToPosition(adapter!!.getExpectedPosition(index))
    }

    override fun onPause() {
        // Unregisters before super.onPause, pairing with the registration in onResume.
        activity?.unregisterReceiver(locationReceiver)
        super.onPause()
    }

    override fun getViewTag(): String {
        return "location"
    }

}
