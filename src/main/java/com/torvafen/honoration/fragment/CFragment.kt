/*
 * Shows the user's profile page: a two-column grid of collection items loaded page by page, plus
 * shortcut views that open other screens only after a login check. When the view is created, click
 * handlers are wired first. Then, if a token exists, the swipe layout gets its layout manager,
 * adapter and action listener, and a refresh is started. A refresh resets the page to 0 and calls
 * loadData, while load-more first increments the page. Fetched items are merged into mDataList,
 * which the adapter shares. Each onResume re-fetches profile info and rebinds the name, avatar,
 * verify label and the handlers that pass that info on.
 */
package com.torvafen.honoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.coding.swipelayout.SwipeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.torvafen.honoration.R
import com.torvafen.honoration.activity.AllCollectionActivity
import com.torvafen.honoration.activity.BaseApplication
import com.torvafen.honoration.activity.IdVerifyActivity
import com.torvafen.honoration.activity.InviteActivity
import com.torvafen.honoration.activity.LoginActivity
import com.torvafen.honoration.activity.MyInfoActivity
import com.torvafen.honoration.activity.MyOrderActivity
import com.torvafen.honoration.activity.MyScoreActivity
import com.torvafen.honoration.activity.MySettingActivity
import com.torvafen.honoration.activity.ToServiceActivity
import com.torvafen.honoration.adapter.FragmentCAdapter
import com.torvafen.honoration.bean.MyCollectionBean
import com.torvafen.honoration.bean.MyInfoBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import com.torvafen.honoration.utils.L
import com.torvafen.honoration.utils.startMyActivity
import com.torvafen.honoration.utils.startMyActivityWithOneParm
import java.util.TreeMap

class CFragment : Fragment() {

