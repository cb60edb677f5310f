/*
 * Shows a merchant's goods with a picture, a name and on-shelf or off-shelf actions. Each row
 * forwards taps on its shelf, edit and delete buttons to the ChangeGoodsClick callback with the
 * row's position. Which buttons are visible depends on the item's is_sale value, and the caller
 * handles the effect of each tap.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.GoodsListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

import java.util.List;

public class GoodsListAdapter extends BaseRecyclerAdapter<GoodsListBean.RowsBean> {

    /**
     * May be null, and every click handler checks it before calling.
     */
    private ChangeGoodsClick changeGoodsClick;


    /**
     * Caches the picture, the name and the three action buttons of one goods row.
     */
    private class CourseOneHolder extends RecyclerView.ViewHolder {
        ImageView img_goods;
        TextView tv_goods_name;
        TextView tv_goods_sxj;
        TextView tv_goods_change;
        TextView tv_goods_del;

        private CourseOneHolder(View view) {
            super(view);
            img_goods = view.findViewById(R.id.img_goods);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_goods_sxj = view.findViewById(R.id.tv_goods_sxj);
            tv_goods_change = view.findViewById(R.id.tv_goods_change);
            tv_goods_del = view.findViewById(R.id.tv_goods_del);
        }
    }

    public GoodsListAdapter(Context context, ChangeGoodsClick changeGoodsClick) {
        super(context, NEITHER);
        this.changeGoodsClick = changeGoodsClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CourseOneHolder(mInflater.inflate(R.layout.act_goods_list_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsListBean.RowsBean model, final int position) {
        final CourseOneHolder holder1 = (CourseOneHolder) holder;
        // A blank name shows as empty text, so no name is left over from a recycled row.
        holder1.tv_goods_name.setText(StringUtils.isBlank(model.getProduct_name()) ? "" : model.getProduct_name());
        // img_url holds several image names in one string. Only the first is loaded, appended to
        // the image server's path, and rows with a blank img_url show the default logo instead of
        // a recycled row's picture.
        if (!StringUtils.isBlank(model.getImg_url())) {
            // Only index 0 is read below, the image name appended to APIClient.IMG_URL.
            List<String> listPic = StringUtils.StringToList(model.getImg_url());
            Glide.with(mContext).load(APIClient.IMG_URL + listPic.get(0)).error(R.mipmap.default_logo).into(holder1.img_goods);
        } else {
            // Clearing the view cancels any Glide request still pending for this recycled view, so
            // a late picture from an earlier item cannot replace the default logo.
            Glide.clear(holder1.img_goods);
            holder1.img_goods.setImageResource(R.mipmap.default_logo);
        }
        // An is_sale value of 1 shows only the shelf button, labelled 下架 (take down). Any other
        // value also shows edit and delete, and labels the shelf button 上架 (put up).
        if (model.getIs_sale() == 1) {
            holder1.tv_goods_sxj.setVisibility(View.VISIBLE);
            holder1.tv_goods_change.setVisibility(View.GONE);
            holder1.tv_goods_del.setVisibility(View.GONE);
            holder1.tv_goods_sxj.setText("下架");
        } else {
            holder1.tv_goods_sxj.setVisibility(View.VISIBLE);
            holder1.tv_goods_change.setVisibility(View.VISIBLE);
            holder1.tv_goods_del.setVisibility(View.VISIBLE);
            holder1.tv_goods_sxj.setText("上架");
        }

        // Both labels report to the same sxjGoods method. The caller must read the item's is_sale
        // to know which way to move it.
        holder1.tv_goods_sxj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeGoodsClick != null) {
                    changeGoodsClick.sxjGoods(position);
                }

            }
        });
        // The edit and delete listeners are set even when those buttons are hidden, but a GONE
        // view cannot receive taps.
        holder1.tv_goods_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeGoodsClick != null) {
                    changeGoodsClick.changeGoods(position);
                }

            }
        });
        holder1.tv_goods_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeGoodsClick != null) {
                    changeGoodsClick.delGoods(position);
                }

            }
        });
    }

    /**
     * Each method receives the adapter position captured when the row was last bound.
     */
    public interface ChangeGoodsClick {
        void changeGoods(int position);

        void delGoods(int position);

        void sxjGoods(int position);
    }
}
