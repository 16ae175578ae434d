/*
 * Adapter that lists invite records, one row per entry of the invite list response, all rows built
 * from a single layout. Each row shows the entry's creation time and invited phone number in two
 * text views, which are found once per holder.
 */
package com.torvafen.honoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvafen.honoration.R;
import com.torvafen.honoration.bean.InviteListBean;

import java.util.List;

public class InviteRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InviteListBean.DataBean.UserInviteListBean> mDatas;
    private Context mContext;

    public InviteRecordAdapter(Context context, List<InviteListBean.DataBean.UserInviteListBean> datas) {
        mContext = context;
        // Kept by reference, so later changes to the list show only after a notify call.
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite, parent, false);
        return new NormalHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalHolder normalHolder = (NormalHolder) holder;
        // An exception while binding, such as a missing view, is printed and the row keeps its
        // previous text.
        try {
            normalHolder.item_invite_tv1.setText(mDatas.get(position).createtime);
            normalHolder.item_invite_tv2.setText(mDatas.get(position).user_invite_tel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Finds both text views once in the constructor, so binding only has to set text.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {
        public TextView item_invite_tv1;
        public TextView item_invite_tv2;

        public NormalHolder(View view) {
            super(view);
            item_invite_tv1 = view.findViewById(R.id.item_invite_tv1);
            item_invite_tv2 = view.findViewById(R.id.item_invite_tv2);
        }
    }


}
