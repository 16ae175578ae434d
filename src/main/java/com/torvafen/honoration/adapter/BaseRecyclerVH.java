/*
 * Row holder that looks up child views by id once and keeps them in a per-holder cache, so later
 * binds of a recycled row skip the view-tree search. Typed getters cast the cached view. The set
 * methods return the holder so calls can be chained.
 */
package com.torvafen.honoration.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.androidx.XBanner;

public class BaseRecyclerVH extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. An id with no matching view stores null, so it is searched for again on
     * every call.
     */
    private SparseArray<View> mViews;

    public BaseRecyclerVH(View view) {
        super(view);
        mViews = new SparseArray<>();
    }

    /**
     * The cast is unchecked: a view of another class than the caller expects fails with
     * ClassCastException where the result is assigned.
     */
    private <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * This and the other typed getters throw ClassCastException if the id belongs to a view of a
     * different class. They return null if the id is not in this row.
     */
    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return (LinearLayout) getView(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return (RelativeLayout) getView(viewId);
    }

    public XBanner getXBanner(int viewId) {
        return (XBanner) getView(viewId);
    }

    public SimpleDraweeView getSimpleDraweeView(int viewId) {
        return (SimpleDraweeView) getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return (ImageButton) getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return (EditText) getView(viewId);
    }

    /**
     * An id not in this row yields null, and setText then throws NullPointerException. Returns
     * this so several set calls can be chained.
     */
    public BaseRecyclerVH setText(int viewId, String str) {
        TextView textView = findViewById(viewId);
        textView.setText(str);
        return this;
    }

    public BaseRecyclerVH setBackground(int viewId, int resId) {
        View view = findViewById(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseRecyclerVH setClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
