/*
 * Shows the goods of a shop category with picture, name, description and price, reading each row
 * from a ShopGoodsBean.ProductListBean. The base adapter creates each holder and binds one product
 * to it, and the picture comes from the first entry of the product's img_url loaded from the image
 * server.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopGoodsBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

import java.util.List;

/**
 * Items are the product entries nested in ShopGoodsBean, as opposed to the category entries used
 * by the category list.
 */
public class GoodsListShowAdapter extends BaseRecyclerAdapter<ShopGoodsBean.ProductListBean> {


    /**
     * Looks up all row views once, including the quantity controls, which this adapter gives no
     * values or listeners.
     */
    private class GoodsListHolder extends RecyclerView.ViewHolder {
        public ImageView ivGoodsImage;
        public TextView goodsCategoryName;
        public TextView tvGoodsDescription;
        public LinearLayout goodsInfo;
        public TextView tvGoodsPrice;
        public ImageView ivGoodsMinus;
        public TextView tvGoodsSelectNum;
        public ImageView ivGoodsAdd;

        private GoodsListHolder(View view) {
            super(view);
            ivGoodsImage = view.findViewById(R.id.ivGoodsImage);
            goodsCategoryName = view.findViewById(R.id.goodsCategoryName);
            tvGoodsDescription = view.findViewById(R.id.tvGoodsDescription);
            goodsInfo = view.findViewById(R.id.goodsInfo);
            tvGoodsPrice = view.findViewById(R.id.tvGoodsPrice);
            ivGoodsMinus = view.findViewById(R.id.ivGoodsMinus);
            tvGoodsSelectNum = view.findViewById(R.id.tvGoodsSelectNum);
            ivGoodsAdd = view.findViewById(R.id.ivGoodsAdd);
        }
    }

    public GoodsListShowAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListHolder(mInflater.inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopGoodsBean.ProductListBean model, final int position) {
        final GoodsListHolder holder1 = (GoodsListHolder) holder;
        holder1.goodsCategoryName.setText(StringUtils.isBlank(model.getProduct_name()) ? "" : model.getProduct_name());
        // A blank name or description shows as empty text, so a recycled row is cleared.
        holder1.tvGoodsDescription.setText(StringUtils.isBlank(model.getProduct_detail()) ? "" : model.getProduct_detail());
        // Concatenating with "" turns the price into its text, so a price of 12.5 is shown as
        // "¥12.5".
        holder1.tvGoodsPrice.setText(StringUtils.isBlank("" + model.getProduct_price()) ? "" : "¥" + model.getProduct_price());
        // Only the first image name in the list is used, appended to APIClient.IMG_URL.
        List<String> picList = StringUtils.StringToList(model.getImg_url());
        // The default logo stays in place while the picture loads. centerCrop fills the view and
        // crossFade blends the loaded picture in.
        Glide.with(mContext).load(APIClient.IMG_URL + picList.get(0))
                .centerCrop()
                .placeholder(R.mipmap.default_logo)
                .crossFade()
                .into(holder1.ivGoodsImage);
    }
}
