/*
 * Binds balance-detail rows into a RecyclerView through BaseLoadRecyclerAdapter, which supplies
 * mInflater and calls the two hooks. onCreateDefaultViewHolder inflates the item layout once per
 * holder and caches its four text views. onBindDefaultViewHolder then fills the title, time, type
 * label and amount from a BalanceListBean.RowsBean for each position shown.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.BalanceListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class MyBalanceListAda extends BaseLoadRecyclerAdapter<BalanceListBean.RowsBean> {

    public MyBalanceListAda(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MyCourseListHolder(mInflater.inflate(R.layout.act_my_balance_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, BalanceListBean.RowsBean bean, int position) {
        MyCourseListHolder mCource = ((MyCourseListHolder) holder);

        // A missing title shows as empty.
        mCource.tv_title.setText(StringUtils.isBlank(bean.getDetail_title()) ? ""  : bean.getDetail_title());
        mCource.tv_time.setText(StringUtils.isBlank(bean.getCreate_time()) ? ""  : bean.getCreate_time());
        int type = bean.getDetail_type();
        // detail_type values 0, 1 and 2 map to fixed labels. Any other value sets no text, so a
        // recycled holder keeps the label from the row it showed before.
        if (type==0){
            mCource.tv_type.setText("订单收入");
        }else if (type==1){
            mCource.tv_type.setText("小金库提现");
        }else if (type==2){
            mCource.tv_type.setText("订单支出");
        }
        // A blank amount shows as empty text; otherwise the price string is shown exactly as it
        // arrives.
        mCource.tv_money.setText( StringUtils.isBlank(bean.getBalance_price()) ? "" : bean.getBalance_price());
    }

    /**
     * Caches the title, type, amount and time views of one row.
     */
    private class MyCourseListHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_type,tv_money,tv_time;
        private MyCourseListHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_type=(TextView)itemView.findViewById(R.id.tv_type);
            tv_money=(TextView)itemView.findViewById(R.id.tv_money);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
        }
    }
}
