/*
 * Builds rows for a list of reviews from the act_evaluate_item layout, with String items supplied
 * through BaseLoadRecyclerAdapter. Each row's holder collects the reviewer avatar, name, time,
 * text, star rating and a nested picture list. The bind step only casts the holder to this
 * adapter's type.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDAdapter extends BaseLoadRecyclerAdapter<String> {

    /**
     * Both lists start empty and belong to this adapter instance.
     */
    private List<String> evaluateList = new ArrayList<>();
    private List<String> evaluatePicList = new ArrayList<>();

    /**
     * Caches every review view of a row when the row is inflated, so later binds can reach them
     * without calling findViewById.
     */
    private class HotHouseVH extends RecyclerView.ViewHolder {
        ImageView user_head;
        TextView user_name;
        TextView evaluate_time;
        TextView evaluate_content;
        RatingBar user_evaluate_star;
        /**
         * A RecyclerView nested inside each review row, sized for the review's pictures.
         */
        RecyclerView recycle_pic;

        public HotHouseVH(View view) {
            super(view);
            user_head = view.findViewById(R.id.user_head);
            user_name = view.findViewById(R.id.user_name);
            evaluate_time = view.findViewById(R.id.evaluate_time);
            evaluate_content = view.findViewById(R.id.evaluate_content);
            user_evaluate_star = view.findViewById(R.id.user_evaluate_star);
            recycle_pic = view.findViewById(R.id.recycle_pic);
        }
    }

    public EvaluateDAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The parent is given only for layout params. RecyclerView attaches the row itself.
        return new HotHouseVH(mInflater.inflate(R.layout.act_evaluate_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String model, int position) {
        // This cast holds only because onCreateDefaultViewHolder creates every holder as a
        // HotHouseVH.
        final HotHouseVH holder1 = (HotHouseVH) holder;
    }
}
