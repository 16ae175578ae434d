package com.torvafen.honoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.coding.swipelayout.SwipeLayout
import com.torvafen.honoration.R
import com.torvafen.honoration.adapter.FragmentAOneAdapter
import com.torvafen.honoration.bean.FragmentAItemBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import java.util.TreeMap

/**
 * Home tab: a header row with the banners and the notice, then the goods.
 */
class AFragmentNew : Fragment() {

    private val mDataList = ArrayList<FragmentAItemBean.DataBean.GoodSkuListBean>()
    private lateinit var mAdapter: FragmentAOneAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_a_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val swipeLayout = view.findViewById<SwipeLayout>(R.id.sl_pic)
        swipeLayout.contentRv.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = FragmentAOneAdapter(requireContext(), mDataList)
        swipeLayout.contentRv.adapter = mAdapter
        swipeLayout.setActionListener(object : SwipeLayout.ActionListener {
            override fun onRefresh() {
                loadData()
            }

            // The whole list comes in one answer, so there is nothing more to load.
            override fun onLoadMore() {
                swipeLayout.smoothResetScroll()
            }
        })
        swipeLayout.startRefresh()
    }

    private fun loadData() {
        MyMapper.getFragmentMapper(TreeMap(), object : OkGoStringCallBack<FragmentAItemBean>(
            requireContext(), FragmentAItemBean::class.java, false
        ) {
            override fun onSuccess2Bean(bean: FragmentAItemBean) {
                // The header row carries the notice and the banners for the adapter.
                val head = FragmentAItemBean.DataBean.GoodSkuListBean()
                head.isHead = true
                head.notice_info_copy = bean.data.notice_info
                head.banner_list_copy = bean.data.banner_list
                mDataList.clear()
                mDataList.add(head)
                mDataList.addAll(bean.data.good_sku_list)
                mAdapter.notifyDataSetChanged()
            }

            // Hides the header whether the load worked or not, so a pull can try again.
            override fun onFinish() {
                super.onFinish()
                view?.findViewById<SwipeLayout>(R.id.sl_pic)?.smoothResetScroll()
            }
        })
    }
}
