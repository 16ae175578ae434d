/*
 * Shows one goods item's details and drives its buy button according to the sale time. startAction
 * reads the itemId extra and calls getDetails, whose success callback fills the views, keeps the
 * response in datab and picks the button mode: type "2" items get an invite button, while others
 * go through getTime to a sold-out label, a sale date, a countdown or buyMethod. Tapping buy calls
 * addMyOrder, which creates an order and opens PayActivity with the order ids and datab.
 * CountDownManager is observed through the lifecycle, and its callback is cancelled in onDestroy.
 */
package com.torvafen.honoration.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.torvafen.honoration.R
import com.torvafen.honoration.bean.DetailsBean
import com.torvafen.honoration.bean.PayOrderBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import com.torvafen.honoration.utils.CountDownManager
import com.torvafen.honoration.utils.L
import com.torvafen.honoration.utils.convertToHHmmss
import com.torvafen.honoration.utils.copyText
import com.torvafen.honoration.utils.startMyActivity
import com.torvafen.honoration.utils.toTime

import java.util.TreeMap

class DetailsActivity : BaseActivity() {

    /**
     * Set only in the details success callback; addMyOrder reads it, and the buy button that leads
     * there is wired only after that assignment, so it is initialized by then.
     */
    lateinit var datab: DetailsBean.DataBean
    private var itemId = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_details
    }

    override fun startAction() {
        // Registered before any countdown starts so the shared manager follows this activity's
        // lifecycle.
        lifecycle.addObserver(CountDownManager.getInstance())
        findViewById<ImageView>(R.id.details_back).setOnClickListener {
            finish()
        }
        // The !! throws if the activity was started without an itemId extra.
        itemId = intent.getStringExtra("itemId")!!
        getDetails()
    }

    private fun getDetails() {
        // TreeMap keeps the parameters sorted by key, here user_token then good_sku_id_no.
        val map = TreeMap<String, String>()
        val userToken = BaseApplication.getUserInfo(this@DetailsActivity).user_token
        map.put("user_token", userToken)
        map.put("good_sku_id_no", itemId)


        MyMapper.getGoodSkuInfo(map, object :
            OkGoStringCallBack<DetailsBean>(this, DetailsBean::class.java, isShowProgress = false) {
            @SuppressLint("SetTextI18n")
            override fun onSuccess2Bean(bean: DetailsBean) {
                // Any exception in this block is swallowed, so a failure partway leaves the later
                // views unset and the buy button unwired.
                try {
                    datab = bean.data
                    findViewById<SimpleDraweeView>(R.id.detailsImage).setImageURI(bean.data.good_sku_img)
                    findViewById<TextView>(R.id.detailsName).text = bean.data.good_sku_name
                    findViewById<TextView>(R.id.detailsRequire).text = bean.data.good_sku_need
                    findViewById<TextView>(R.id.detailsCount).text = "限量 ${bean.data.total_count}"
                    // Type "2" items show no price and, further down, an invite button instead of
                    // the sale-time flow.
                    if (bean.data.good_sku_type_id == "2") {
                        findViewById<TextView>(R.id.priceTv).text = ""
                    } else {
                        findViewById<TextView>(R.id.priceTv).text = "¥${bean.data.good_sku_price}"
                    }
                    findViewById<TextView>(R.id.detailsRest).text = "剩余 ${bean.data.have_count} 份"
                    findViewById<TextView>(R.id.detailsCompany).text = bean.data.author_info.author_name
                    findViewById<SimpleDraweeView>(R.id.companyLogo).setImageURI(bean.data.author_info.author_img)
                    findViewById<TextView>(R.id.detailsSeries).text = bean.data.good_sku_hash
                    findViewById<TextView>(R.id.detailsAddress).text = bean.data.good_sku_contract_address
                    Glide.with(context).load(bean.data.good_sku_info_img).into(findViewById<ImageView>(R.id.details_info))
                    if (bean.data.good_sku_type_id == "2") {
                        findViewById<TextView>(R.id.detailsBuy).text = "邀请好友"
                        findViewById<TextView>(R.id.detailsBuy).setOnClickListener {
                            startMyActivity(InviteActivity::class.java)
                        }
                    } else {
                        getTime(bean)
                    }
                    // Tapping the series or address row copies the text currently shown in that
                    // row through copyText.
                    findViewById<LinearLayout>(R.id.seriesLin).setOnClickListener {

                        copyText(this@DetailsActivity, findViewById<TextView>(R.id.detailsSeries).text.toString())
                    }
                    findViewById<LinearLayout>(R.id.addressLin).setOnClickListener {
                        copyText(this@DetailsActivity, findViewById<TextView>(R.id.detailsAddress).text.toString())
                    }
                } catch (e: Exception) {

                }
            }

        })
    }

    /*
   得到时间
    */
    fun getTime(bean: DetailsBean) {
        // Both times are parsed from strings; a value that is not a valid Long throws
        // NumberFormatException, which is caught below to show the missing-sale-time label.
        try {
            // have_count is compared as text, so only exactly "0" counts as sold out.
            if (bean.data.have_count == "0") {
                findViewById<TextView>(R.id.detailsBuy).text = "已售罄"
            } else {
                var nowTime: Long = bean.data.now_time.toLong()//服务器当前时间
                var saleTime: Long = bean.data.sale_time.toLong()//申购开始时间
                var timeCount: Long = saleTime - nowTime

                // Example: now_time 1000 and sale_time 1600 give timeCount 600, which is above 0
                // and not above 86400, so the countdown starts; a gap above 86400 shows the sale
                // date instead, and 0 or less enables buying at once.
                if (timeCount > 86400L) {
                    findViewById<TextView>(R.id.detailsBuy).text = "${toTime(saleTime)}开售"
                } else if (timeCount > 0) {
                    startCountDown(timeCount)
                } else {
                    buyMethod()

                }
            }
        } catch (e: Exception) {
            findViewById<TextView>(R.id.detailsBuy).text = "未获取到发售时间"
        }
    }

    /*
    倒计时
     */
    private fun startCountDown(timeCount: Long) {
        try {
            findViewById<TextView>(R.id.detailsBuy).text = "倒计时 ${convertToHHmmss(timeCount)}"
            // The label already shows timeCount, so the manager starts one below it; getTime only
            // calls this with timeCount at most 86400, so toInt cannot overflow.
            CountDownManager.getInstance().startCountDown(timeCount.toInt() - 1)
                    .setCallback(object : CountDownManager.callback() {
                        override fun onNext(time: Long) {
                            L("time:$time")
                            findViewById<TextView>(R.id.detailsBuy).text = "倒计时 ${convertToHHmmss(time)}"
                        }

                        // When the countdown ends, the button switches to buy mode without
                        // reloading the details.
                        override fun onComplete() {
                            buyMethod()
                        }
                    })

        } catch (e: Exception) {
            L("startProgress error ${e.message}")
            findViewById<TextView>(R.id.detailsBuy).text = "未获取到发售时间"
        }
    }

    /**
     * Called both directly from getTime and from the countdown's onComplete; a click creates an
     * order only when checkClickTime() returns true.
     */
    private fun buyMethod() {
        findViewById<TextView>(R.id.detailsBuy).text = "立即购买"
        findViewById<TextView>(R.id.detailsBuy).setOnClickListener {
            if (checkClickTime()) {
                addMyOrder()
            }
        }
    }


    /*
    创建订单
     */
    private fun addMyOrder() {
        val map = TreeMap<String, String>()
        val userToken = BaseApplication.getUserInfo(this@DetailsActivity).user_token
        map.put("user_token", userToken)
        map.put("good_sku_id_no", itemId)
        MyMapper.addOrder(map, object : OkGoStringCallBack<PayOrderBean>(this, PayOrderBean::class.java,
            isShowProgress = true) {
            override fun onSuccess2Bean(bean: PayOrderBean) {
                try {
                    // PayActivity receives the order number, the order id and the whole details
                    // data held in datab.
                    var intent = Intent(this@DetailsActivity, PayActivity::class.java)
                    intent.putExtra("orderNumber", bean.data.order_number)//订单号
                    intent.putExtra("orderOdNo", bean.data.order_id_no)//订单id
                    intent.putExtra("dataB", datab)//数据
                    startActivity(intent)
                } catch (e: Exception) {

                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls cancelCallback on the shared manager, which holds the callback set in
        // startCountDown that writes to this activity's views.
        CountDownManager.getInstance().cancelCallback()
    }
}
