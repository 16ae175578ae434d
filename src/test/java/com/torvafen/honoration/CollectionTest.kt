/*
 * Drives the collection screens end to end: a signed-in user is given goods with own,
 * AllCollectionActivity loads them into mDataList and a paged grid, and tapping a row opens
 * MyItemActivity and then VerifyActivity with the same itemId extra. The item and certificate
 * tests both go through firstItemId, so they depend on the list's first entry carrying the
 * user_good_id_no that the detail screens look up. The last test calls the load callbacks directly
 * with repeated ids, to check that the collection list and the order list each keep only the first
 * of every id.
 */
package com.torvafen.honoration

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreviewActivity
import com.coding.swipelayout.SwipeLayout
import com.google.gson.Gson
import com.torvafen.honoration.activity.AllCollectionActivity
import com.torvafen.honoration.activity.AllCollectionLoadCallback
import com.torvafen.honoration.activity.MyItemActivity
import com.torvafen.honoration.activity.VerifyActivity
import com.torvafen.honoration.bean.MyCollectionBean
import com.torvafen.honoration.bean.OrderListBean
import com.torvafen.honoration.fragment.OrderFragment
import com.torvafen.honoration.fragment.OrderListCallback
import com.torvafen.honoration.activity.MyOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** All collections, an owned item and its certificate; the lists' merging. */
class CollectionTest : AppTest() {
    /**
     * Gives the user one item and returns the id of the first row the all-collections screen
     * loads. waitUntil blocks until the load fills mDataList, so the [0] index is only reached
     * once there is data.
     */
    private fun firstItemId(token: String): String {
        own(token)
        val all = launch<AllCollectionActivity>()
        waitUntil { all.mDataList.isNotEmpty() }
        return all.mDataList[0].user_good_id_no
    }

    @Test
    fun allCollectionsPageAndSwitchToBoxes() {
        val token = signIn("13800010001")
        // Eleven items against a first page of ten: the first load must stop at 10, and only a
        // scroll past the end should fetch the eleventh.
        repeat(11) { own(token) }
        val all = launch<AllCollectionActivity>()
        val grid = all.findViewById<SwipeLayout>(R.id.sl_all_collection_pic).contentRv
        waitUntil { grid.adapter!!.itemCount == 10 }
        assertEquals(View.GONE, all.findViewById<View>(R.id.nothingIv).visibility)
        // Scrolling far past the bottom asks for the next page. A count of 11 shows that the
        // second page was appended after the first rather than replacing it.
        grid.scrollBy(0, 100000)
        waitUntil { grid.adapter!!.itemCount == 11 }
        grid.refreshThenScroll(10)

        // The tab switch toggles the visibility of the two frames. Switching back must restore the
        // collection frame before the grid is used again.
        all.click(R.id.boxTv)
        assertEquals(View.GONE, all.findViewById<View>(R.id.collectionFl).visibility)
        assertEquals(View.VISIBLE, all.findViewById<View>(R.id.boxFl).visibility)
        all.click(R.id.collectionTv)
        assertEquals(View.VISIBLE, all.findViewById<View>(R.id.collectionFl).visibility)
        // Scroll back to the top so that rowViews()[0] is the first data row, which matches
        // mDataList[0] in the check below.
        grid.scrollToPosition(0)
        grid.rowViews()[0].findViewById<View>(R.id.item_fc_sdv).performClick()
        assertEquals(all.mDataList[0].user_good_id_no, started(MyItemActivity::class.java).getStringExtra("itemId"))
    }

    @Test
    fun ownedItemShowsItsFieldsCopiesPreviewsAndOpensTheCertificate() {
        val itemId = firstItemId(signIn("13800011001"))
        val item = launch<MyItemActivity> { putExtra("itemId", itemId) }
        waitUntil { item.text(R.id.detailsName).isNotEmpty() }
        assertEquals("敦煌飞天·祥云", item.text(R.id.detailsName))
        // detailsId shows the item's number over the edition size, e.g. 7/1000. Only its shape is
        // checked, not the number itself.
        assertTrue(item.text(R.id.detailsId).matches(Regex("\\d+/1000")))
        assertEquals("用户1001", item.text(R.id.ownerName))
        // Tapping the series row copies the shown series text to the clipboard, so the clip must
        // equal the label.
        item.click(R.id.seriesLin)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(item.text(R.id.detailsSeries), clip.primaryClip!!.getItemAt(0).text)

        // The download button opens ImagePreviewActivity with the large image's URL. The preview
        // is then built from that same intent to check that a tap on its content closes it.
        item.click(R.id.download_tv)
        val preview = started(ImagePreviewActivity::class.java)
        assertTrue(preview.getStringExtra("image")!!.endsWith("/img/goods/1001_max.png"))
        val screen = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0).performClick() }
        assertTrue(screen.isFinishing)

        item.click(R.id.see_verify_tv)
        assertEquals(itemId, started(VerifyActivity::class.java).getStringExtra("itemId"))
    }

    @Test
    fun certificateShowsTheItemsRecords() {
        val itemId = firstItemId(signIn("13800012001"))
        val cert = launch<VerifyActivity> { putExtra("itemId", itemId) }
        waitUntil { cert.text(R.id.verifyUpTime).isNotEmpty() }
        assertEquals("敦煌飞天·祥云", cert.text(R.id.verifyItemName))
        assertEquals("用户2001", cert.text(R.id.verifyOwner))
        // The certificate id begins with the goods id HN1001 and a '#'. The owner and trade name
        // are both the signed-in user's display name.
        assertTrue(cert.text(R.id.verifyId).startsWith("HN1001#"))
        assertEquals("敦煌数字创作组", cert.text(R.id.verifyCreator))
        assertEquals("敦煌数字艺术", cert.text(R.id.verifyCompany))
        assertEquals("用户2001", cert.text(R.id.verifyTradeName))
    }

    @Test
    fun listCallbacksAddOnlyNewIds() {
        signIn("13800010002")
        val all = launch<AllCollectionActivity>()
        // B appears twice and A is put in the list before the callback runs, so the callback has
        // to skip both an id already present and a repeat within the same answer.
        val goods = Gson().fromJson("""{"data":[{"user_good_id_no":"A"},{"user_good_id_no":"B"},{"user_good_id_no":"B"}]}""", MyCollectionBean::class.java)
        all.mDataList.add(goods.data[0])
        AllCollectionLoadCallback(all, MyCollectionBean::class.java).onSuccess2Bean(goods)
        assertEquals(listOf("A", "B"), all.mDataList.map { it.user_good_id_no })

        // The order callback gets order 1 twice in one answer; the result keeps the ids in the
        // order they were first seen.
        val orders = launch<MyOrderActivity>().supportFragmentManager.fragments.filterIsInstance<OrderFragment>()[0]
        val list = Gson().fromJson("""{"data":[{"order_id_no":"1"},{"order_id_no":"2"},{"order_id_no":"1"}]}""", OrderListBean::class.java)
        OrderListCallback(orders, app, OrderListBean::class.java).onSuccess2Bean(list)
        assertEquals(listOf("1", "2"), orders.mDataList.map { it.order_id_no })
    }
}
