/*
 * Lists car promotion options with the same layout and text rules as ShopExAdapter1. Each bind
 * also sets a fixed background image on the row container, in a RecyclerView built on
 * BaseRecyclerAdapter in NEITHER mode.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopExBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class ShopExAdapter2 extends BaseRecyclerAdapter<ShopExBean.CarPromoteBean> {


    public ShopExAdapter2(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CourseOneHolder(mInflater.inflate(R.layout.act_shop_extension_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopExBean.CarPromoteBean bean, int position) {
        CourseOneHolder mCource = ((CourseOneHolder) holder);

        mCource.tv_title.setText(StringUtils.isBlank(bean.getPromote_name()) ? ""  : bean.getPromote_name());
        // Worked example: a price of 50 shows as "50元"; a null price shows as "null元" because of
        // the "" prefix.
        mCource.tv_price.setText(StringUtils.isBlank(""+bean.getPromote_price()) ? ""  : bean.getPromote_price()+"元");
        // The background is set on every bind, with one image for all rows, so recycled holders
        // look the same whichever row they held before.
        mCource.ll_bg.setBackgroundResource(R.mipmap.xlx_shd_dptg_zjjs);
    }

    /**
     * Caches the container whose background is set on bind and the two text views.
     */
    private class CourseOneHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_bg;
        TextView tv_title,tv_price;
        private CourseOneHolder(View itemView) {
            super(itemView);
            ll_bg=(LinearLayout)itemView.findViewById(R.id.ll_bg);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_price=(TextView)itemView.findViewById(R.id.tv_price);

        }
    }
}
