/*
 * Shows the details of one owned item, found by the itemId passed in the intent. startAction reads
 * the id and then fetches the details, which fill the views and set up the copy and download
 * actions. A separate control opens VerifyActivity for the same id.
 */
package com.torvafen.honoration.activity

import android.view.View
import cc.shinichi.library.ImagePreview
import com.torvafen.honoration.R
import com.torvafen.honoration.bean.MyItemBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import com.torvafen.honoration.utils.copyText
import com.torvafen.honoration.utils.startMyActivityWithOneParm
import kotlinx.android.synthetic.main.activity_myitem.*
import java.util.TreeMap

class MyItemActivity : BaseActivity() {

    /**
     * Set once in startAction and then reused by the verify click and the details request.
     */
    var itemId: String = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_myitem
    }

    override fun startAction() {
        details_back.setOnClickListener { finish() }
        // The double-bang operator throws if the launching intent has no itemId, so callers must
        // always pass it.
        itemId = intent.getStringExtra("itemId")!!
        see_verify_tv.setOnClickListener {
            startMyActivityWithOneParm(this,
                VerifyActivity::class.java,
                "itemId",
                itemId)
        }
        getDetails()
    }

    /**
     * Opens a full-screen preview holding only this one image, at index 0.
     */
    fun startDownload(url: String, view: View) {
        ImagePreview
            .getInstance()
            .setContext(this)
            .setImage(url)
            .setIndex(0)
            .start()
    }

    /**
     * Sends the stored user token and itemId. Views are filled only from a successful response.
     */
    private fun getDetails() {
        val map = TreeMap<String, String>()
        val userToken = BaseApplication.getUserInfo(this).user_token
        map["user_token"] = userToken
        map["user_good_id_no"] = itemId
        MyMapper.getMyGoodInfo(map, object : OkGoStringCallBack<MyItemBean>(
            this@MyItemActivity,
            MyItemBean::class.java, false
        ) {
            override fun onSuccess2Bean(bean: MyItemBean) {
                // A missing author_info leaves the author fields empty. Any exception while binding
                // is caught silently; fields set before the failure keep their values, and later
                // ones, including the click listeners, stay unset.
                try {
                    detailsImage.setImageURI(bean.data.good_sku_img)
                    detailsName.text = bean.data.good_sku_name
                    detailsCompany.text = bean.data.author_info?.author_name
                    companyLogo.setImageURI(bean.data.author_info?.author_img)
                    detailsSeries.text = bean.data.good_sku_hash
                    detailsAddress.text = bean.data.good_sku_contract_address
                    // Shown as count and total joined by a slash, so 3 and 100 give 3/100.
                    detailsId.text = bean.data.good_sku_count.toString() + "/" + bean.data.total_count
                    ownerName.text = bean.data.user_name
                    ownTime.text = bean.data.createtime
                    // Copies the text shown at click time, which is the hash set above.
                    seriesLin.setOnClickListener { copyText(this@MyItemActivity, detailsSeries.text.toString()) }
                    addressLin.setOnClickListener { copyText(this@MyItemActivity, detailsAddress.text.toString()) }
                    download_tv.setOnClickListener { startDownload(bean.data.good_sku_max_img, it) }
                } catch (e: Exception) {
                }
            }
        })
    }
}
