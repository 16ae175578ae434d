/*
 * Gives each screen a shared skeleton: onCreate sets the base layout, inflates the subclass layout
 * from setLayoutId into root_view, then calls startAction. Subclasses get fullscreen windows by
 * default, a tap throttle, and registration in the application's activity list while alive.
 */
package com.torvafen.honoration.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.torvafen.honoration.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Starts at creation time, so a checkClickTime call within the first second returns false.
     */
    var clickTime: Long = System.currentTimeMillis()

    abstract fun setLayoutId(): Int

    abstract fun startAction()

    //初始系统框架属性，可重写尽量靠前执行
    open fun windowInit() {}

    /**
     * Order matters: windowInit runs before content is set, the base layout must exist before
     * initView looks up root_view, and startAction runs only once the subclass layout is attached
     * so its findViewById calls resolve.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowInit()
        setContentView(R.layout.activity_base)
        statusBarSet()
        initView()
        startAction()
        BaseApplication.activityList.add(this)
    }

    override fun onDestroy() {
        BaseApplication.activityList.remove(this)
        super.onDestroy()
    }

    //设置状态栏
    open fun statusBarSet() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun setActionBarNoTitle() {
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun initView() {
        val inflater = LayoutInflater.from(this)
        // Inflated with no parent, so the match-parent params are passed to addView instead.
        val contentView = inflater.inflate(setLayoutId(), null)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<LinearLayout>(R.id.root_view).addView(contentView, layoutParams)
    }

    /**
     * Stamps the time on every call: taps at 5000, 5600 and 6300 ms after creation give true,
     * false, false, because each gap is measured from the previous tap, accepted or not.
     */
    fun checkClickTime(): Boolean {
        return if (System.currentTimeMillis() - clickTime < 1000) {
            clickTime = System.currentTimeMillis()
            false
        } else {
            clickTime = System.currentTimeMillis()
            true
        }
    }
}
