/*
 * Lists the products of one order in a RecyclerView built on BaseRecyclerAdapter, with the base
 * class's NEITHER mode. Each bind writes the name, the price with a currency prefix, the quantity
 * with an X prefix and the format name, then loads the first picture. The picture field is a
 * single string that StringUtils.StringToList turns into a list, and only the first entry is
 * fetched from the server.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.OrderDetailBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderDetailBean.ShopProductBean> {


    public OrderDetailAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BankCardHolder(mInflater.inflate(R.layout.act_my_orders_itemd, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderDetailBean.ShopProductBean bean, int position) {
        BankCardHolder mCource = ((BankCardHolder) holder);

        mCource.tv_title.setText(StringUtils.isBlank(bean.getProductName()) ? ""  : bean.getProductName());
        // Worked examples: a price of 12.5 shows as "¥12.5" and a quantity of 2 as "X2". Because
        // of the "" prefix, a null value becomes "null" rather than empty.
        mCource.tv_price.setText(StringUtils.isBlank(""+bean.getProductPrice()) ? ""  : "¥"+bean.getProductPrice());
        mCource.tv_goods_num.setText(StringUtils.isBlank(""+bean.getProductNum()) ? ""  : "X"+bean.getProductNum());
        // The format name is set directly with no blank check.
        mCource.tv_goods_guige.setText(bean.getFormatName());
        List<String> imgUrl= StringUtils.StringToList(bean.getImgUrl());//转成集合
        // With no image entries the default logo shows, not the image of a recycled holder.
        if (imgUrl!=null&&imgUrl.size()!=0){
        // Only the first list entry is joined onto APIClient.IMG_URL; a failed load shows the
        // default logo.
        Glide.with(mContext)
                .load(APIClient.IMG_URL + imgUrl.get(0))
                .error(R.mipmap.default_logo)
                .into(mCource.img_order);
        } else {
            // Clearing first cancels any request still pending for this view, so it cannot finish
            // later and overwrite the logo set next.
            Glide.clear(mCource.img_order);
            mCource.img_order.setImageResource(R.mipmap.default_logo);
        }
    }

    /**
     * Caches the product text views and the picture view of one row.
     */
    private class BankCardHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_price,tv_goods_guige,tv_goods_num;
        ImageView img_order;
        private BankCardHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_price=(TextView)itemView.findViewById(R.id.tv_price);
            tv_goods_guige=(TextView)itemView.findViewById(R.id.tv_goods_guige);
            tv_goods_num=(TextView)itemView.findViewById(R.id.tv_goods_num);
            img_order=(ImageView)itemView.findViewById(R.id.img_order);

        }
    }
}
