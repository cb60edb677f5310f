/*
 * Fills a popup list of shop categories, one name per row, in a RecyclerView built on
 * BaseRecyclerAdapter in NEITHER mode. The holder caches a single text view, and each bind writes
 * the category name into it.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopInfoTypeBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class ShopInfoPopAdapter extends BaseRecyclerAdapter<ShopInfoTypeBean> {


    public ShopInfoPopAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CourseOneHolder(mInflater.inflate(R.layout.pop_choose_shopinfo_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopInfoTypeBean shopInfoTypeBean, int position) {
        CourseOneHolder mCource = ((CourseOneHolder) holder);

        // A blank category name shows as empty text, so a recycled row never keeps an old name.
        mCource.tv_name.setText(StringUtils.isBlank(shopInfoTypeBean.getCategory_name()) ? ""  : shopInfoTypeBean.getCategory_name());


    }

    /**
     * Holds the single name view looked up once per inflated row.
     */
    private class CourseOneHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        private CourseOneHolder(View itemView) {
            super(itemView);

            tv_name=(TextView)itemView.findViewById(R.id.tv_name);

        }
    }
}
