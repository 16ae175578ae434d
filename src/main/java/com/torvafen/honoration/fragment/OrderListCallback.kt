/*
 * Handles a parsed order list response for an OrderFragment by merging the new orders into its
 * list. Orders whose order_id_no is already present are skipped. It then refreshes the adapter and
 * ends the swipe layout's scroll state.
 */
package com.torvafen.honoration.fragment

import android.content.Context
import com.torvafen.honoration.bean.OrderListBean
import com.torvafen.honoration.http.OkGoStringCallBack
import kotlinx.android.synthetic.main.fragment_order.view.*

class OrderListCallback(
    private val fragment : OrderFragment,
    context: Context,
    c : Class<OrderListBean>): OkGoStringCallBack<OrderListBean>(context, c, false) {

    override fun onSuccess2Bean(bean: OrderListBean) {
        try {
            // add only orders not already in the list
            for (i in bean.data){
                var check = true
                for (j in fragment.mDataList){
                    if (j.order_id_no == i.order_id_no){
                        check = false
                    }
                }
                if (check){
                    fragment.mDataList.add(i)
                }
            }
            fragment.mAdapter.notifyDataSetChanged()
            // The `!!` throws if the fragment's view is gone. The catch below then retries the
            // reset through null-safe calls.
            fragment.view!!.sl_order_pic.smoothResetScroll()
        }catch (e:Exception){
            fragment.view?.sl_order_pic?.smoothResetScroll()
        }

    }
}
