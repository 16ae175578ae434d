package com.torvafen.honoration.utils

import android.view.View

/**
 * The home list's sale countdown: one for each row, kept in the tag of the row's time view.
 */
class CountDownFAManager private constructor() : CountDown<CountDownFAManager.callback>() {
    interface callback {
        fun onNext(time: Long)
        fun onComplete()
    }

    override fun next(callback: callback, time: Long) = callback.onNext(time)

    override fun complete(callback: callback) = callback.onComplete()

    companion object {
        fun getInstance(timeTv: View): CountDownFAManager =
            timeTv.tag as? CountDownFAManager ?: CountDownFAManager().also { timeTv.tag = it }
    }
}
