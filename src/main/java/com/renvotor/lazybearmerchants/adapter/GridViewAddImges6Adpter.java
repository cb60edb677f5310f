/*
 * Feeds a grid of picked pictures: one cell per entry of the shared datas list, plus a trailing
 * add cell while fewer than six pictures are present. getCount sizes the grid from datas, and
 * getView binds each position. Cells inside the list load either a local file or a server path
 * prefixed with APIClient.IMG_URL, and the cell past the end shows a fixed placeholder with its
 * delete button hidden. Taps on a visible delete button go to the registered OnItemClickListener
 * with the cell position and the button's view id. The list is held by reference, so changes the
 * caller makes to it appear on the next redraw.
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

public class GridViewAddImges6Adpter extends BaseAdapter {

    private List<PicShowBean> datas;

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;
    private int maxImages=0;

    /**
     * Receives the tapped cell position and the id of the tapped view; in this adapter only the
     * delete button calls it, so the id is the delete button's id.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position,int id);
    }

    public GridViewAddImges6Adpter(List<PicShowBean> datas,Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Reports how many pictures datas holds at this moment.
     */
    public int getMaxImages() {
        return datas.size();
    }
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Worked numbers: with 4 pictures this returns 5 (four pictures plus the add cell), and with 6
     * it returns 6, so no add cell is offered.
     */
    @Override
    public int getCount() {
        // one extra cell for the "add" button until six images are present
        return  datas.size()>=6 ? datas.size() : datas.size() + 1  ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A holder is built and stored as the view's tag only for a fresh view; recycled views
        // reuse the tag's holder. For that reason both branches below must reset the image and the
        // delete button's visibility.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions below datas.size() are picture cells and the next position is the add cell;
        // for example, with 3 pictures positions 0 to 2 are pictures and position 3 is the add
        // cell.
        if (datas!=null&&position < datas.size()) {
            // Local entries hold a file path; other entries hold a relative path joined onto
            // APIClient.IMG_URL. Either load falls back to the default logo on error.
            if (datas.get(position).isLocal()){
                File file = new File(datas.get(position).getUrl());
                Glide.with(context).load(file).error(R.mipmap.default_logo).into(holder.ivimage);
            }else {
                Glide.with(context).load(APIClient.IMG_URL + datas.get(position).getUrl()).error(R.mipmap.default_logo).into(holder.ivimage);
            }
            holder.btdel.setVisibility(View.VISIBLE);
            // The button id and the final position are captured at bind time, so a tap reports the
            // position this view was last bound to.
            final int delId = holder.btdel.getId();
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {

                        mItemClickListener.onItemClick(position,delId);
                    }
                }
            });
        } else {
            // This is the add cell. The delete button is set GONE so a recycled picture cell does
            // not keep showing it.
            Glide.with(context).load(R.mipmap.xlx_shd_dphj_tpx).priority(Priority.HIGH).into(holder.ivimage);
            holder.btdel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the image and delete button lookups so each recycled view runs findViewById only
     * once.
     */
    public class ViewHolder {
        public final View root;
        public final ImageButton btdel;
        public final ImageView ivimage;

        public ViewHolder(View root) {
            this.ivimage = (ImageView) root.findViewById(R.id.iv_image);
            this.btdel = (ImageButton) root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }

}
