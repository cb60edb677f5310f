/*
 * Drives a grid of up to six chosen images followed by an add cell, and reports taps on an image's
 * delete button to an OnItemClickListener. Each cell is loaded from a local file or from the image
 * server, depending on PicShowBean.isLocal. The grid reads the caller's list directly, so the
 * caller updates that list and then refreshes the grid.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.bean.PicShowBean;

import java.io.File;
import java.util.List;

public class GridViewAddImges63Adpter extends BaseAdapter {
    private OnItemClickListener mItemClickListener;
    private int maxImages = 0;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list itself, stored without a copy. Each getCount and getView reads its current
     * contents.
     */
    private List<PicShowBean> datas;

    public GridViewAddImges63Adpter(List<PicShowBean> data, Context context) {
        this.datas = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Returns how many images are in the list now, not a fixed limit.
     */
    public int getMaxImages() {
        return datas.size();
    }

    /**
     * Receives the tapped cell's position and the delete button's view id.
     */
    public interface OnItemClickListener{
        void onItemClick(int position,int delId);
    }
    /**
     * Set this before the grid is shown, or delete taps do nothing.
     */
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    @Override
    public int getCount() {
        // one extra cell for the add button until six images are chosen
        return datas.size() >= 6 ? datas.size() : datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here. Callers read datas by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida63, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions below the list size are image cells. The one position equal to the size is the
        // add cell.
        if (datas != null && position < datas.size()) {
                    if(datas.get(position).isLocal()) {
                        // A local image's url is a file path on the device.
                        File file = new File(datas.get(position).getUrl());
                        Glide.with(context).load(file)
                                .error(R.mipmap.default_logo)
                                .into(holder.ivimage);
                    } else
                    {
                        // A remote image's url is a name appended to the image server's path.
                        Glide.with(context).load(APIClient.IMG_URL + datas.get(position).getUrl())
                                .error(R.mipmap.default_logo)
                                .into(holder.ivimage);
                    }
            holder.btdel.setVisibility(View.VISIBLE);
            // The id is read now so the listener can pass it along without holding the holder.
            final int del = holder.btdel.getId();
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position,del);
                    }
                }
            });
        } else {
            // The add cell loads its icon with high priority and hides the delete button left from
            // a recycled image cell.
            Glide.with(context).load(R.mipmap.xlx_shd_sptp_tp)
                    .priority(Priority.HIGH)
                    .into(holder.ivimage);
            holder.btdel.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Caches the image and delete button of one cell together with the cell's root view.
     */
    public class ViewHolder {
        public final View root;
        public final ImageView ivimage;
        public final ImageButton btdel;

        public ViewHolder(View rootView) {
            ivimage = (ImageView) rootView.findViewById(R.id.iv_image);
            btdel = (ImageButton) rootView.findViewById(R.id.bt_del);
            this.root = rootView;
        }
    }
}
