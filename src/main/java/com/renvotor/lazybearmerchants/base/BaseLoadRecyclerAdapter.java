/*
 * Adds a status footer to a list adapter. The constructor asks the base for a footer row,
 * onCreateBottomViewHolder inflates it, and onBindBottomViewHolder either shows a loading, error
 * or no-more message or collapses the row, according to mState. setState changes mState and can
 * redraw the last row at once.
 */
package com.renvotor.lazybearmerchants.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;

/**
 * 描述:加载更多的RecyclerAdapter
 */

public abstract class BaseLoadRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public static final int STATE_LOADING = 0;
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_HIDE = 3;

    /**
     * Starts hidden, so the footer takes no space until setState picks another state.
     */
    protected int mState = STATE_HIDE;

    public BaseLoadRecyclerAdapter(Context context) {
        super(context, ONLY_FOOTER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBottomViewHolder(ViewGroup parent) {
        return new LoadHolder(mInflater.inflate(R.layout.layout_load_more, parent, false));
    }

    @Override
    protected void onBindBottomViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindBottomViewHolder(holder, position);
        final LoadHolder loadHolder = (LoadHolder) holder;
            // Set to visible first because holders are reused, and a footer collapsed by
            // STATE_HIDE would otherwise stay gone. A value outside the four constants shows the
            // frame with its previous text.
            loadHolder.flItem.setVisibility(View.VISIBLE);
            switch (mState) {
                case STATE_LOADING:
                    loadHolder.tvInfo.setText("加载中...");
                    loadHolder.flItem.setVisibility(View.VISIBLE);
                    break;
                case STATE_ERROR:
                    loadHolder.tvInfo.setText("加载失败");
                    break;
                case STATE_NO_MORE:
                    loadHolder.tvInfo.setText("没有更多数据咯");
                    break;
                case STATE_HIDE:
                    loadHolder.flItem.setVisibility(View.GONE);
                    break;
            }

    }

    public int getState() {
        return mState;
    }

    public void setState(int state, boolean notifyState) {
        mState = state;
        if (notifyState) {
            // The footer is taken to be the last row. With 10 items plus the footer,
            // getItemCount() is 11 and row 10 is redrawn. With notifyState false, the new state
            // appears only on the next bind.
            updateItem(getItemCount() - 1);
        }
    }

    private static class LoadHolder extends RecyclerView.ViewHolder {
        FrameLayout flItem;
        TextView tvInfo;

        private LoadHolder(View itemView) {
            super(itemView);
            flItem = (FrameLayout) itemView.findViewById(R.id.load_more_item);
            tvInfo = (TextView) itemView.findViewById(R.id.load_more_info);
        }
    }
}
