/*
 * Lists product categories by name and reports a tap on a row's change icon to the ChangeCatClick
 * callback given at construction, passing the row's position. The base adapter drives creation and
 * binding, and the caller decides what the tap does.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.GoodsCatListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class GoodsCatAdapter extends BaseRecyclerAdapter<GoodsCatListBean>{

    /**
     * May be null. Taps are then ignored, because the click handler checks it before each call.
     */
    private ChangeCatClick changeCatClick;


    /**
     * Caches the change icon and the name view of one category row.
     */
    private class CourseOneHolder extends RecyclerView.ViewHolder {
        ImageView img_change;
        TextView tv_name;

        private CourseOneHolder(View view) {
            super(view);
            img_change = view.findViewById(R.id.img_change);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Stores the callback that the click handler in every bound row will use.
     */
    public GoodsCatAdapter(Context context,ChangeCatClick changeCatClick) {
        super(context, NEITHER);
        this.changeCatClick = changeCatClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CourseOneHolder(mInflater.inflate(R.layout.act_goods_type_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsCatListBean model, final int position) {
        final CourseOneHolder holder1 = (CourseOneHolder) holder;
        // A blank category name shows as an empty string, which also clears text left over from a
        // recycled row.
        holder1.tv_name.setText(StringUtils.isBlank(model.getProduct_category_name()) ? "" : model.getProduct_category_name());
        // A new listener is set on every bind and replaces the one from the row's previous item.
        // It captures the position at bind time, so the callback gets the index the row had when
        // it was last bound.
        holder1.img_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(changeCatClick!=null){
                    changeCatClick.changeCat(position);
                }

            }
        });
    }

    /**
     * Implemented by the screen that owns the list. It receives the adapter position of the
     * category whose change icon was tapped.
     */
    public interface ChangeCatClick{
        void changeCat(int position);
    }
}