    /**
     * Assigned only in newGetData after the token check; onMyRefresh and loadData's callback read
     * it, and those run from the listener that is attached in that same method.
     */
    lateinit var mAdapter: FragmentCAdapter
    /**
     * Zero-based page index sent as "page"; a refresh sets it to 0, and each load-more adds 1
     * before requesting, so the first load-more asks for page 1.
     */
    private var page = 0
    /**
     * Handed to the adapter by reference and only mutated in place, so notifyDataSetChanged sees
     * every clear and append without re-creating the adapter.
     */
    val mDataList: ArrayList<MyCollectionBean.DataBean> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_c, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickSet()
        newGetData()
    }

    private fun newGetData() {
        // With a null or empty token the list is hidden and its adapter and listener are never set
        // up, so neither refresh nor load-more can run.
        if (BaseApplication.getUserInfo(requireContext()).user_token.isNullOrEmpty()) {
            requireView().findViewById<SwipeLayout>(R.id.sl_fc_pic).visibility = View.GONE
            return
        } else {
            requireView().findViewById<SwipeLayout>(R.id.sl_fc_pic).visibility = View.VISIBLE
        }

        requireView().findViewById<SwipeLayout>(R.id.sl_fc_pic).contentRv.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mAdapter = FragmentCAdapter(requireContext(), mDataList)
        requireView().findViewById<SwipeLayout>(R.id.sl_fc_pic).contentRv.adapter = mAdapter
        requireView().findViewById<SwipeLayout>(R.id.sl_fc_pic).setActionListener(object :
            SwipeLayout.ActionListener {
            override fun onRefresh() {
                onMyRefresh()
            }

            override fun onLoadMore() {
                page++
                loadData()
            }

        })
        // Starts the first load through the swipe layout; this method makes no direct call to
        // loadData.
        requireView().findViewById<SwipeLayout>(R.id.sl_fc_pic).startRefresh()
    }


    private fun onMyRefresh() {
        page = 0
        // Clearing and notifying before the request removes old items at once; page 0 results then
        // rebuild the list from empty.
        mDataList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    private fun loadData() {
        try {
            // A TreeMap keeps the request parameters ordered by key.
            val map = TreeMap<String, String>()
            val context = requireContext()
            map["user_token"] = BaseApplication.getUserInfo(context).user_token
            map["page"] = page.toString()
            MyMapper.getMyGoodList(
                map,
                object : OkGoStringCallBack<MyCollectionBean>(
                    context,
                    MyCollectionBean::class.java,
                    false
                ) {
                    // Runs for both refresh and load-more responses; the only thing that tells
                    // them apart is the page value that was sent.
                    override fun onSuccess2Bean(bean: MyCollectionBean) {
                        try {
                            // append only items not already in the list
                            for (data in bean.data) {
                                // Comparison is by user_good_id_no against everything already
                                // held. For example, with A and B held and a response of B, C,
                                // only C is appended; a second C in the same response is also
                                // skipped, because the first C is already in the list.
                                var isAdd = true
                                for (data1 in mDataList) {
                                    if (data1.user_good_id_no == data.user_good_id_no) {
                                        isAdd = false
                                    }
                                }
                                if (isAdd) mDataList.add(data)
                            }
                            mAdapter.notifyDataSetChanged()
                            // The layout is reset on both the success and the exception path; the
                            // catch uses the nullable view so it cannot throw again once the view
                            // is gone.
                            requireView().findViewById<SwipeLayout>(R.id.sl_fc_pic)
                                .smoothResetScroll()
                        } catch (e: Exception) {
                            view?.findViewById<SwipeLayout>(R.id.sl_fc_pic)?.smoothResetScroll()
                        }
                    }
                })
        } catch (e: Exception) {
            // Failures raised while building the request, such as requireContext on a detached
            // fragment, are logged, and no request is sent.
            e.printStackTrace()
            L("error : " + e.message)
        }
    }

    private fun clickSet() {
        requireView().findViewById<TextView>(R.id.myTv1).setOnClickListener {
            if (checkLogin()) {
                startMyActivity(requireContext(), MyOrderActivity::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.myTv2).setOnClickListener {
            if (checkLogin()) {
                startMyActivity(requireContext(), MyScoreActivity::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.myTv3).setOnClickListener {
            if (checkLogin()) {
                startMyActivity(requireContext(), ToServiceActivity::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.more_collection).setOnClickListener {
            if (checkLogin()) {
                startMyActivity(requireContext(), AllCollectionActivity::class.java)
            }
        }
        requireView().findViewById<ImageView>(R.id.inviteIv).setOnClickListener {
            if (checkLogin()) {
                startMyActivity(requireContext(), InviteActivity::class.java)
            }
        }
    }

    /**
     * Null and empty tokens both count as logged out. In that case the user is sent to
     * LoginActivity and false is returned, so callers only have to skip their own navigation.
     */
    fun checkLogin(): Boolean {
        val token = BaseApplication.getUserInfo(requireContext()).user_token
        return if (token == null || token.isEmpty()) {
            startMyActivity(requireContext(), LoginActivity::class.java)
            false
        } else {
            true
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val context = requireContext()
            // When logged out, no fetch is made, so views bound on an earlier resume keep their
            // old content.
            if (BaseApplication.getUserInfo(context).user_token.isNullOrEmpty()) return
            val map = TreeMap<String, String>()
            map["user_token"] = BaseApplication.getUserInfo(context).user_token
            MyMapper.getInfo(map, object : OkGoStringCallBack<MyInfoBean>(
                context,
                MyInfoBean::class.java, false
            ) {
                override fun onSuccess2Bean(bean: MyInfoBean) {
                    try {
                        requireView().findViewById<TextView>(R.id.nameTv).text = bean.data.user_name
                        requireView().findViewById<SimpleDraweeView>(R.id.headIv).setImageURI(bean.data.user_head_img)
                        // Only the exact string "1" shows the verified label. Any other value,
                        // null included, shows the unverified label, which opens IdVerifyActivity.
                        if (bean.data.user_card_status == "1") {
                            requireView().findViewById<TextView>(R.id.verifyTv).text = "已认证"
                            // Listeners persist across resumes, so this removes a verify handler
                            // that may have been set while the status was not yet "1".
                            requireView().findViewById<TextView>(R.id.verifyTv).setOnClickListener(null)
                        } else {
                            requireView().findViewById<TextView>(R.id.verifyTv).text = "未认证"
                            requireView().findViewById<TextView>(R.id.verifyTv).setOnClickListener {
                                startMyActivity(requireContext(), IdVerifyActivity::class.java)
                            }
                        }
                        // This handler and the myTv4 handler capture this response's bean, so each
                        // resume replaces them and the latest profile data is passed under the key
                        // "MyInfoBean".
                        requireView().findViewById<SimpleDraweeView>(R.id.headIv).setOnClickListener {
                            if (checkLogin()) {
                                startMyActivityWithOneParm(
                                    requireContext(),
                                    MyInfoActivity::class.java,
                                    "MyInfoBean",
                                    bean
                                )
                            }
                        }
                        requireView().findViewById<TextView>(R.id.myTv4).setOnClickListener {
                            if (checkLogin()) {
                                startMyActivityWithOneParm(
                                    requireContext(),
                                    MySettingActivity::class.java,
                                    "MyInfoBean",
                                    bean
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

}
