/*
 * Shows how many people the user has invited and lists them. startAction wires the back button and
 * calls getData, which sends the stored user token to MyMapper.getInviteList. The success callback
 * writes the two counts and a tip text, then fills a vertical RecyclerView through
 * InviteRecordAdapter. Exceptions are printed rather than shown to the user.
 */
package com.torvafen.honoration.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvafen.honoration.R
import com.torvafen.honoration.adapter.InviteRecordAdapter
import com.torvafen.honoration.bean.InviteListBean
import com.torvafen.honoration.http.OkGoStringCallBack
import com.torvafen.honoration.mapper.MyMapper
import java.util.TreeMap

//我的邀请 即 邀请记录 页面
class InviteRecordActivity : BaseActivity() {
    /**
     * Supplies the layout resource holding the count texts and the inviteRecordList RecyclerView.
     */
    override fun setLayoutId(): Int = R.layout.activity_inviterecord

    override fun startAction() {
        findViewById<ImageView>(R.id.details_back).setOnClickListener { finish() }
        getData()
    }

    /**
     * If reading the stored token or sending the request throws, the exception is printed and the
     * page keeps its layout defaults.
     */
    private fun getData() {
        try {
            val map = TreeMap<String, String>()
            map["user_token"] = BaseApplication.getUserInfo(this@InviteRecordActivity).user_token
            MyMapper.getInviteList(map,
                object : OkGoStringCallBack<InviteListBean>(
                    this@InviteRecordActivity,
                    InviteListBean::class.java,
                    false
                ) {
                    override fun onSuccess2Bean(bean: InviteListBean) {
                        try {
                            // Counts and tip text are copied straight from the response data into
                            // their TextViews.
                            findViewById<TextView>(R.id.invitePeople).text =
                                bean.data.user_invite_count
                            findViewById<TextView>(R.id.inviteBox).text =
                                bean.data.good_buy_count
                            findViewById<TextView>(R.id.inviteRecordTips).text =
                                bean.data.user_invite_txt
                            // Builds a vertical LinearLayoutManager and attaches it before the
                            // adapter, because a RecyclerView without a layout manager lays out no
                            // rows.
                            val manager = LinearLayoutManager(this@InviteRecordActivity)
                            manager.orientation = RecyclerView.VERTICAL
                            findViewById<RecyclerView>(R.id.inviteRecordList).layoutManager =
                                manager
                            // The adapter wraps user_invite_list as received. Each successful
                            // callback replaces any previous adapter with a fresh one.
                            val adapter = InviteRecordAdapter(
                                this@InviteRecordActivity,
                                bean.data.user_invite_list
                            )
                            findViewById<RecyclerView>(R.id.inviteRecordList).adapter =
                                adapter
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
