package com.torvafen.honoration.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * The details screen's sale countdown: one shared instance that stops counting when the screen
 * that observes it is destroyed.
 */
class CountDownManager private constructor() : CountDown<CountDownManager.callback>(), LifecycleObserver {
    abstract class callback {
        abstract fun onNext(time: Long)
        abstract fun onComplete()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stop()
    }

    override fun next(callback: callback, time: Long) = callback.onNext(time)

    override fun complete(callback: callback) = callback.onComplete()

    companion object {
        private val instance = CountDownManager()

        fun getInstance(): CountDownManager = instance
    }
}
