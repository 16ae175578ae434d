package com.torvafen.honoration

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.coding.swipelayout.SwipeLayout
import com.torvafen.honoration.activity.BaseActivity
import com.torvafen.honoration.activity.BaseApplication
import com.lzy.okgo.callback.Callback
import com.torvafen.honoration.bean.LoginBean
import com.torvafen.honoration.bean.PayOrderBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import honoration.backend.BackendStandIn
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.SortedMap
import java.util.TreeMap

/** Runs the app against the backend stand-in on 127.0.0.1, which MyMapper is pointed at. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun pointAtStandIn() {
        server
    }

    /** Signs a user in at the stand-in and stores the token as LoginActivity does. */
    fun signIn(tel: String = "13800001234"): String {
        val token = server.signIn(tel)
        BaseApplication.setUserInfo(app, LoginBean.DataBean().apply { user_token = token })
        return token
    }

    /** Runs the main looper until the condition holds; the stand-in answers on other threads. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    inline fun <reified A : Activity> launch(extras: Intent.() -> Unit = {}): A =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).apply(extras)).setup().get()

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper's clock run on. */
    fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A tap more than a second after the last one, which checkClickTime lets through. */
    fun BaseActivity.tap(id: Int) {
        clickTime = 0
        click(id)
    }

    /** Sends one request through MyMapper as the screens do and waits for its bean. */
    fun <T> request(send: (SortedMap<String, String>, Callback<String>) -> Unit, cls: Class<T>, vararg params: Pair<String, String>): T {
        var result: T? = null
        send(TreeMap(mapOf(*params)), object : OkGoStringCallBack<T>(app, cls, false) {
            override fun onSuccess2Bean(bean: T) {
                result = bean
            }
        })
        waitUntil { result != null }
        return result!!
    }

    /** Buys a good for the user and returns the unpaid order's id. */
    fun order(token: String, good: String = "HN1001"): String =
        request(MyMapper::addOrder, PayOrderBean::class.java, "user_token" to token, "good_sku_id_no" to good).data.order_id_no

    /** Gives the user an owned item: an order that the billing stand-in is told was paid. */
    fun own(token: String, good: String = "HN1001") = server.markPaid(order(token, good))

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the app to start the activity and returns its intent. */
    fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return intent!!
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The rows that the list shows on a screen of this height; by default every row. */
    fun RecyclerView.rowViews(height: Int = 20000): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** Pulls the list to refresh and scrolls it on a short screen before the answer comes. */
    fun RecyclerView.refreshThenScroll(count: Int) {
        rowViews(100)
        (parent as SwipeLayout).startRefresh()
        scrollBy(0, 3000)
        waitUntil { adapter!!.itemCount == count }
    }

    companion object {
        val server: BackendStandIn by lazy {
            BackendStandIn.start(0).also { System.setProperty("honoration.request_url", it.url()) }
        }
    }
}
