/*
 * Builds one order-list page per status and ties the pages to the tab strip by index: titles[i]
 * labels the page whose status argument is the i-th of "", "0", "1", "2", "3". The "status" extra
 * is a page index, not a status argument, so an extra of 1 opens the page filtered by "0".
 */
package com.torvafen.honoration.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.torvafen.honoration.R
import com.torvafen.honoration.fragment.OrderFragment

/**
 * The orders, one tab per status; the int extra "status" picks the tab it opens on.
 */
class MyOrderActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_myorder

    override fun startAction() {
        findViewById<ImageView>(R.id.details_back).setOnClickListener { finish() }
        val titles = arrayOf("全部", "待付款", "待发放", "已完成", "已取消")
        val fragments = ArrayList<Fragment>()
        for (status in listOf("", "0", "1", "2", "3")) {
            val fragment = StatusOrderFragment()
            fragment.arguments = Bundle().apply { putString("status", status) }
            fragments.add(fragment)
        }
        val vp = findViewById<ViewPager>(R.id.vp)
        // With the limit at the page count, every page stays created and loads at start.
        vp.offscreenPageLimit = fragments.size
        findViewById<SlidingTabLayout>(R.id.tab_top).setViewPager(vp, titles, this, fragments)
        vp.currentItem = intent.getIntExtra("status", 0)
    }

    /**
     * The order list filtered by the "status" argument.
     */
    class StatusOrderFragment : OrderFragment() {
        override fun getMyType(): String = requireArguments().getString("status", "")
    }
}
