/*
 * Shows a shop's goods categories in a list and lets the user add or rename them through a text
 * dialog. initView keeps the API service and the shopId from the launching Intent, and initData
 * attaches the adapter, shows the wait dialog and loads the list. The add button and the adapter's
 * changeCat callback both open addShopTypeDialog. That dialog stores the target id in the
 * goodsCatId field before addUpdateShopCat sends the name. A successful save reloads the list
 * through getGoodsCatList.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.GoodsCatAdapter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.GoodsCatListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品分类
 */

public class GoodsTypeAct extends BaseActivity implements View.OnClickListener, GoodsCatAdapter.ChangeCatClick{
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    private APIService apiService;
    private GoodsCatAdapter goodsCatAdapter;
    /**
     * Holds the last successfully loaded list and stays null until the first successful load; the
     * row positions the adapter reports index into it.
     */
    private List<GoodsCatListBean> goodsCatList;
    /**
     * goodsCatId is written by the dialog just before addUpdateShopCat reads it: the category id
     * as text when editing, an empty string when adding.
     */
    private String shopId,goodsCatId;

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("商品分类");
        apiService = APIClient.getInstance().getAPIService();
        // Passed unchanged to both requests; it is null if the launcher put no shopId extra.
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsCatAdapter = new GoodsCatAdapter(this,this);
        mOrderRecycler.setAdapter(goodsCatAdapter);
        // Either callback of getGoodsCatList closes this wait dialog.
        showWaitDialog("加载中...");
        getGoodsCatList();
    }


    /**
     * 添加分类弹框
     */
    private void addShopTypeDialog(int type,int position) {
        // type 1 edits the category at position in goodsCatList and pre-fills its current name;
        // any other type adds, and position is then never read.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.act_add_shop_type_dialog, null);
        builder.setView(view);
        EditText edit_text = view.findViewById(R.id.edit_text);
        if (type == 1){
            edit_text.setText(goodsCatList.get(position).getProduct_category_name());
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed, so input of only spaces counts as blank and no request is sent.
                String s = edit_text.getText().toString().trim();
                if (StringUtils.isBlank(s)) {
                    ToastUtils.showCustomToast(GoodsTypeAct.this, "请填写分类名称");
                    return;
                }
                if (type == 1){
                    // For example id 12 becomes "12"; addUpdateShopCat reads this field a few
                    // lines below.
                    goodsCatId = goodsCatList.get(position).getId()+"";
                }else {
                    //0-新增 1-编辑
                    goodsCatId = "";
                }
                addUpdateShopCat(s);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * 获取商品分类列表
     */
    private void getGoodsCatList(){
        // Also runs after each save, so each success replaces the shown list rather than appending
        // to it.
        apiService.getGoodsCatList(shopId).enqueue(new Callback<BaseBean<List<GoodsCatListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<GoodsCatListBean>>> call,
                                   @NonNull Response<BaseBean<List<GoodsCatListBean>>> response) {
                hideWaitDialog();
                BaseBean<List<GoodsCatListBean>> body = response.body();
                // A missing body or null data shows the empty view, while goodsCatList and the
                // adapter keep their old rows.
                if (body == null || body.getData() == null){
                    ll_noData.setVisibility(View.VISIBLE);
                    mOrderRecycler.setVisibility(View.GONE);
                    return;
                }
                // When the server returns data without success, the views and the list stay as
                // they were and no message is shown.
                if (body.isSuccess()){
                    ll_noData.setVisibility(View.GONE);
                    mOrderRecycler.setVisibility(View.VISIBLE);
                    // On the first load goodsCatList is still null, so there is nothing to clear.
                    if (goodsCatList != null){
                        goodsCatList.clear();
                        goodsCatAdapter.clear();
                    }
                    goodsCatList = body.getData();
                    goodsCatAdapter.addAll(goodsCatList);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<GoodsCatListBean>>> call, @NonNull Throwable t) {
                hideWaitDialog();
                // A network failure leaves the views and the list as they were.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 新增或编辑分类
     */
    private void addUpdateShopCat(String s) {
        // goodsCatId tells the server to add (empty) or edit (an id), so it must be set before
        // this call.
        apiService.addUpdateShopCat(s,shopId, goodsCatId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call,
                                   @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> body = response.body();
                if (body == null || body.getData() == null){
                    ll_noData.setVisibility(View.VISIBLE);
                    mOrderRecycler.setVisibility(View.GONE);
                    // The categories are still there: the reload shows them again.
                    getGoodsCatList();
                    return;
                }
                // A body with data but no success shows nothing and does not reload.
                if (body.isSuccess()){
                    ToastUtils.showTextToast(GoodsTypeAct.this,"添加成功");
                    getGoodsCatList();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                // No reload happens here, so the list keeps showing the state before the attempt.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_add_goods_type})
    public void onClick(View v) {
        // The ButterKnife binding forwards clicks on both ids to this method.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_goods_type:
                // Type 0 selects add mode, and the -1 position is never used to index the list.
                addShopTypeDialog(0,-1);
                break;
        }
    }

    @Override
    public void changeCat(int position) {
        // position comes from the tapped adapter row and indexes goodsCatList, the same list that
        // filled the adapter through addAll.
        addShopTypeDialog(1,position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_type;
    }

}
