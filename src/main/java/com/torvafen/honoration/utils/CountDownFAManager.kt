package com.torvafen.honoration.utils

/**
 * The home list's sale countdown: one shared instance for the row bound last.
 */
class CountDownFAManager private constructor() : CountDown<CountDownFAManager.callback>() {
    interface callback {
        fun onNext(time: Long)
        fun onComplete()
    }

    override fun next(callback: callback, time: Long) = callback.onNext(time)

    override fun complete(callback: callback) = callback.onComplete()

    companion object {
        private val instance = CountDownFAManager()

        fun getInstance(): CountDownFAManager = instance
    }
}
