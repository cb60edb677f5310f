/*
 * Lists shop goods categories and marks one selected row with a white background, giving the other
 * rows a light grey one. The caller moves the mark with setCheckPosition, which stores the index
 * and rebinds every row. A mark of -1 turns every row white.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopGoodsBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

/**
 * Rows come from ShopGoodsBean items, and only the category name is shown.
 */
public class GoodsCatShowAdapter extends BaseRecyclerAdapter<ShopGoodsBean> {

    private class BankCardHolder extends RecyclerView.ViewHolder {
        TextView goodsCategoryName;
        TextView shopCartNum;

        private BankCardHolder(View view) {
            super(view);
            goodsCategoryName = view.findViewById(R.id.goodsCategoryNameTV);
            // The cart count view is found here, but nothing in this adapter gives it a value.
            shopCartNum = view.findViewById(R.id.shopCartNumTV);
        }
    }

    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first row shows as
     * selected until setCheckPosition is called.
     */
    private int selectPosition;

    public GoodsCatShowAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BankCardHolder(mInflater.inflate(R.layout.item_goods_category_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopGoodsBean model, final int position) {
        final BankCardHolder holder1 = (BankCardHolder) holder;

        holder1.goodsCategoryName.setText(StringUtils.isBlank(model.getProductCategoryName()) ? "" : model.getProductCategoryName());

        // The background is set in every branch so a recycled row never keeps an old colour. For
        // example, with selectPosition 2, row 2 turns white and rows 0, 1 and 3 turn #f8f8f8.
        if (selectPosition != -1) {
            if (selectPosition == position) {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            }
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old selected row loses its white background
     * in the same pass.
     */
    public void setCheckPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }
}
