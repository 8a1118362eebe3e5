/*
 * Tracks activities through application lifecycle callbacks so that the current one can be found
 * or all of them closed. Creation records an activity in a tag-keyed map and in a list,
 * destruction removes it from both, and resume updates currentActivity.
 */
package com.syvovo.uauslese.baselib.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.syvovo.uauslese.baselib.plugins.getTag
import com.syvovo.uauslese.baselib.utils.doNothing

class EnhancedActivityLifeCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity?) = doNothing()


    override fun onActivityResumed(activity: Activity?) {
        currentActivity = activity
    }


    override fun onActivityStarted(activity: Activity?) = doNothing()


    override fun onActivityDestroyed(activity: Activity?) {
        getTag(activity ?: return)?.let { activityList.remove(it) }
        activities.remove(activity)
    }


    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) = doNothing()


    override fun onActivityStopped(activity: Activity?) = doNothing()


    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // A null tag throws, so every activity in the map has a tag; a second activity with the
        // same tag replaces the first in the map, but both stay in the list.
        val tag = getTag(activity!!) ?: throw NullPointerException()
        activityList[tag] = activity ?: return
        activities.add(activity)
    }

    /**
     * Set only on resume, and nothing here clears it on pause or destroy.
     */
    var currentActivity: Activity? = null
        private set

    private val activityList = LinkedHashMap<String, Activity>()
    var activities = mutableListOf<Activity>()

    /**
     * Finishes the activities but leaves the collections untouched; each one is removed only when
     * its onActivityDestroyed fires.
     */
    fun clearAll() {
        activityList.forEach { it.value.finish() }
        activities.forEach { it.finish() }
    }
}
