/*
 * Shows the user's collected goods in a two-column staggered grid filled page by page from the
 * server. Pull-to-refresh resets the page to zero and empties the list before loading, while
 * load-more raises the page and loads again. Each request hands its result to
 * AllCollectionLoadCallback, which reads mDataList and mAdapter directly, so both stay public and
 * mAdapter must exist before any response arrives. Two header tabs swap highlight colours,
 * indicator images and which frame is visible.
 */
package com.torvafen.honoration.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.coding.swipelayout.SwipeLayout
import com.torvafen.honoration.R
import com.torvafen.honoration.adapter.FragmentCAdapter
import com.torvafen.honoration.bean.MyCollectionBean
import com.torvafen.honoration.mapper.MyMapper
import com.torvafen.honoration.utils.L
import java.util.TreeMap

class AllCollectionActivity : BaseActivity() {
    /**
     * Assigned in collectionData before the swipe listener is set, so any load, and therefore any
     * callback, comes after it exists.
     */
    lateinit var mAdapter : FragmentCAdapter
    /**
     * Zero-based page index sent as the page parameter; only onMyRefresh sets it back to zero.
     */
    private var page : Int = 0
    val mDataList = arrayListOf<MyCollectionBean.DataBean>()
    private var type = "0"

    override fun setLayoutId() = R.layout.activity_allcollection

    override fun startAction() {
        findViewById<ImageView>(R.id.details_back).setOnClickListener {
            finish()
        }
        clickSet()
        // Runs after clickSet; it wires the grid and listener, then starts the first load.
        collectionData()
    }

    private fun collectionData() {
        findViewById<SwipeLayout>(R.id.sl_all_collection_pic).contentRv.layoutManager = StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL)

        mAdapter = FragmentCAdapter(this, mDataList)
        findViewById<SwipeLayout>(R.id.sl_all_collection_pic).contentRv.adapter = mAdapter
        findViewById<SwipeLayout>(R.id.sl_all_collection_pic).setActionListener(object : SwipeLayout.ActionListener {
            override fun onRefresh() {
                onMyRefresh()
            }

            override fun onLoadMore() {
                page++
                loadData()
            }
        })
        // Called only once the adapter and listener are in place, so a refresh has somewhere to
        // deliver its results.
        findViewById<SwipeLayout>(R.id.sl_all_collection_pic).startRefresh()
    }

    /**
     * Clears and notifies before requesting, so stale rows vanish at once and the callback's
     * duplicate check starts from an empty list.
     */
    private fun onMyRefresh() {
        page = 0
        mDataList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    /**
     * Any exception while building or sending the request is printed and logged only, so the list
     * stays as it was and the swipe layout is not reset here.
     */
    private fun loadData() {
        try {
            // TreeMap keeps the request parameters ordered by key.
            val para = TreeMap<String, String>()
            para["user_token"] = BaseApplication.getUserInfo(this).user_token
            para["page"] = page.toString()
            MyMapper.getMyGoodList(para, AllCollectionLoadCallback(this, MyCollectionBean::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            L("error : ${e.message}")
        }
    }

    private fun clickSet() {
        findViewById<TextView>(R.id.collectionTv).setOnClickListener {
            findViewById<TextView>(R.id.collectionTv).setTextColor(ContextCompat.getColor(this, R.color.fa_title_sel))
            findViewById<TextView>(R.id.boxTv).setTextColor(ContextCompat.getColor(this, R.color.fa_title_unsel))
            findViewById<ImageView>(R.id.collectionIv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.boxIv).visibility = View.INVISIBLE
            type = "0"
            findViewById<FrameLayout>(R.id.collectionFl).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.boxFl).visibility = View.GONE
        }

        findViewById<TextView>(R.id.boxTv).setOnClickListener {
            findViewById<TextView>(R.id.collectionTv).setTextColor(ContextCompat.getColor(this, R.color.fa_title_unsel))
            findViewById<TextView>(R.id.boxTv).setTextColor(ContextCompat.getColor(this, R.color.fa_title_sel))
            findViewById<ImageView>(R.id.collectionIv).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.boxIv).visibility = View.VISIBLE
            type = "1"
            findViewById<FrameLayout>(R.id.collectionFl).visibility = View.GONE
            findViewById<FrameLayout>(R.id.boxFl).visibility = View.VISIBLE
        }
    }
}
