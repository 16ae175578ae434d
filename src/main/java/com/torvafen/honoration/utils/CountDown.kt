package com.torvafen.honoration.utils

import android.os.Handler
import android.os.Looper

/**
 * Counts whole seconds down on the main thread for the callback set last: next(n) one second
 * after the start, then next(n - 1) each second down to next(0), and complete right after that.
 * Starting again drops the running count.
 */
abstract class CountDown<C : Any> {
    private val handler = Handler(Looper.getMainLooper())
    private var left = 0L
    private var mCallback: C? = null
    private val tick = object : Runnable {
        override fun run() {
            val time = left--
            mCallback?.let { next(it, time) }
            if (time > 0) {
                handler.postDelayed(this, 1000)
            } else {
                mCallback?.let { complete(it) }
            }
        }
    }

    fun startCountDown(seconds: Int): CountDown<C> {
        handler.removeCallbacks(tick)
        left = seconds.toLong()
        handler.postDelayed(tick, 1000)
        return this
    }

    fun setCallback(callback: C) {
        mCallback = callback
    }

    fun cancelCallback() {
        mCallback = null
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    protected abstract fun next(callback: C, time: Long)

    protected abstract fun complete(callback: C)
}
