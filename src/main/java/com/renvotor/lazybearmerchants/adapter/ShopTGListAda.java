/*
 * Lists shop promotion records in the balance-history row layout: TGHolder caches the four
 * TextViews, and onBindDefaultViewHolder fills them from one RowsBean per row.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopTGListBean;

/**
 * Promotion records in the balance row layout: name, unit price, paid total and time.
 */
public class ShopTGListAda extends BaseLoadRecyclerAdapter<ShopTGListBean.RowsBean> {

    public ShopTGListAda(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView attaches the row
        // itself.
        return new TGHolder(mInflater.inflate(R.layout.act_my_balance_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopTGListBean.RowsBean item, int position) {
        // The cast holds because onCreateDefaultViewHolder only ever makes TGHolder.
        TGHolder tgHolder = (TGHolder) holder;
        tgHolder.tv_title.setText(item.getPromote_name());
        // The unit price is wrapped as 单价：…元, e.g. a price of 5 shows 单价：5元.
        tgHolder.tv_type.setText("单价：" + item.getPromote_price() + "元");
        // The paid total gets a leading minus, e.g. 30 shows as -30.
        tgHolder.tv_money.setText("-" + item.getOrder_price());
        tgHolder.tv_time.setText(item.getCreate_time());
    }

    private class TGHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_type, tv_money, tv_time;

        private TGHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
