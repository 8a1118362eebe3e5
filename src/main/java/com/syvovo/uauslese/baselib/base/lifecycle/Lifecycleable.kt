package com.syvovo.uauslese.baselib.base.lifecycle

import io.reactivex.subjects.Subject

/**
 * A page that publishes its lifecycle events, so requests can be bound to it (RxLifeCycleUtils).
 */
interface Lifecycleable<E> {
    fun provideLifecycleSubject(): Subject<E>
}
