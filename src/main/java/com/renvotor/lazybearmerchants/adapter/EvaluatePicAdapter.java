/*
 * Builds the cells of a review picture list from the act_evaluate_pic layout, with one String per
 * cell. The base class creates each holder here and passes it back to the bind method.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;

public class EvaluatePicAdapter extends BaseLoadRecyclerAdapter<String> {

    /**
     * Holds the single image view of a picture cell, found once when the cell is inflated.
     */
    private class HotHouseVH extends RecyclerView.ViewHolder {
        ImageView img_evaluate;

        public HotHouseVH(View view) {
            super(view);
            img_evaluate = view.findViewById(R.id.img_evaluate);
        }
    }

    public EvaluatePicAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView can add the cell itself.
        return new HotHouseVH(mInflater.inflate(R.layout.act_evaluate_pic, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String model, int position) {
        final HotHouseVH holder1 = (HotHouseVH) holder;
    }
}
