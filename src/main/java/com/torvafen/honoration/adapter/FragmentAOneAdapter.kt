/*
 * Binds a product list in which a row whose isHead is set shows a banner carousel and a scrolling
 * notice, and every other row shows one product with its image, author, price, limit count and
 * sale time. bindData first resets the view state that recycled rows share, then takes the head
 * branch or the product branch. For type "1" products it picks a sale-start time, a live countdown
 * or a stock status from now_time, sale_time and have_count. The countdown callback updates the
 * row and writes its progress back into the bound item, so the item list is mutable state shared
 * between binds. Banner, notice and product taps open other activities with extras.
 */
package com.torvafen.honoration.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.torvafen.honoration.R
import com.torvafen.honoration.activity.BaseApplication
import com.torvafen.honoration.activity.DetailsActivity
import com.torvafen.honoration.activity.LoginActivity
import com.torvafen.honoration.activity.NoticeActivity
import com.torvafen.honoration.bean.FragmentAItemBean
import com.torvafen.honoration.bean.MBannerInfo
import com.torvafen.honoration.utils.CountDownFAManager
import com.torvafen.honoration.utils.L
import com.torvafen.honoration.utils.convertToHHmmss
import com.torvafen.honoration.utils.startMyActivity
import com.torvafen.honoration.utils.startMyActivityWithOneParm
import com.torvafen.honoration.utils.toTime
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.entity.BaseBannerInfo

/**
 * Holds both head and product items; both use the single layout item_fa_one, and the visibility of
 * its two halves decides which one shows.
 */
