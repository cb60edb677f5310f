/*
 * Shows a shop's goods as a paged, pull-to-refresh list that can be filtered by sale status and
 * searched by name, and lets each row be put on or taken off sale, deleted, or opened for editing.
 * Every reload goes through getRefreshData, which resets paging and clears the adapter before
 * getGoodsList asks the server for page 1; load-more bumps pageNum and appends the next page. The
 * fields isSale, productName, pageNum and isLoadMore are shared by all requests, so changing any
 * of them affects the next refresh and load-more alike. Row actions arrive from GoodsListAdapter
 * through the ChangeGoodsClick callbacks.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.GoodsListAdapter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.GoodsListBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsListAct extends BaseActivity implements View.OnClickListener,
        GoodsListAdapter.ChangeGoodsClick {


    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    private GoodsListAdapter goodsListAdapter;
    /**
     * One Intent is reused for every navigation; jumpWhichAct overwrites its target class and both
     * extras before each start.
     */
    private Intent intent = new Intent();
    /**
     * Holds only the rows of the most recently loaded page, not everything the adapter shows.
     */
    private List<GoodsListBean.RowsBean> goodsList;
    private APIService apiService;
    /**
     * Read once from the launching Intent and sent with every request and to every screen opened
     * from here.
     */
    private String shopId;

    private PopupWindow popupWindow;
    private ImageView iv_01, iv_02, iv_03;
    private TextView tv_01, tv_02, tv_03;

    /**
     * Keeps the popup's chosen filter as "flag" (1 all, 2 on sale, 3 off sale) so the matching row
     * is highlighted the next time it opens.
     */
    private SharedPreferences sp;

    //分页
    private int pageNum = 1;
    /**
     * True while a load-more is in flight; it picks which SmartRefreshLayout animation to finish
     * and whether a failure rolls pageNum back.
     */
    private boolean isLoadMore;

    //商品搜索名称
    private String productName;

    // "" : [全部] "1"：上架  "0"：下架
    private String isSale = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_list;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("商品设置");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("商品分类");
        apiService = APIClient.getInstance().getAPIService();
        shopId = getIntent().getStringExtra("shopId");
        goodsList = new ArrayList<>();
        // Clearing the "state" preferences on each start drops any stored flag, so the popup falls
        // back to highlighting "全部", matching the default isSale of "".
        sp = getSharedPreferences("state", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    protected void initData() {
        super.initData();

        mRefreshLayout.setPrimaryColorsId(R.color.yellowfe);

        // Pull-down restarts from page 1 with the current filter; pull-up asks for the next page
        // and its rows are appended.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // For example, after page 1 is shown pageNum becomes 2 and page 2 is requested.
                pageNum++;
                isLoadMore = true;
                getGoodsList(isSale, pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRefreshData(isSale);
            }
        });

        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsListAdapter = new GoodsListAdapter(this, this);
        mOrderRecycler.setAdapter(goodsListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showWaitDialog("加载中...");
        // Runs on every return to this screen as well as on first start, so changes made in the
        // category, add or edit screens show up after going back.
        getRefreshData(isSale);
    }

    /**
     * Resets paging and empties the adapter first so the page 1 response replaces the old rows
     * instead of being added to them. The filter comes in as a parameter, so a popup click can
     * reload before it updates the isSale field.
     */
    private void getRefreshData(String isSale) {
        isLoadMore = false;
        pageNum = 1;
        goodsListAdapter.clear();
        getGoodsList(isSale, 1);
    }


    /**
     * 获取商品列表
     *
     * @param isSale    "" : [全部] "1"：上架  "0"：下架
     * @param pageIndex 页码
     */
    private void getGoodsList(String isSale, int pageIndex) {
        // productName is the last search text, or null before any search; it also applies to later
        // load-more requests until the next search.
        apiService.getGoodsList(shopId, isSale, productName, pageIndex).enqueue(new Callback<BaseBean<GoodsListBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<GoodsListBean>> call, @NonNull Response<BaseBean<GoodsListBean>> response) {
                // For page 1 the "no data" view is the default. Only a successful response with
                // non-null data swaps the list back in. A later page keeps the rows shown.
                hideWaitDialog();
                if (pageIndex == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<GoodsListBean> bean = response.body();
                if (bean == null || bean.getData() == null) {
                    // A failed load-more asks for the same page next time.
                    if (isLoadMore) pageNum--;
                    loadMoreRefreshFinish();
                    return;
                }
                if (bean.isSuccess()) {
                    ll_noData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (goodsList != null) {
                        goodsList.clear();
                    }
                    // The adapter was cleared before any page 1 request, so page 1 fills an empty
                    // list and each later page lands below the rows already shown.
                    goodsList = bean.getData().getRows();
                    goodsListAdapter.addAll(goodsList);
                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<GoodsListBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
                // Network failures undo the increment as well: if page 3 fails, pageNum goes back
                // to 2, so the next pull-up requests page 3 again.
                if (isLoadMore) pageNum--;
                loadMoreRefreshFinish();
            }
        });
    }

    /**
     * Must run on every response path or the refresh or load-more spinner keeps spinning;
     * isLoadMore decides which of the two is ended.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 商品上下架
     * isSXJ 0 下架  1 上架
     */
    private void upDownGoods(String goodsId, int isSXJ, int position) {
        // On success only the local item's is_sale changes; the list is not reloaded. The item is
        // taken at the tap, as a refresh may change the positions before the response arrives. A
        // null body or null data returns silently, with no toast.
        GoodsListBean.RowsBean item = goodsListAdapter.getItem(position);
        apiService.upDownGoods(goodsId, isSXJ).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                if (bean == null || bean.getData() == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    if (isSXJ == 1) {
                        ToastUtils.showTextToast(GoodsListAct.this, "上架成功");
                        item.setIs_sale(1);
                    } else {
                        ToastUtils.showTextToast(GoodsListAct.this, "下架成功");
                        item.setIs_sale(0);
                    }
                    goodsListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 商品删除
     */
    private void delGoods(String goodsId, int position) {
        GoodsListBean.RowsBean item = goodsListAdapter.getItem(position);
        apiService.delGoods(goodsId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                if (bean == null || bean.getData() == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    ToastUtils.showTextToast(GoodsListAct.this, "删除成功");
                    // The item was taken at the tap, so a refresh while the call is in flight
                    // cannot make this remove another one.
                    goodsListAdapter.removeItem(item);
                    goodsListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.same_right_title, R.id.tv_choose, R.id.tv_search, R.id.tv_add_goods})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.same_right_title:
                jumpWhichAct(0, "");
                break;
            case R.id.tv_choose:
                // getView inflates new popup content each time and rebinds the iv_ and tv_ fields
                // to it, so it has to run before showPopWindow reads those fields.
                showPopWindow(getView());
                break;
            case R.id.tv_search:
                // The trimmed text stays in productName; an empty box gives an empty string, which
                // then goes with every later request.
                productName = edit_search.getText().toString().trim();
                getRefreshData(isSale);
                break;
            case R.id.tv_add_goods:
                jumpWhichAct(1, "");
                break;
        }
    }

    /**
     * Shows the filter popup below tv_choose, dims the window to half alpha while it is open, and
     * highlights the row matching the stored flag.
     */
    private void showPopWindow(View parent) {
        try {
            popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0xffffff);
            popupWindow.setBackgroundDrawable(dw);
            int[] location = new int[2];
            tv_choose.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            backgroundAlpha(0.5f);
            popupWindow.showAsDropDown(tv_choose);
            // Clears popupWindow and restores full window alpha however the popup closes, whether
            // by a row click or an outside touch.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    backgroundAlpha(1.0f);// 弹窗显示后背景变暗,弹窗销毁背景恢复常态
                }
            });

            // Each check reads flag with a different default, so with no stored flag the first
            // check succeeds and "全部" is highlighted; a stored 2 or 3 fails the earlier checks and
            // matches its own branch.
            if (sp.getInt("flag", 1) == 1) {
                iv_01.setVisibility(View.VISIBLE);
                tv_01.setTextColor(Color.parseColor("#FEBD00"));
            } else if (sp.getInt("flag", 2) == 2) {
                iv_02.setVisibility(View.VISIBLE);
                tv_02.setTextColor(Color.parseColor("#FEBD00"));
            } else if (sp.getInt("flag", 3) == 3) {
                iv_03.setVisibility(View.VISIBLE);
                tv_03.setTextColor(Color.parseColor("#FEBD00"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5f dims it behind the popup, 1.0f restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private View getView() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.act_goods_pop, null);
        iv_01 = (ImageView) popupView.findViewById(R.id.iv_01);
        iv_02 = (ImageView) popupView.findViewById(R.id.iv_02);
        iv_03 = (ImageView) popupView.findViewById(R.id.iv_03);
        tv_01 = (TextView) popupView.findViewById(R.id.tv_01);
        tv_02 = (TextView) popupView.findViewById(R.id.tv_02);
        tv_03 = (TextView) popupView.findViewById(R.id.tv_03);
        LinearLayout ll_01 = (LinearLayout) popupView.findViewById(R.id.ll_01);
        LinearLayout ll_02 = (LinearLayout) popupView.findViewById(R.id.ll_02);
        LinearLayout ll_03 = (LinearLayout) popupView.findViewById(R.id.ll_03);

        ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_choose.setText("全部");
                saveCurrentState(1);
                // The filter value goes to getRefreshData directly, and isSale is set afterwards
                // so later refreshes, load-more and onResume keep using it.
                getRefreshData("");
                isSale = "";
            }
        });

        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_choose.setText("上架");
                saveCurrentState(2);
                getRefreshData("1");
                isSale = "1";
            }
        });

        ll_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_choose.setText("下架");
                saveCurrentState(3);
                getRefreshData("0");
                isSale = "0";
            }
        });

        return popupView;
    }

    /**
     * commit writes synchronously, so the next showPopWindow already reads the new flag.
     */
    private void saveCurrentState(int flag) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("flag", flag);
        editor.commit();
    }

    /**
     * Toggles a row's sale status: a row with is_sale 1 is taken off with isSXJ 0, any other value
     * is put on sale with isSXJ 1. Putting on sale needs at least one spec, so counts 0 shows a
     * toast and sends nothing, while counts 3 goes ahead.
     */
    @Override
    public void sxjGoods(int pos) {
        int isSXJ = 1;
        //上下架状态 1：上架  0：下架
        int isSale = goodsListAdapter.getItem(pos).getIs_sale();
        if (isSale == 1) {
            // 下架
            isSXJ = 0;
        } else {
            // 是否已有商品规格
            int counts = goodsListAdapter.getItem(pos).getCounts();
            if (counts == 0) {
                ToastUtils.showCustomToast(GoodsListAct.this, "请先添加商品规格");
                return;
            }
        }
        upDownGoods(goodsListAdapter.getItem(pos).getId() + "", isSXJ, pos);
    }

    @Override
    public void changeGoods(int pos) {
        // Editing opens the same GoodsAdd1Act as adding but passes the item's id as goodsId, where
        // adding passes an empty string.
        jumpWhichAct(2, goodsListAdapter.getItem(pos).getId() + "");
    }

    @Override
    public void delGoods(int pos) {
        delGoods(goodsListAdapter.getItem(pos).getId() + "", pos);
    }

    /**
     * type: 0:商品分类 1：添加商品 2：修改商品
     *
     * @param type
     * @param goodsId
     */
    private void jumpWhichAct(int type, String goodsId) {
        switch (type) {
            case 0:
                intent.setClass(this, GoodsTypeAct.class);
                break;
            case 1:
                intent.setClass(this, GoodsAdd1Act.class);
                break;
            case 2:
                intent.setClass(this, GoodsAdd1Act.class);
                break;
        }
        // Both extras are written on every call, so a goodsId left from an earlier edit is
        // replaced by "" when opening categories or adding.
        intent.putExtra("shopId", shopId);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for request code 200, the adapter is emptied and page 1 is fetched again
        // with the current filter and search text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    goodsListAdapter.clear();
                    getGoodsList(isSale, 1);
                    break;
            }
        }
    }

}
