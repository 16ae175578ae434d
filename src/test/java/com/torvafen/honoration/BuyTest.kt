/*
 * Drives the buying screens against the server that AppTest starts. Each test signs in with a
 * different phone number. Tests wait on the main looper for answers instead of sleeping for fixed
 * times. details opens an item and returns once its buy button has text.
 */
package com.torvafen.honoration

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.coding.swipelayout.SwipeLayout
import com.flyco.tablayout.SlidingTabLayout
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.torvafen.honoration.activity.DetailsActivity
import com.torvafen.honoration.activity.InviteActivity
import com.torvafen.honoration.activity.MyOrderActivity
import com.torvafen.honoration.activity.PayActivity
import com.torvafen.honoration.bean.DetailsBean
import com.torvafen.honoration.fragment.OrderFragment
import com.torvafen.honoration.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.lang.reflect.Proxy

/** An item's details, buying, paying, the pay result and the orders. */
class BuyTest : AppTest() {
    private fun details(id: String): DetailsActivity {
        val details = launch<DetailsActivity> { putExtra("itemId", id) }
        waitUntil { details.text(R.id.detailsBuy).isNotEmpty() }
        return details
    }

    @Test
    fun detailsShowTheItemAndBuyingOpensPay() {
        signIn("13800006001")
        val details = details("HN1001")
        assertEquals("敦煌飞天·祥云", details.text(R.id.detailsName))
        assertEquals("限量 1000", details.text(R.id.detailsCount))
        assertEquals("¥19.90", details.text(R.id.priceTv))
        assertEquals("敦煌数字艺术", details.text(R.id.detailsCompany))
        assertTrue(details.text(R.id.detailsRest).matches(Regex("剩余 \\d+ 份")))
        // Tapping the address row must put the shown address on the clipboard.
        details.click(R.id.addressLin)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(details.text(R.id.detailsAddress), clip.primaryClip!!.getItemAt(0).text)

        assertEquals("立即购买", details.text(R.id.detailsBuy))
        // tap resets clickTime, so checkClickTime lets the tap through.
        details.tap(R.id.detailsBuy)
        // started skips other started activities until a PayActivity intent appears.
        val pay = started(PayActivity::class.java)
        assertTrue(pay.getStringExtra("orderOdNo")!!.isNotEmpty())
        assertTrue(pay.getStringExtra("orderNumber")!!.isNotEmpty())
        assertEquals("敦煌飞天·祥云", (pay.getSerializableExtra("dataB") as DetailsBean.DataBean).good_sku_name)
    }

    @Test
    fun buyButtonFollowsSaleTimeStockAndType() {
        signIn("13800006002")
        // HN1003 is not on sale yet, so its label is a date and time followed by the sale wording.
        assertTrue(details("HN1003").text(R.id.detailsBuy).matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d开售")))
        assertEquals("已售罄", details("HN1004").text(R.id.detailsBuy))
        val invite = details("HN1005")
        assertEquals("邀请好友", invite.text(R.id.detailsBuy))
        assertEquals("", invite.text(R.id.priceTv))
        invite.click(R.id.detailsBuy)
        assertEquals(InviteActivity::class.java.name, nextStarted()!!.component!!.className)

        val soon = details("HN1002")
        // The countdown shows 0 hours and 20 to 29 minutes left, so running the main looper 1800 s
        // ahead passes the sale time and the label switches to buying.
        assertTrue(soon.text(R.id.detailsBuy).startsWith("倒计时 00:2"))
        later(1800)
        assertEquals("立即购买", soon.text(R.id.detailsBuy))
    }

    @Test
    fun payButtonSendsTheOrdersPrepayToWechat() {
        val token = signIn("13800007001")
        val orderId = order(token)
        val item = DetailsBean.DataBean().apply { good_sku_name = "敦煌飞天·祥云"; good_sku_price = "19.90" }
        val pay = launch<PayActivity> { putExtra("orderOdNo", orderId); putExtra("dataB", item) }
        assertEquals("¥19.90", pay.text(R.id.priceTv))
        val sent = ArrayList<BaseReq>()
        // The proxy records each sendReq request and answers true for boolean methods and null for
        // the rest.
        pay.api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") sent.add(args[0] as BaseReq)
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as IWXAPI
        pay.tap(R.id.buyNow)
        waitUntil { sent.isNotEmpty() }
        val req = sent[0] as PayReq
        // The request must carry the same app id that the activity registered.
        assertEquals("YOUR_WECHAT_APP_ID", req.appId)
        assertTrue(req.prepayId.isNotEmpty() && req.sign.isNotEmpty())
        // The pay screen must be closing once the request is out.
        assertTrue(pay.isFinishing)
    }

    @Test
    fun payResultOpensTheOrdersOnTheMatchingTab() {
        // Each pair is a WeChat errCode and the order page index it must open, or null when no
        // screen may start: 0 opens page 3, -1 and -2 open page 1, and -5 opens nothing.
        for ((code, tab) in listOf(0 to 3, -1 to 1, -2 to 1, -5 to null)) {
            val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            entry.onResp(PayResp().apply { errCode = code })
            val started = nextStarted()
            // The -9 default tells a missing extra apart from page 0, and a null intent compares
            // equal only to null.
            assertEquals(tab, started?.getIntExtra("status", -9))
            if (tab != null) assertEquals(MyOrderActivity::class.java.name, started!!.component!!.className)
            assertTrue(entry.isFinishing)
        }
        // Success runs first, so this being the latest toast means the later codes showed none
        // after it.
        assertEquals("支付成功,稍后藏品", toast())
    }

    @Test
    fun ordersAreListedPerStatusTab() {
        val token = signIn("13800009001")
        // One unpaid and one paid order give two rows under all, one under the page filtered by
        // "2" and none under "3".
        val unpaid = order(token)
        own(token)
        val orders = launch<MyOrderActivity> { putExtra("status", 1) }
        val tabs = orders.findViewById<SlidingTabLayout>(R.id.tab_top)
        assertEquals(listOf("全部", "待付款", "待发放", "已完成", "已取消"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        assertEquals(1, orders.findViewById<ViewPager>(R.id.vp).currentItem)
        // Keys each page's list by its status argument.
        val lists = orders.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
            .associate { it.getMyType() to it.requireView().findViewById<SwipeLayout>(R.id.sl_order_pic).contentRv }
        waitUntil { lists.getValue("").adapter!!.itemCount == 2 && lists.getValue("2").adapter!!.itemCount == 1 }
        assertEquals(0, lists.getValue("3").adapter!!.itemCount)
        // Refreshing while scrolled on a short screen must still leave exactly two rows.
        lists.getValue("").refreshThenScroll(2)
        val row = lists.getValue("0").also { waitUntil { it.adapter!!.itemCount == 1 } }.rowViews().single()
        assertEquals("待付款", row.text(R.id.item_order_status))
        assertEquals("敦煌飞天·祥云", row.text(R.id.item_order_name))
        // Tapping the unpaid row opens PayActivity for that order.
        row.findViewById<View>(R.id.item_order_lin).performClick()
        assertEquals(unpaid, started(PayActivity::class.java).getStringExtra("orderOdNo"))
        // Tapping the paid row must start no screen.
        assertNull(lists.getValue("2").rowViews().single().also { it.performClick() }.let { nextStarted() })
    }
}