class FragmentAOneAdapter(
    context: Context,
    dataList: ArrayList<FragmentAItemBean.DataBean.GoodSkuListBean>
) :
    BaseRecyclerAdapter<FragmentAItemBean.DataBean.GoodSkuListBean>(context, dataList) {


    /**
     * Ignores payloads and rebinds the whole row from mData, so even a partial update resets the
     * views and the countdown.
     */
    override fun onBindViewHolder(holder: BaseRecyclerVH, position: Int, payloads: MutableList<Any>) {
        bindData(holder, position, mData[position])
    }

    override fun bindData(holder: BaseRecyclerVH, position: Int, data: FragmentAItemBean.DataBean.GoodSkuListBean) {
        // Any exception while finding views or binding is caught by the outer catch, which only
        // logs the message; views set before the failure keep their values.
        try {
            val topLin = holder.getLinearLayout(R.id.item_fa_one_title_layout)
            val xBanner = holder.getXBanner(R.id.xbanner)
            val noticeTv = holder.getTextView(R.id.notice_tv)
            val notice_lin = holder.getRelativeLayout(R.id.notice_lin)
            val mainLin = holder.getLinearLayout(R.id.item_fa_one_info_layout)
            val iconImg = holder.getSimpleDraweeView(R.id.item_fa_one_info_sdv)
            val companyImg = holder.getSimpleDraweeView(R.id.item_fa_one_company_sdv)
            val priceTv = holder.getTextView(R.id.item_fa_one_price)
            val companyNameTv = holder.getTextView(R.id.item_fa_one_company_name)
            val countTv = holder.getTextView(R.id.item_fa_one_count)
            val nameTv = holder.getTextView(R.id.item_fa_one_name)
            val timeTv = holder.getTextView(R.id.timeTv)
            // Rows are recycled, so the time text, its color and both layout visibilities are
            // reset, and the row's countdown is stopped, before every bind. Otherwise a row would
            // keep a countdown or "已售罄" from an earlier item.
            CountDownFAManager.getInstance(timeTv).stop()
            timeTv.text = ""
            timeTv.setTextColor(ContextCompat.getColor(context, R.color.sale))
            topLin.visibility = View.GONE
            mainLin.visibility = View.VISIBLE
            if (data.isHead) {
                topLin.visibility = View.VISIBLE
                mainLin.visibility = View.GONE
                // listB is built in the same order as banner_list_copy, so the position that
                // loadImage passes indexes straight into it for both the image and the click
                // target.
                val listB = ArrayList<BaseBannerInfo>()
                for (bean in data.banner_list_copy) {
                    listB.add(MBannerInfo(bean.banner_img, bean.banner_web_url))
                }

                //               设置banner适配器
                xBanner.setBannerData(R.layout.image_fresco, listB)
                xBanner.loadImage { _, _, view, position1 ->
                    val sdv = view!!.findViewById<SimpleDraweeView>(R.id.mySdv)
                    sdv.setImageURI(listB[position1].xBannerUrl.toString())
                    sdv.setOnClickListener {
                        val intent = Intent(context, NoticeActivity::class.java)
                        intent.putExtra("url", listB[position1].xBannerTitle)
                        intent.putExtra("title", "详情")
                        context.startActivity(intent)
                    }

                }

                //               通告标题
                noticeTv.text = data.notice_info_copy.notice_name
                notice_lin.setOnClickListener {
                    val intent = Intent(context, NoticeActivity::class.java)
                    intent.putExtra("url", data.notice_info_copy.notice_web_url)
                    intent.putExtra("title", "公告")
                    context.startActivity(intent)
                }

                //                设置跑马灯
                noticeTv.isSelected = true
            } else {
                topLin.visibility = View.GONE
                mainLin.visibility = View.VISIBLE
                iconImg.setImageURI(data.good_sku_img)
                iconImg.setOnClickListener {
                    // The login check runs at tap time, not at bind time, so a user who logs in
                    // after the row was bound goes to DetailsActivity without a rebind.
                    if (BaseApplication.getUserInfo(context).user_token.isNullOrEmpty())
                        startMyActivity(context, LoginActivity::class.java)
                    else
                        startMyActivityWithOneParm(context, DetailsActivity::class.java, "itemId", data.good_sku_id_no)

                }
                companyImg.setImageURI(data.author_info.author_img)

                // Type ids are compared as strings; any type other than "1" gets an empty price,
                // so a recycled row does not show an earlier item's price.
                if (data.good_sku_type_id == "1"){
                    //商品信息   类型不为1时隐藏价格
                    priceTv.text = "¥" + data.good_sku_price
                }else{
                    priceTv.text = ""
                }

                companyNameTv.text = data.author_info.author_name
                countTv.text = "限量 " + data.total_count
                nameTv.text = data.good_sku_name

                try {
//                    显示时间  仅类型1显示开售时间或倒计时
                    if(data.good_sku_type_id == "1"){
                        // A non-numeric now_time or sale_time throws here and is caught below,
                        // which leaves timeTv empty.
                        val timeCurrent = data.now_time.toLong()  //当前时间
                        val timeSale = data.sale_time.toLong()  //开售
                        val timeCount = timeSale - timeCurrent

                        // Worked example with now_time 1000: sale_time 9000 gives 8000, above
                        // 7200, so the start time is shown; sale_time 1100 gives 100, so a
                        // countdown runs; sale_time 1000 or less falls through to the stock check.
                        if (timeCount > 3600 * 2) {
                            timeTv.text = toTime(timeSale) + "开售"
                        } else if (timeCount > 0) {
                            // getInstance(timeTv) gives each row its own manager, so every
                            // countdown row on screen ticks.
                            timeTv.text = "倒计时 " + convertToHHmmss(timeCount)
                            // The text already shows timeCount, so the countdown starts one lower;
                            // timeCount is at most 7200 in this branch, so toInt cannot overflow.
                            CountDownFAManager.getInstance(timeTv).startCountDown(timeCount.toInt() - 1)
                                    .setCallback(object : CountDownFAManager.callback{
                                override fun onNext(time: Long) {
                                    timeTv.text = "倒计时 " + convertToHHmmss(time)
                                    // This writes the elapsed time back into the item, so a later
                                    // rebind after scrolling resumes from the right remaining
                                    // time. For example, with timeCount 100 and time 98, now_time
                                    // becomes timeCurrent + 2.
                                    data.now_time = (timeCurrent + (timeCount - time)).toString()
                                    L("data.now_time:" + data.now_time)
                                }

                                override fun onComplete() {
                                    // When the countdown ends the row shows "在售" without looking
                                    // at have_count.
                                    timeTv.text = "在售"
                                }

                            })
                        } else {
                            // have_count is read only after the sale time has passed; zero or
                            // negative shows "已售罄", and a non-numeric value throws into the catch
                            // below.
                            val haveCount = data.have_count.toInt()
                            if (haveCount <= 0)
                                timeTv.text = "已售罄"
                            else
                                timeTv.text = "在售"
                        }
                    }else if(data.good_sku_type_id == "2"){
                        timeTv.text = ""
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    L("error:" + Unit)
                }
            }

        } catch (e: Exception) {
            L("错误信息：" + e.message)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_fa_one
    }
}
