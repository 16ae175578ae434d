/*
 * Shows the item from "dataB" and, on each tap of buyNow that checkClickTime lets through, sends
 * the stored user token and "orderOdNo" to payOrder. WxPayCallback handles the answer and parses
 * it as WxBean. The WeChat api is created and registered before any tap can happen.
 */
package com.torvafen.honoration.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torvafen.honoration.R
import com.torvafen.honoration.bean.DetailsBean
import com.torvafen.honoration.bean.WxBean
import com.torvafen.honoration.mapper.MyMapper
import java.util.TreeMap

/**
 * Pays one order ("orderOdNo") with WeChat; "dataB" is the item shown and "orderNumber" the
 * order's number, which the order list does not pass.
 */
class PayActivity : BaseActivity() {

    /**
     * A public var, which the tests replace with a recording proxy after launch.
     */
    lateinit var api: IWXAPI

    override fun setLayoutId(): Int = R.layout.activity_pay

    override fun startAction() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.registerApp("YOUR_WECHAT_APP_ID")
        findViewById<ImageView>(R.id.details_back).setOnClickListener { finish() }
        // A missing "dataB" extra makes this cast throw.
        val data = intent.getSerializableExtra("dataB") as DetailsBean.DataBean
        findViewById<SimpleDraweeView>(R.id.detailsImage).setImageURI(data.good_sku_img)
        findViewById<TextView>(R.id.detailsName).text = data.good_sku_name
        findViewById<TextView>(R.id.detailsCompany).text = data.author_info?.author_name
        findViewById<TextView>(R.id.priceTv).text = "¥${data.good_sku_price}"
        val orderNumber = intent.getStringExtra("orderNumber")
        // With no order number, the id row is hidden rather than left as an empty label.
        if (orderNumber == null) {
            findViewById<TextView>(R.id.detailsId).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.detailsId).text = "订单号：$orderNumber"
        }
        findViewById<TextView>(R.id.buyNow).setOnClickListener {
            if (checkClickTime()) {
                // A TreeMap keeps the parameters sorted by key.
                val map = TreeMap<String, String>()
                map["user_token"] = BaseApplication.getUserInfo(this).user_token
                // A missing order id is sent as an empty string.
                map["order_id_no"] = intent.getStringExtra("orderOdNo") ?: ""
                MyMapper.payOrder(map, WxPayCallback(this, WxBean::class.java))
            }
        }
    }
}
