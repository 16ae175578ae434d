/*
 * Hosts the app's three main pages in a ViewPager with a tab bar that follows it. startAction
 * fills the fragment list first, because the adapter is built from it, and then wires the tabs and
 * runs the tab check for page 0. A tap on a tab moves the pager. Every page change, whether from a
 * tap or a swipe, updates the tab bar and sends users without a token to login when page 2 is
 * reached.
 */
package com.torvafen.honoration.activity

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.torvafen.honoration.R
import com.torvafen.honoration.adapter.MyFragmentPagerAdapter
import com.torvafen.honoration.bean.TabEntity
import com.torvafen.honoration.fragment.AFragmentNew
import com.torvafen.honoration.fragment.BFragment
import com.torvafen.honoration.fragment.CFragment
import com.torvafen.honoration.utils.startMyActivity
import kotlinx.android.synthetic.main.activity_my.*

class MyActivity : BaseActivity() {
    // Time in milliseconds of the last back press that showed the toast. Its starting value of 0
    // means the first press always shows the toast.
    private var exitTime: Long = 0
    // The order of fragments here sets the page positions that the tab indices point to.
    private var fragmentList: MutableList<Fragment> = ArrayList()
    private var fragment_num: Int = 4

    private var topViewTitles: List<String> = listOf("首页", "盲盒", "我的")
    // Each title makes one tab, and its index also picks the icons from the two lists below, so
    // all three lists must keep the same length and order.
    private var tabbarTitles: List<String> = listOf("首页", "盲盒", "我的")

    private val tabbarSelectImgs: List<Int> =
        listOf(R.mipmap.a2, R.mipmap.b2, R.mipmap.c2)
    private val tabbarImgs: List<Int> =
        listOf(R.mipmap.a1, R.mipmap.b1, R.mipmap.c1)

    override fun setLayoutId(): Int {
        return R.layout.activity_my
    }

    private val mTabEntities = java.util.ArrayList<CustomTabEntity>()

    override fun startAction() {
        initFragmentList()
        setSlidingTabsAndViewPager()
        setTabbarSelect(0)
    }

    private fun initFragmentList() {
        val fragment1 = AFragmentNew()
        val fragment2 = BFragment()
        val fragment3 = CFragment()
        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)
    }

    @SuppressLint("WrongConstant")
    private fun setSlidingTabsAndViewPager() {
        //默认加载屏幕外的页面
        viewpager.offscreenPageLimit = 40
        //设置viewpager适配器
        val adapter = MyFragmentPagerAdapter(
            supportFragmentManager, fragmentList
        )
        // This replaces the 40 set above. With three pages, a limit of 4 keeps every page alive.
        viewpager.offscreenPageLimit = fragment_num
        viewpager.adapter = adapter

        for (i in tabbarTitles.indices) {
            mTabEntities.add(
                TabEntity(
                    tabbarTitles[i],
                    tabbarSelectImgs[i],
                    tabbarImgs[i]
                )
            )
        }
        for (string in tabbarTitles) {
            sliding_tabs.setTabData(mTabEntities)
        }

        sliding_tabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false skips the slide animation. The page change then fires
                // onPageSelected below, which runs the login check.
                viewpager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                sliding_tabs.currentTab = position
                setTabbarSelect(position)
            }
        })
    }

    // Lets other code switch pages without animation. The tab bar and the login check follow
    // through onPageSelected.
    fun slidingTabsCurrentTab(i: Int) {
        viewpager.setCurrentItem(i, false)
    }

    // Only position 2 has an action: with a missing or empty token it opens LoginActivity, while
    // the pager stays on page 2 behind it.
    fun setTabbarSelect(position: Int) {
        when (position) {
            // The third tab needs a logged-in user
            2 -> {
                val userToken = BaseApplication.getUserInfo(this).user_token
                if (userToken.isNullOrEmpty()) {
                    startMyActivity(this, LoginActivity::class.java)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back must be pressed twice within one second to close the app
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            // For example, a press at 5000 ms with exitTime 0 shows the toast and stores 5000. A
            // press at 5600 then finishes, while one at 6200 shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                Toast.makeText(applicationContext, "再按一次关闭应用", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Consumes the back key either way, so the default handling does not also close the
            // activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
