/*
 * Lets the user build a list of product format names and prices, shows each as a read-only row
 * with a delete button, and uploads the list as JSON. Rows come in two ways: initData replays
 * formats passed in through the intent, and the add dialog appends ones the user types. Both go
 * through addShopPrice, which inflates the row and appends a matching GoodsPFBean to goodsPFList
 * in the same step. Because of this, goodsPFList and the container's children stay in the same
 * order, which the delete handler relies on. The next button sends goodsPFList for goodsId, and on
 * a successful reply the page returns RESULT_OK and closes.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.GodsDetailBean;
import com.renvotor.lazybearmerchants.bean.GoodsPFBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品价格
 */
public class GoodsAdd2PriceAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.ll_add_shop_price)
    LinearLayout ll_add_shop_price;

    private APIService apiService;
    /**
     * Entries to upload, one per row in ll_add_shop_price, kept in row order.
     */
    private List<GoodsPFBean> goodsPFList;
    /**
     * Existing formats passed in as the "goodsPFBean" extra; this may be null, and its first
     * element supplies the product id for replayed rows.
     */
    private List<GodsDetailBean.ShopProductFormatListBean> mGoodsPFBean;
    /**
     * Product id from the "goodsId" extra, used for user-added rows and as the upload's path
     * argument.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_add2price;
    }

    @Override
    protected void initView() {
        super.initView();

        sameTopTitle.setText("商品价格");

        apiService = APIClient.getInstance().getAPIService();

        goodsId = getIntent().getStringExtra("goodsId");
        // Unchecked cast of the serializable extra; it is null when the caller passes none, and
        // initData allows for that.
        mGoodsPFBean = (List<GodsDetailBean.ShopProductFormatListBean>) getIntent().getSerializableExtra("goodsPFBean");

        // Starts empty; entries are added only through addShopPrice and removed only by deleting a
        // row.
        goodsPFList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();

        // With no formats passed in, nothing is replayed and the page starts with no rows.
        if (mGoodsPFBean == null || mGoodsPFBean.size() == 0) return;

        for (int i = 0; i <mGoodsPFBean.size() ; i++) {
            // Index 1 marks a replayed row, so its entry takes the product id from the first
            // passed-in format rather than from goodsId; the price becomes text through string
            // concatenation.
            addShopPrice(mGoodsPFBean.get(i).getProductFormatName(),""+mGoodsPFBean.get(i).getProductPrice(),1);

        }
    }

    /**
     * Inflates one row, fills it with guige and price, and records a matching entry. Index 0 means
     * a user-added row that uses goodsId; any other value means a replayed row that uses the id of
     * mGoodsPFBean's first element, so that list must be non-empty in that case.
     */
    private void addShopPrice(String guige, String price, int index) {

        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.act_shop_price, null, false);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 30-pixel top margin separates stacked rows.
        llp.setMargins(0, 30, 0, 0);
        layout.setLayoutParams(llp);
        // The row is attached before its entry is added, so both end up at the same last position.
        ll_add_shop_price.addView(layout);

        TextView tvTitle = layout.findViewById(R.id.tv_title);
        // The row layout is the same one the add dialog uses; its title is hidden here.
        tvTitle.setVisibility(View.GONE);

        final EditText edit_guige = layout.findViewById(R.id.edit_guige);
        final EditText edit_price = layout.findViewById(R.id.edit_price);

        edit_guige.setText(guige);
        edit_price.setText(price);

        // Rows are display-only: neither field can take focus, so changing a row means deleting it
        // and adding it again.
        edit_guige.setFocusable(false);
        edit_price.setFocusable(false);
        if(index == 0){
            GoodsPFBean goodsPFBean = new GoodsPFBean();
            goodsPFBean.setProductId(goodsId);
            goodsPFBean.setProductFormatName(guige);
            goodsPFBean.setProductPrice(price);
            goodsPFList.add(goodsPFBean);
        }else {
            GoodsPFBean goodsPFBean = new GoodsPFBean();
            goodsPFBean.setProductId(mGoodsPFBean.get(0).getProductId()+"");
            goodsPFBean.setProductFormatName(guige);
            goodsPFBean.setProductPrice(price);
            goodsPFList.add(goodsPFBean);
        }


        ImageView imgDelete = layout.findViewById(R.id.img_delete);
        imgDelete.setVisibility(View.VISIBLE);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows and entries are added together, so this row's entry sits at the row's own
                // index and is removed with it.
                goodsPFList.remove(ll_add_shop_price.indexOfChild(layout));
                ll_add_shop_price.removeView(layout);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_add_goods_price, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_goods_price:

                addShopPriceDialog();

                break;
            case R.id.tv_next:
                // Stops the upload when no rows were added or every row has been deleted.
                if (goodsPFList == null || goodsPFList.size() == 0) {
                    ToastUtils.showCustomToast(this, "请添加商品规格和价格");
                    return;
                }
                addUpdateGoodsPF();
                break;
        }
    }

    /**
     * Reuses the row layout as a dialog form. On confirm, input that is blank after trimming shows
     * a toast and adds nothing; otherwise a new row is appended with index 0. Cancel does nothing.
     */
    private void addShopPriceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GoodsAdd2PriceAct.this);

        LayoutInflater layoutInflater = LayoutInflater.from(GoodsAdd2PriceAct.this);
        final View dialogView = layoutInflater.inflate(R.layout.act_shop_price, null);
        builder.setView(dialogView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                EditText edit_guige = (EditText) dialogView.findViewById(R.id.edit_guige);
                EditText edit_price = (EditText) dialogView.findViewById(R.id.edit_price);

                String guige = edit_guige.getText().toString().trim();
                String price = edit_price.getText().toString().trim();

                if (StringUtils.isBlank(guige) || StringUtils.isBlank(price)) {
                    ToastUtils.showCustomToast(GoodsAdd2PriceAct.this, "请填写商品规格和价格");
                    return;
                }

                addShopPrice(guige, price,0);
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    private void addUpdateGoodsPF() {
        Gson gson = new Gson();
        // The whole list is serialized as one JSON array, so each upload carries every current
        // row, replayed and new alike.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                gson.toJson(goodsPFList));
        apiService.addUpdateGoodsPF(body, goodsId).enqueue(new retrofit2.Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> body = response.body();
                // Success needs a body, non-null data and isSuccess; any other reply only hides
                // the wait dialog and leaves the page open with no message.
                if (body != null && body.getData() != null && body.isSuccess()) {
                    ToastUtils.showTextToast(GoodsAdd2PriceAct.this, "上传成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                // A network or parsing failure shows the generic error toast and leaves the list
                // as it was, so the user can try again.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }
}
