/*
 * Shows a list of collection items in a RecyclerView, where a row whose isHead flag is set shows a
 * banner carousel and a notice line, and every other row shows one item card. Each row inflates
 * the same item_fa_one layout, and binding switches between its title and info sections by
 * visibility. The adapter holds the Context and the list passed to its constructor, and every
 * click handler starts an activity from that Context. Item cards check the stored user token on
 * click, going to login or to the item's details.
 */
package com.torvafen.honoration.newadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvafen.honoration.R;
import com.torvafen.honoration.activity.BaseApplication;
import com.torvafen.honoration.activity.DetailsActivity;
import com.torvafen.honoration.activity.LoginActivity;
import com.torvafen.honoration.activity.NoticeActivity;
import com.torvafen.honoration.bean.FragmentAItemBean;
import com.torvafen.honoration.bean.MBannerInfo;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 藏品
 */
public class FragmentAOneNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, colour lookup and starting activities, so it must be able to start
     * activities.
     */
    private Context mContext;
    /**
     * Stored as passed, so later changes to this list show only after the adapter is notified.
     */
    private List<FragmentAItemBean.DataBean.GoodSkuListBean> mDatas;

    /**
     * Row order and head rows come entirely from datas; the adapter adds no rows of its own.
     */
    public FragmentAOneNewAdapter(Context context, List<FragmentAItemBean.DataBean.GoodSkuListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * One view type serves head and normal rows alike, since each row carries both sections of the
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fa_one, parent, false);
        return new NormalHolder(v);
    }

    /**
     * Holders are recycled, so each bind resets shared views first and then fills the section its
     * row needs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalHolder normalHolder = (NormalHolder) holder;
        try {
            // Clears text and colour that an earlier binding of this holder may have left.
            normalHolder.timeTv.setText("");
            normalHolder.timeTv.setTextColor(ContextCompat.getColor(mContext,R.color.sale));
            normalHolder.item_fa_one_title_layout.setVisibility(View.GONE);
            normalHolder.item_fa_one_info_layout.setVisibility(View.VISIBLE);
            // Captured as final so the click listeners below read this row's data when they fire.
            final FragmentAItemBean.DataBean.GoodSkuListBean data = mDatas.get(position);
            if (data.isHead) {
                // 头部条目：轮播图和公告
                normalHolder.item_fa_one_title_layout.setVisibility(View.VISIBLE);
                normalHolder.item_fa_one_info_layout.setVisibility(View.GONE);
                // Built fresh on every bind, so the banner always matches the current head row's
                // banner_list_copy.
                final List<MBannerInfo> listB = new ArrayList<>();
                for (FragmentAItemBean.DataBean.BannerListBean bean : data.banner_list_copy) {
                    listB.add(new MBannerInfo(bean.banner_img, bean.banner_web_url));
                }
                // The image_fresco layout must contain the mySdv view that loadBanner looks up.
                normalHolder.xbanner.setBannerData(R.layout.image_fresco, listB);
                normalHolder.xbanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, final int position) {
                        SimpleDraweeView sdv = view.findViewById(R.id.mySdv);
                        // Each banner page loads its image URL into mySdv, and a tap opens
                        // NoticeActivity with data from the same listB entry.
                        sdv.setImageURI(listB.get(position).getXBannerUrl().toString());
                        sdv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, NoticeActivity.class);
                                intent.putExtra("url", listB.get(position).getXBannerTitle());
                                intent.putExtra("title", "详情");
                                mContext.startActivity(intent);
                            }
                        });
                    }
                });
                // A head row needs a non-null notice_info_copy; otherwise this throws and the
                // catch below stops the rest of the bind.
                normalHolder.notice_tv.setText(data.notice_info_copy.notice_name);
                normalHolder.notice_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NoticeActivity.class);
                        intent.putExtra("url", data.notice_info_copy.notice_web_url);
                        intent.putExtra("title", "公告");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                normalHolder.item_fa_one_title_layout.setVisibility(View.GONE);
                normalHolder.item_fa_one_info_layout.setVisibility(View.VISIBLE);
                normalHolder.item_fa_one_info_sdv.setImageURI(data.good_sku_img);
                normalHolder.item_fa_one_info_sdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null or empty user_token sends the user to LoginActivity; any other
                        // token opens DetailsActivity with this row's good_sku_id_no as itemId.
                        if (BaseApplication.getUserInfo(mContext).user_token == null || "".equals(BaseApplication.getUserInfo(mContext).user_token)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("itemId", data.good_sku_id_no);
                            mContext.startActivity(intent);
                        }
                    }
                });
                normalHolder.item_fa_one_company_sdv.setImageURI(data.author_info.author_img);
                // The price shows only when good_sku_type_id is "1"; for example, a good_sku_price
                // of 9.9 shows "¥9.9". Other types clear the text so a recycled row keeps no old
                // price.
                if ("1".equals(data.good_sku_type_id)) {
                    normalHolder.item_fa_one_price.setText("¥" + data.good_sku_price);
                }else{
                    normalHolder.item_fa_one_price.setText("");
                }
                normalHolder.item_fa_one_company_name.setText(data.author_info.author_name);
                // A total_count of 500 shows "限量 500".
                normalHolder.item_fa_one_count.setText("限量 " + data.total_count);
                normalHolder.item_fa_one_name.setText(data.good_sku_name);
            }
        }catch (Exception e){
            // Any exception is only printed, so a row that fails partway keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }

    /**
     * A null list would throw here, since the constructor does not check it.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds both sections of item_fa_one, so one holder type can be rebound as a head row or as an
     * item card.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_fa_one_title_layout;
        public LinearLayout item_fa_one_info_layout;
        public SimpleDraweeView item_fa_one_info_sdv;
        public SimpleDraweeView item_fa_one_company_sdv;
        public TextView item_fa_one_count, item_fa_one_company_name, item_fa_one_name, item_fa_one_price;
        public TextView timeTv;
        public TextView notice_tv;
        public XBanner xbanner;
        public RelativeLayout notice_lin;
        /**
         * Looks up every view once at creation, so binding does no searches through the view tree.
         */
        public NormalHolder(View itemView) {
            super(itemView);
            item_fa_one_title_layout = itemView.findViewById(R.id.item_fa_one_title_layout);
            xbanner = itemView.findViewById(R.id.xbanner);
            notice_tv = itemView.findViewById(R.id.notice_tv);
            notice_lin = itemView.findViewById(R.id.notice_lin);
            item_fa_one_info_layout = itemView.findViewById(R.id.item_fa_one_info_layout);
            item_fa_one_info_sdv = itemView.findViewById(R.id.item_fa_one_info_sdv);
            item_fa_one_company_sdv = itemView.findViewById(R.id.item_fa_one_company_sdv);
            item_fa_one_price = itemView.findViewById(R.id.item_fa_one_price);
            item_fa_one_company_name = itemView.findViewById(R.id.item_fa_one_company_name);
            item_fa_one_count = itemView.findViewById(R.id.item_fa_one_count);
            item_fa_one_name = itemView.findViewById(R.id.item_fa_one_name);
            timeTv = itemView.findViewById(R.id.timeTv);
        }
    }
}
