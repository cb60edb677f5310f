/*
 * Lists browse promotion options in a RecyclerView built on BaseRecyclerAdapter in NEITHER mode.
 * onCreateDefaultViewHolder inflates the extension item, and each bind shows the promotion name
 * and its price followed by a unit suffix.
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

public class ShopExAdapter1 extends BaseRecyclerAdapter<ShopExBean.BrowsePromoteBean> {


    public ShopExAdapter1(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CourseOneHolder(mInflater.inflate(R.layout.act_shop_extension_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopExBean.BrowsePromoteBean bean, int position) {
        CourseOneHolder mCource = ((CourseOneHolder) holder);

        mCource.tv_title.setText(StringUtils.isBlank(bean.getPromote_name()) ? ""  : bean.getPromote_name());
        // Worked example: a price of 30 shows as "30元". A null price passes the blank check as
        // "null" and shows as "null元".
        mCource.tv_price.setText(StringUtils.isBlank(""+bean.getPromote_price()) ? ""  : bean.getPromote_price()+"元");
    }

    /**
     * Caches the background container and the two text views of one promotion row.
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
