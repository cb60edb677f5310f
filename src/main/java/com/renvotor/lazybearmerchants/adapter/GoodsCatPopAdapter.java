/*
 * Shows product category names as plain rows from the pop_choose_shopinfo_item layout, with no
 * click handling of its own. The base adapter creates each holder and binds one GoodsCatListBean
 * to it.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.GoodsCatListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

/**
 * Takes the same GoodsCatListBean items as the category editing list, but shows only each name.
 */
public class GoodsCatPopAdapter extends BaseRecyclerAdapter<GoodsCatListBean>{


    /**
     * Holds the single name view of a row, looked up once when the row is inflated.
     */
    private class CourseOneHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        private CourseOneHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    public GoodsCatPopAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row gets layout params from the parent but is attached by the RecyclerView.
        return new CourseOneHolder(mInflater.inflate(R.layout.pop_choose_shopinfo_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsCatListBean model, final int position) {
        final CourseOneHolder holder1 = (CourseOneHolder) holder;
        // A blank category name shows as an empty string, so recycled rows never keep an old name.
        holder1.tv_name.setText(StringUtils.isBlank(model.getProduct_category_name()) ? "" : model.getProduct_category_name());
    }
}
