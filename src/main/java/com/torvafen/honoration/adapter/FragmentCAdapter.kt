/*
 * Binds rows of collected items, each showing an image and a name. Tapping the image opens
 * MyItemActivity with the item's user_good_id_no. The row background cycles through three images
 * by position.
 */
package com.torvafen.honoration.adapter

import android.content.Context
import com.torvafen.honoration.R
import com.torvafen.honoration.activity.MyItemActivity
import com.torvafen.honoration.bean.MyCollectionBean
import com.torvafen.honoration.utils.startMyActivityWithOneParm

class FragmentCAdapter(context: Context, dataList: List<MyCollectionBean.DataBean>) :
    BaseRecyclerAdapter<MyCollectionBean.DataBean>(context, dataList) {


    /**
     * Errors from the lookup or from bindData are printed and swallowed, so one bad item does not
     * stop the other rows from binding.
     */
    override fun onBindViewHolder(holder: BaseRecyclerVH, position: Int, payloads: MutableList<Any>) {
        try {
            val dataBean: MyCollectionBean.DataBean = mData[position]
            bindData(holder, position, dataBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindData(holder: BaseRecyclerVH, position: Int, data: MyCollectionBean.DataBean) {
        val bg_lin = holder.getLinearLayout(R.id.item_fc_lin)
        val nameTv = holder.getTextView(R.id.item_fc_name)
        val sdv = holder.getSimpleDraweeView(R.id.item_fc_sdv)
        sdv.setImageURI(data.good_sku_img)
        nameTv.text = data.good_sku_name


        sdv.setOnClickListener {
            startMyActivityWithOneParm(context, MyItemActivity::class.java, "itemId", data.user_good_id_no)
        }

        try {
            //              设置背景
            when (position % 3) {
                0 -> bg_lin.setBackgroundResource(R.mipmap.ssr_bg)
                1 -> bg_lin.setBackgroundResource(R.mipmap.sr_bg)
                else -> bg_lin.setBackgroundResource(R.mipmap.r_bg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_fc
    }
}
