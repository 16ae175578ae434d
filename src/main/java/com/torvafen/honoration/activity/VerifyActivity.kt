/*
 * Certificate detail screen for one owned item. startAction reads the required "itemId" extra.
 * getVerifyInfo then sends it with the stored user token through MyMapper.getMyGoodCerInfo and
 * fills the image and labels from the returned VerifyBean. itemId must be set before the request
 * is built, and the call order in startAction makes sure of that.
 */
package com.torvafen.honoration.activity

import com.torvafen.honoration.R
import com.torvafen.honoration.bean.VerifyBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import kotlinx.android.synthetic.main.activity_verify.*
import java.util.TreeMap

class VerifyActivity:BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_verify
    }

    var itemId=""
    override fun startAction() {
        details_back.setOnClickListener { finish() }
        // The !! makes a missing extra throw here, before any request is sent.
        itemId=intent.getStringExtra("itemId")!!
        getVerifyInfo()
    }

    private fun getVerifyInfo()
    {
        // TreeMap keeps the request parameters sorted by key.
        var params= TreeMap<String,String>()
        params.put("user_token",BaseApplication.getUserInfo(this).user_token)
        params.put("user_good_id_no",itemId)
        MyMapper.getMyGoodCerInfo(params,object :OkGoStringCallBack<VerifyBean>(this,
                VerifyBean::class.java,false)
        {
            override fun onSuccess2Bean(bean: VerifyBean)
            {
                try {
                    verifyPic.setImageURI(bean.data.good_sku_img)
                    verifyItemName.setText(bean.data.good_sku_name)
                    verifyOwner.setText(bean.data.user_name)
                    verifyId.setText(bean.data.good_sku_number)
                    verifyCreator.setText(bean.data.author_info.create_name)
                    verifyCompany.setText(bean.data.author_info.author_name)
                    verifyAddress.setText(bean.data.good_sku_contract_address)
                    // trade_info and up_info may be null, and the safe calls then pass null to
                    // setText, which leaves those labels empty.
                    verifyTradeName.setText(bean.data.trade_info?.user_name)
                    verifyTradeTime.setText(bean.data.trade_info?.createtime)
                    verifyUpName.setText(bean.data.up_info?.user_name)
                    verifyUpTime.setText(bean.data.up_info?.createtime)
                }catch (e:Exception){}

            }
        } )
    }
}
