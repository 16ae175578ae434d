/*
 * Binds order rows with alternating backgrounds, the item name, author and image, and a colored
 * status label chosen from order_status. Only orders with status "0" get a tap listener. That
 * listener copies the row into a DetailsBean.DataBean and opens PayActivity with the bean and the
 * order id.
 */
package com.torvafen.honoration.adapter

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.torvafen.honoration.R
import com.torvafen.honoration.activity.PayActivity
import com.torvafen.honoration.bean.DetailsBean
import com.torvafen.honoration.bean.OrderListBean

class OrderFragmentAdapter(context: Context, dataList: List<OrderListBean.DataBean>) :
    BaseRecyclerAdapter<OrderListBean.DataBean>(context, dataList) {
    override fun onBindViewHolder(holder: BaseRecyclerVH, position: Int, payloads: MutableList<Any>) {
        val dataBean: OrderListBean.DataBean = mData[position]
        bindData(holder, position, dataBean)
    }

    override fun bindData(holder: BaseRecyclerVH, position: Int, data: OrderListBean.DataBean) {
        val itemName = holder.getTextView(R.id.item_order_name)
        val author = holder.getTextView(R.id.item_order_company)
        val img = holder.getSimpleDraweeView(R.id.order_sdv)
        val status = holder.getTextView(R.id.item_order_status)
        val order_lin = holder.getLinearLayout(R.id.item_order_lin)
        // Even positions are transparent and odd ones use order_bg, so positions 0, 2 and 4 share
        // one look.
        if (position % 2 == 0) {
            order_lin.setBackgroundResource(R.color.trans)
        } else {
            order_lin.setBackgroundResource(R.color.order_bg)
        }
        itemName.text = data.good_sku_name
        author.text = data.author_name
        img.setImageURI(data.good_sku_img)
        // Status codes are strings; a value other than "0" to "3" leaves the status text and color
        // unchanged from the view's previous bind.
        when (data.order_status) {
            "0" -> {
                status.text = "待付款"
                status.setTextColor(ContextCompat.getColor(context, R.color.order_status_0))
            }
            "1" -> {
                status.text = "待发放"
                status.setTextColor(ContextCompat.getColor(context, R.color.order_status_1))
            }
            "2" -> {
                status.text = "已完成"
                status.setTextColor(ContextCompat.getColor(context, R.color.order_status_2))
            }
            "3" -> {
                status.text = "已取消"
                status.setTextColor(ContextCompat.getColor(context, R.color.order_status_3))
            }
        }

        if (data.order_status == "0"){
            order_lin.setOnClickListener {
               // The bean carries only the image, name, author name and price, with order_price
               // going into good_sku_price; no other fields are set here.
               val bean = DetailsBean.DataBean()
                bean.good_sku_img = data.good_sku_img
                bean.good_sku_name = data.good_sku_name
                bean.author_info = DetailsBean.DataBean.AuthorInfoBean()
                bean.author_info.author_name = data.author_name
                bean.good_sku_price  = data.order_price

                val intent = Intent(context,PayActivity::class.java)
                intent.putExtra("orderOdNo",data.order_id_no)
                intent.putExtra("dataB",bean)
                context.startActivity(intent)
            }
        }else{
            // Views are recycled, so the listener must be cleared; without this, a row reused for
            // an order with another status would still open PayActivity.
            order_lin.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_order
    }
}
