package com.yiguo.android.annotations

/** Marks a field that a build step fills with the build's time stamp. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class AutoTimeStampTag
