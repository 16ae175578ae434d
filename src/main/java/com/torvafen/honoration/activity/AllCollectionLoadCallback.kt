/*
 * Receives one page of collected goods and merges it into the activity's list, hiding the empty
 * placeholder when the page has items. It then notifies the adapter and resets the swipe layout's
 * scroll, doing the reset even when merging throws.
 */
package com.torvafen.honoration.activity

import android.view.View
import android.widget.TextView
import com.coding.swipelayout.SwipeLayout
import com.torvafen.honoration.R
import com.torvafen.honoration.bean.MyCollectionBean
import com.torvafen.honoration.http.OkGoStringCallBack

class AllCollectionLoadCallback(
        private val activity: AllCollectionActivity,
        c: Class<MyCollectionBean>) :
        OkGoStringCallBack<MyCollectionBean>(activity, c, false) {

    override fun onSuccess2Bean(bean: MyCollectionBean) {
        try {
            if (bean.data.size>0) {
                activity.findViewById<TextView>(R.id.nothingIv).visibility = View.GONE
            }
            // Append only goods not already in the list
            bean.data.forEach { goodBean ->
                var isAdd = true
                // Linear scan by user_good_id_no for each incoming item: with A and B listed, a
                // page holding A and C appends only C.
                activity.mDataList.forEach {
                    if (it.user_good_id_no == goodBean.user_good_id_no) {
                        isAdd = false
                    }
                }
                if (isAdd) {
                    activity.mDataList.add(goodBean)
                }
            }
            activity.mAdapter.notifyDataSetChanged()
            activity.findViewById<SwipeLayout>(R.id.sl_all_collection_pic).smoothResetScroll()
        } catch (e: Exception) {
            // Resetting here too keeps the pull from staying open when the merge throws.
            activity.findViewById<SwipeLayout>(R.id.sl_all_collection_pic).smoothResetScroll()
        }
    }
}
