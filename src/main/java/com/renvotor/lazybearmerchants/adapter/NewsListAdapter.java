/*
 * Binds message rows into a RecyclerView through BaseLoadRecyclerAdapter. Each row shows the
 * content and time text, plus a title label chosen from the types field.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.NewsListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class NewsListAdapter extends BaseLoadRecyclerAdapter<NewsListBean.RowsBean> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new HotHouseVH(mInflater.inflate(R.layout.act_news_list_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, NewsListBean.RowsBean bean, int position) {
        HotHouseVH hotHouseVH = ((HotHouseVH) holder);
        // The "" prefix turns the value into text before the blank check; a null content or time
        // becomes "null" and is shown.
        hotHouseVH.tv_content.setText(StringUtils.isBlank(""+bean.getMessage_content()) ? ""  : bean.getMessage_content());
        hotHouseVH.tv_time.setText(StringUtils.isBlank(""+bean.getCreate_time()) ? ""  : bean.getCreate_time());
        // types 1 and 2 map to fixed title labels. Other values set no title, leaving whatever
        // text the recycled holder last had.
        int state =bean.getTypes();
        if (state==1){
            hotHouseVH.tv_title.setText("平台消息");
        }else if (state==2){
            hotHouseVH.tv_title.setText("订单消息");
        }


    }

    /**
     * Caches the title, content and time views of one message row.
     */
    private class HotHouseVH extends RecyclerView.ViewHolder {
        TextView tv_title,tv_time,tv_content;
        public HotHouseVH(View itemView) {
            super(itemView);

            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_content = (TextView)itemView.findViewById(R.id.tv_content);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
        }
    }
}
