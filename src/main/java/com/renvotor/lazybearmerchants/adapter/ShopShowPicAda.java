/*
 * Shows shop pictures in a RecyclerView through BaseLoadRecyclerAdapter, where each item is a
 * relative picture path string. Each bind joins the path onto APIClient.IMG_URL and has Glide load
 * it into the row's image view, falling back to the default logo on error.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseLoadRecyclerAdapter;

public class ShopShowPicAda extends BaseLoadRecyclerAdapter<String> {

    public ShopShowPicAda(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ShopShowPicHolder(mInflater.inflate(R.layout.act_shop_pic_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String picName, int position) {
        ShopShowPicHolder mCource = ((ShopShowPicHolder) holder);
        // Loading into a recycled holder's view replaces the request that view had before, so an
        // old picture does not land on a new row.
        Glide.with(mContext)
                .load(APIClient.IMG_URL + picName)
                .error(R.mipmap.default_logo)
                .into(mCource.img_shop_pic);
    }

    /**
     * Caches the one image view of a picture row.
     */
    private class ShopShowPicHolder extends RecyclerView.ViewHolder {
        ImageView img_shop_pic;
        private ShopShowPicHolder(View itemView) {
            super(itemView);
            img_shop_pic = (ImageView)itemView.findViewById(R.id.img_shop_pic);

        }
    }
}
