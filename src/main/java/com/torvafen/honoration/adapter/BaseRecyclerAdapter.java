/*
 * Generic RecyclerView adapter that keeps a list of items and inflates one row layout per view
 * type, chosen by a subclass. Each row is handed to the subclass's bindData together with its
 * item. Item click and long-click listeners are attached when each holder is created. add, delete
 * and setData change the list and then tell RecyclerView what changed.
 */
package com.torvafen.honoration.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerVH> {
    public final Context context;
    /**
     * Stored by reference as passed in and never null after construction. Changes made to it from
     * outside show only after a notify call.
     */
    public List<T> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseRecyclerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // A listener is attached only if one is already set when the holder is made. The lambdas
        // read the field at click time, so replacing a set listener takes effect. A listener first
        // set after holders exist does not reach those holders.
        final BaseRecyclerVH holder = new BaseRecyclerVH(mInflater.inflate(getItemLayoutId(viewType), parent, false));
        if (mClickListener != null) {
            // getLayoutPosition is read when the click happens, so it reflects any moves since the
            // row was bound.
            holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition()));
        }
        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                mLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                // Returning true consumes the long press, so no plain click fires after it.
                return true;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerVH holder, int position) {
        try {
            // Any exception from bindData, including an out-of-range position, is logged and
            // swallowed. The row keeps whatever its views already showed.
            bindData(holder, position, mData.get(position));
        } catch (Exception e) {
            Log.e("asd", "eee:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(BaseRecyclerVH holder, int position, T item);

    public T getItemData(int position) {
        try {
            return mData.get(position);
        } catch (Exception e) {
            // On any failure, such as a position past the end, the first item is returned instead.
            // On an empty list this second get throws as well.
            return mData.get(0);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void add(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so bindData sees their new positions. For
        // example, deleting position 1 of 5 items leaves 4 and refreshes positions 1 to 3.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setData(List<T> mData) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. The
        // whole list is then redrawn.
        this.mData = mData == null ? new ArrayList<>() : mData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        mLongClickListener=listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener{
        void onItemLongClick(View view,int position);
    }
}
