/*
 * Binds income and transfer rows into a RecyclerView through BaseLoadRecyclerAdapter. It reuses
 * the balance item layout, so the same four text ids are looked up. Each bind fills the title from
 * balance_type_name, then the time, a label chosen from balance_type, and the amount.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.RmoneyListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class RmoneyListAda extends BaseLoadRecyclerAdapter<RmoneyListBean.RowsBean> {

    public RmoneyListAda(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout MyBalanceListAda inflates, so its holder finds the same title,
        // type, amount and time ids.
        return new MyCourseListHolder(mInflater.inflate(R.layout.act_my_balance_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RmoneyListBean.RowsBean bean, int position) {
        MyCourseListHolder mCource = ((MyCourseListHolder) holder);

        mCource.tv_title.setText(StringUtils.isBlank(bean.getBalance_type_name()) ? ""  : bean.getBalance_type_name());
        mCource.tv_time.setText(StringUtils.isBlank(bean.getCreate_time()) ? ""  : bean.getCreate_time());
        // balance_type values 0 through 4 map to fixed labels. Other values set no text, so a
        // recycled holder keeps its previous label.
        int type = bean.getBalance_type();
        if (type==0){
            mCource.tv_type.setText("小金库收益");
        }else if (type==1){
            mCource.tv_type.setText("收款码收益");
        }else if (type==2){
            mCource.tv_type.setText("转出到小金库");
        }else if (type==3){
            mCource.tv_type.setText("首单返利");
        }else if (type==4){
            mCource.tv_type.setText("二维码收益");
        }
        // The amount is turned into text with a "" prefix, so a null amount displays as "null"
        // instead of empty.
        mCource.tv_money.setText(StringUtils.isBlank(""+bean.getBalance_price()) ? "" : ""+bean.getBalance_price());
    }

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
