/*
 * Shows a paged list of orders, filtered by an order status that subclasses supply, inside a swipe
 * layout that supports pull to refresh and load more. When the view is created, the fragment reads
 * the status, attaches a single-column adapter over the shared mDataList and starts a refresh. A
 * refresh resets the page to 0 and empties the list, while load more advances the page. Both then
 * call loadData, which sends the request with an OrderListCallback. That callback appends the
 * results into the same mDataList, so mAdapter must be assigned before any response arrives.
 */
package com.torvafen.honoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.coding.swipelayout.SwipeLayout
import com.torvafen.honoration.R
import com.torvafen.honoration.activity.BaseApplication
import com.torvafen.honoration.adapter.OrderFragmentAdapter
import com.torvafen.honoration.bean.OrderListBean
import com.torvafen.honoration.mapper.MyMapper
import com.torvafen.honoration.utils.L
import kotlinx.android.synthetic.main.fragment_order.*
import kotlinx.android.synthetic.main.fragment_order.view.*
import java.util.TreeMap

/**
 * Open so that subclasses can override getMyType and pick which order_status is requested.
 */
open class OrderFragment : Fragment() {
    /**
     * Internal so that OrderListCallback can append to it; the adapter is built on this same list
     * instance.
     */
    internal val mDataList = ArrayList<OrderListBean.DataBean>()
    /**
     * Zero-based page index sent with every request.
     */
    var page = 0
    internal lateinit var mAdapter: OrderFragmentAdapter
    var type = "-1"
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_order,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before newGetData, because the refresh started there leads to loadData, which
        // reads type.
        type = getMyType()
        newGetData(view)
        nothingIv.visibility = View.GONE

    }


    private fun newGetData(view: View){
        // A span count of 1 lays the grid out as one vertical column.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
        view.sl_order_pic.contentRv.layoutManager = staggeredGridLayoutManager
        mAdapter = OrderFragmentAdapter(requireContext(),mDataList)
        view.sl_order_pic.contentRv.adapter = mAdapter
        view.sl_order_pic.setActionListener(object : SwipeLayout.ActionListener {

            override fun onRefresh() {
                onMyRefresh()
            }

            override fun onLoadMore() {
                page++
                loadData()
            }
        })



        view.sl_order_pic.startRefresh()
    }

    /**
     * Clearing first means the callback's duplicate check runs against an empty list, so page 0
     * replaces the old rows instead of merging with them.
     */
    private fun onMyRefresh(){
        page = 0
        mDataList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    private fun loadData(){
        try {
            // A TreeMap keeps the keys sorted: order_status, page, user_token.
            val callParams = TreeMap<String,String>()
            callParams["user_token"] = BaseApplication.getUserInfo(requireContext()).user_token
            callParams["page"] = page.toString()
            callParams["order_status"] = type
            MyMapper.getOrderList(callParams,
                OrderListCallback(
                    this,
                    requireContext(),
                    OrderListBean::class.java
                )
            )
        }catch (e:Exception){
            // When this path is taken no request is sent, so the callback never resets the swipe
            // layout.
            e.printStackTrace()
            L( "error : ${e.message}" )
        }
    }

    /**
     * Base value is an empty string, which is sent as order_status unless a subclass overrides
     * this.
     */
    open fun getMyType(): String {
        return ""
    }

}
