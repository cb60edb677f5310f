/*
 * Binds order rows into a RecyclerView through BaseLoadRecyclerAdapter, with an accept callback
 * handed in at construction. Each bind writes the arrival time, head count and contact line. It
 * then shows either the accept button or the price, depending on order_receive. Tapping accept
 * only passes the row position to JDOnClickListener.jiedan; the adapter changes no data itself.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.MyOrderBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class MyOrderListAda extends BaseLoadRecyclerAdapter<MyOrderBean.RowsBean> {
    private JDOnClickListener jdOnClickListener;
    public interface JDOnClickListener {
        /**
         * Gets the adapter position of the row whose accept button was tapped.
         */
        void jiedan(int position);
    }
    public MyOrderListAda(Context context,JDOnClickListener jdOnClickListener) {
        super(context);
        this.jdOnClickListener = jdOnClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MyCourseListHolder(mInflater.inflate(R.layout.act_my_orders_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MyOrderBean.RowsBean bean, int position) {
        MyCourseListHolder mCource = ((MyCourseListHolder) holder);

        mCource.tv_time.setText(StringUtils.isBlank(bean.getGo_time()) ? ""  : "到店时间："+bean.getGo_time());
        // Prefixing with "" turns the value into text before the blank check; a null value becomes
        // the text "null", which is not blank and so is shown.
        mCource.tv_people_num.setText(StringUtils.isBlank(""+bean.getPeople_num()) ? ""  : "到店人数："+bean.getPeople_num()+"人");
        String cName=bean.getCustomer_name();
        String cPhone=bean.getCustomer_phone();

        // Name and phone are joined without a blank check, so a null field appears as the text
        // "null".
        mCource.tv_name_phone.setText("联系方式："+ cName+"   "+cPhone);

        // order_receive 0 shows the accept button and hides the price, and 1 does the reverse. Any
        // other value changes neither view, so a recycled holder keeps its previous row's
        // visibility.
        int type = bean.getOrder_receive();
        if (type==0){
            mCource.tv_jd.setText("接单");
            mCource.tv_jd.setVisibility(View.VISIBLE);
            mCource.tv_price.setVisibility(View.GONE);
        }else if (type==1){
            mCource.tv_jd.setVisibility(View.GONE);
            mCource.tv_price.setVisibility(View.VISIBLE);
                // The price example: 88 gives "¥ 88".
                mCource.tv_price.setText(!StringUtils.isBlank(""+bean.getOrder_price()) ? "¥ "+ bean.getOrder_price()  : "");
        }

        // The listener is replaced on every bind, so a recycled holder reports the position it was
        // last bound to rather than an earlier one.
        mCource.tv_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jdOnClickListener!=null){
                    jdOnClickListener.jiedan(position);
                }
            }
        });



    }

    private class MyCourseListHolder extends RecyclerView.ViewHolder {
        TextView tv_time,tv_people_num,tv_price,tv_name_phone,tv_jd;
        private MyCourseListHolder(View itemView) {
            super(itemView);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            tv_people_num=(TextView)itemView.findViewById(R.id.tv_people_num);
            tv_price=(TextView)itemView.findViewById(R.id.tv_price);
            tv_name_phone=(TextView)itemView.findViewById(R.id.tv_name_phone);
            tv_jd=(TextView)itemView.findViewById(R.id.tv_jd);

        }
    }
}
