/*
 * Checks the home tab of MyActivity. Its SwipeLayout list puts a header row, holding the notice
 * and a two-page XBanner, first and one row per goods after it, and each row's time label follows
 * that goods' sale state. FragmentAOneAdapter's mData backs the rows: the countdown test edits
 * times in mData directly and rebinds a holder to see how row timers tick and stop. Other tests
 * follow taps on rows, the banner and the notice to the activities they start, and check that the
 * blind-box fragment is the second page.
 */
package com.torvafen.honoration

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.coding.swipelayout.SwipeLayout
import com.stx.xhb.androidx.XBanner
import com.torvafen.honoration.activity.DetailsActivity
import com.torvafen.honoration.activity.LoginActivity
import com.torvafen.honoration.activity.MyActivity
import com.torvafen.honoration.activity.NoticeActivity
import com.torvafen.honoration.adapter.BaseRecyclerVH
import com.torvafen.honoration.adapter.FragmentAOneAdapter
import com.torvafen.honoration.fragment.BFragment
import com.torvafen.honoration.utils.convertToHHmmss
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home list, the blind-box tab and the notice page. */
class HomeTest : AppTest() {
    /**
     * Launches home and returns the laid-out rows once more than the header is present. Index 0 is
     * the header and goods start at 1.
     */
    private fun homeRows(): List<View> {
        val list = launch<MyActivity>().findViewById<SwipeLayout>(R.id.sl_pic).contentRv
        waitUntil { list.adapter!!.itemCount > 1 }
        return list.rowViews()
    }


    @Test
    fun homeListShowsHeaderThenEachSaleState() {
        val rows = homeRows()
        assertEquals("关于数字藏品发售规则的公告", rows[0].text(R.id.notice_tv))
        assertEquals(2, rows[0].findViewById<XBanner>(R.id.xbanner).adapter!!.count)
        // Keyed by name so that the checks do not depend on the order in which the goods arrive.
        val goods = rows.drop(1).associate { it.text(R.id.item_fa_one_name) to it }
        assertEquals(5, goods.size)
        val onSale = goods.getValue("敦煌飞天·祥云")
        assertEquals("在售", onSale.text(R.id.timeTv))
        assertEquals("¥19.90", onSale.text(R.id.item_fa_one_price))
        assertEquals("限量 1000", onSale.text(R.id.item_fa_one_count))
        // A countdown is shown as HH:mm:ss, so a start within the hour begins with 00:.
        assertTrue(goods.getValue("青绿山水·千里").text(R.id.timeTv).startsWith("倒计时 00:"))
        // A goods that starts later shows some text before the 开售 suffix rather than a countdown.
        val later = goods.getValue("宋韵·汝窑天青").text(R.id.timeTv)
        assertTrue(later.endsWith("开售") && later.length > "开售".length)
        assertEquals("已售罄", goods.getValue("三星堆·青铜面具").text(R.id.timeTv))
        // The invite-only goods leaves both its time and its price empty.
        val invite = goods.getValue("荣耀徽章·邀请专享")
        assertEquals("", invite.text(R.id.timeTv))
        assertEquals("", invite.text(R.id.item_fa_one_price))
    }

    @Test
    fun countdownRowsTickApartAndStopWhenTheirViewIsReused() {
        val list = launch<MyActivity>().findViewById<SwipeLayout>(R.id.sl_pic).contentRv
        val adapter = list.adapter as FragmentAOneAdapter
        // Six rows: the header plus the five goods.
        waitUntil { adapter.itemCount == 6 }
        val goods = adapter.mData
        val soon = goods.indexOfFirst { it.good_sku_name == "青绿山水·千里" }
        val dated = goods.indexOfFirst { it.good_sku_name == "宋韵·汝窑天青" }
        // Move this goods' sale to 100 seconds after its own now_time, so that three ticks later
        // its row should show 97 seconds left.
        goods[dated].sale_time = (goods[dated].now_time.toLong() + 100).toString()
        adapter.notifyItemChanged(dated)
        val rows = list.rowViews()
        val now = goods[soon].now_time.toLong()
        // later(3) advances three seconds. The label is sale_time minus now_time, and each tick
        // also moves now_time forward in the bean itself, which the next check confirms.
        later(3)
        assertEquals("倒计时 " + convertToHHmmss(goods[soon].sale_time.toLong() - now - 3), rows[soon].text(R.id.timeTv))
        assertEquals(now + 3, goods[soon].now_time.toLong())
        assertEquals("倒计时 " + convertToHHmmss(97), rows[dated].text(R.id.timeTv))

        val soldOut = goods.indexOfFirst { it.good_sku_name == "三星堆·青铜面具" }
        // Rebinding the ticking row's holder to the sold-out goods must stop the old timer. If
        // that timer kept running, two seconds later it would overwrite 已售罄 with a countdown
        // again.
        adapter.bindViewHolder(list.getChildViewHolder(rows[soon]) as BaseRecyclerVH, soldOut)
        later(2)
        assertEquals("已售罄", rows[soon].text(R.id.timeTv))
    }

    @Test
    fun pullingDownReloadsTheList() {
        val swipe = launch<MyActivity>().findViewById<SwipeLayout>(R.id.sl_pic)
        val adapter = swipe.contentRv.adapter as FragmentAOneAdapter
        waitUntil { adapter.itemCount == 6 }
        // With mData emptied first, the count can only get back to 6 through a reload.
        adapter.mData.clear()
        // A down at y 10, a drag to y 600 and an up there: a 590-pixel pull from the top of the
        // list.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        waitUntil { adapter.itemCount == 6 }
    }

    @Test
    fun itemOpensLoginWhenSignedOutAndDetailsWhenSignedIn() {
        // Row 1 is the first goods after the header. The same tap opens login while signed out,
        // and opens details with the goods id once signed in.
        val row = homeRows()[1]
        row.findViewById<View>(R.id.item_fa_one_info_sdv).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        signIn("13800002001")
        row.findViewById<View>(R.id.item_fa_one_info_sdv).performClick()
        val details = nextStarted()!!
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals("HN1001", details.getStringExtra("itemId"))
    }

    @Test
    fun bannerAndNoticeOpenTheNoticePage() {
        val header = homeRows()[0]
        header.findViewById<View>(R.id.notice_lin).performClick()
        val notice = nextStarted()!!
        assertEquals("公告", notice.getStringExtra("title"))
        assertTrue(notice.getStringExtra("url")!!.endsWith("/page/notice"))
        // The banner's first page opens the same notice screen, this time with the banner URL.
        header.findViewById<XBanner>(R.id.xbanner).getChildAt(0).findViewById<View>(R.id.mySdv).performClick()
        assertTrue(nextStarted()!!.getStringExtra("url")!!.endsWith("/page/banner1"))

        val page = launch<NoticeActivity> { putExtra("url", notice.getStringExtra("url")); putExtra("title", "公告") }
        assertEquals("公告", page.text(R.id.titleTv))
        // NoticeActivity loads exactly its url extra into the WebView.
        assertEquals(notice.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        page.click(R.id.details_back)
        assertTrue(page.isFinishing)
    }

    @Test
    fun blindBoxTabShowsItsPage() {
        val activity = launch<MyActivity>()
        // single() also asserts that there is exactly one BFragment. Index 1 puts it between the
        // home page and the profile page.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BFragment>().single()
        assertNotNull(page.view)
        assertEquals(1, activity.supportFragmentManager.fragments.indexOf(page))
    }
}
