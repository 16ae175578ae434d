/*
 * Turns the server's WxBean order reply into a WeChat SDK PayReq, hands it to the PayActivity's
 * api and then closes that activity.
 */
package com.torvafen.honoration.activity

import com.torvafen.honoration.bean.WxBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.tencent.mm.opensdk.modelpay.PayReq

class WxPayCallback(private val activity: PayActivity,bean:Class<WxBean>):OkGoStringCallBack<WxBean>(activity, bean,false)
{
    override fun onSuccess2Bean(bean: WxBean)
    {
        var req=PayReq()
        req.appId=bean.data.orderstring.appid
        req.partnerId=bean.data.orderstring.partnerid
        req.prepayId=bean.data.orderstring.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr=bean.data.orderstring.noncestr
        // PayReq holds the timestamp as a String, so the numeric field from the reply is converted
        // with toString.
        req.timeStamp=bean.data.orderstring.timestamp.toString()
        req.sign=bean.data.orderstring.sign

        activity.api.sendReq(req)
        activity.finish()
    }
}
