/*
 * Shows the shop promotions on offer and starts a purchase for the one the user picks. initView
 * reads the shop id and balance and sets up two vertical lists. initData attaches item-click
 * handlers and calls getShopExList, whose response fills both lists and a single featured offer
 * shown in tv_title and tv_price. Every purchase path first copies the chosen offer's price, name,
 * id and type into shared fields and then calls gotoBuy, which reads them. The copy must therefore
 * happen before the call.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.ShopExAdapter1;
import com.renvotor.lazybearmerchants.adapter.ShopExAdapter2;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopExBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopExtensionAct extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;

    @BindView(R.id.recycle_view1)
    RecyclerView mOrderRecycler1;

    @BindView(R.id.recycle_view2)
    RecyclerView mOrderRecycler2;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * The adapters are filled from shopExList1 and shopExList2, so a clicked position is used
     * directly as an index into the matching list.
     */
    private ShopExAdapter1 shopExAdapter1;
    private ShopExAdapter2 shopExAdapter2;
    private List<ShopExBean.BrowsePromoteBean> shopExList1;
    private List<ShopExBean.CarPromoteBean> shopExList2;
    private ShopExBean.TwoCodePromoteBean twoCodePromote;

    private String shopId;       //商家id
    private String promoteId;    //活动id
    private String promoteType;  //推广类型
    private String price;        //商品金额
    private String title;        //标题
    private String balance;      //余额

    @Override
    protected int getLayoutId() {
        return R.layout.act_shop_extension;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("店铺推广");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("推广记录");
        // Both values are forwarded untouched; shopId also goes to the record screen.
        shopId = getIntent().getStringExtra("shopId");
        balance = getIntent().getStringExtra("balance");

        mOrderRecycler1.setLayoutManager(new LinearLayoutManager(this));
        shopExAdapter1 = new ShopExAdapter1(this);
        mOrderRecycler1.setAdapter(shopExAdapter1);

        mOrderRecycler2.setLayoutManager(new LinearLayoutManager(this));
        shopExAdapter2 = new ShopExAdapter2(this);
        mOrderRecycler2.setAdapter(shopExAdapter2);
    }

    @Override
    protected void initData() {
        super.initData();
        //浏览量
        shopExAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // Appending an empty string turns each value into text for the intent extras,
                // which are all strings.
                price = shopExList1.get(position).getPromote_price()+"";
                title = shopExList1.get(position).getPromote_name();
                promoteId = shopExList1.get(position).getId()+"";
                promoteType = shopExList1.get(position).getPromote_type()+"";
                // Browse-count offers go through ShopExtInfoAct so the user can pick times and a
                // quantity before paying.
                gotoBuy(1);
            }
        });
        //海报车
        shopExAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                price = shopExList2.get(position).getPromote_price()+"";
                title = shopExList2.get(position).getPromote_name();
                promoteId = shopExList2.get(position).getId()+"";
                promoteType = shopExList2.get(position).getPromote_type()+"";
                // Poster-car offers skip that step and go straight to payment.
                gotoBuy(2);
            }
        });
        // Both callbacks hide this dialog first, so it closes whether the request succeeds or
        // fails.
        showWaitDialog("加载中...");
        getShopExList();
    }

    private void getShopExList(){
        // Retrofit's enqueue runs the request off the main thread and delivers these callbacks
        // back on it on Android, so views can be updated here directly.
        APIClient.getInstance().getAPIService().getShopExList().enqueue(new Callback<BaseBean<ShopExBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopExBean>> call, @NonNull Response<BaseBean<ShopExBean>> response) {
                hideWaitDialog();
                BaseBean<ShopExBean> tempBean = response.body();
                // A null body (for example a non-2xx reply), missing data or a false success flag
                // leaves the lists empty and shows no message; only the dialog is hidden.
                if (tempBean != null && tempBean.getData() != null && tempBean.isSuccess()) {
                    // The lists are kept in fields because the item-click handlers read them by
                    // position.
                    shopExList1 = tempBean.getData().getBrowsePromote();
                    shopExList2 = tempBean.getData().getCarPromote();
                    twoCodePromote = tempBean.getData().getTwoCodePromote();
                    shopExAdapter1.addAll(shopExList1);
                    shopExAdapter2.addAll(shopExList2);
                    // With no featured offer, the two text views are left as they are and ll_bg
                    // clicks do nothing.
                    if (twoCodePromote!=null){
                        tv_title.setText(twoCodePromote.getPromote_name());
                        tv_price.setText(twoCodePromote.getPromote_price()+"元");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopExBean>> call, @NonNull Throwable t) {
                hideWaitDialog();
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    // from 1 opens the time/quantity selection first, anything else goes straight to payment
    private void gotoBuy(int from){
        // For the direct path, an empty begin time, an empty end time and a quantity of "1" fill
        // in the extras that ShopExtInfoAct would otherwise supply.
        Intent intent = new Intent();
        if (from==1){
            intent.setClass(ShopExtensionAct.this, ShopExtInfoAct.class);
        }else {
            intent.setClass(ShopExtensionAct.this, PayActivity.class);
            intent.putExtra("beginTime","");
            intent.putExtra("endTime","");
            intent.putExtra("orderNum","1");
        }

        intent.putExtra("price",price);
        intent.putExtra("title",title);
        intent.putExtra("shopId",shopId);
        intent.putExtra("balance",balance);
        intent.putExtra("promoteId",promoteId);
        intent.putExtra("promoteType",promoteType);
        // Started without asking for a result, so this list stays below the next screen while the
        // purchase goes on.
        startActivity(intent);
    }

    @OnClick({R.id.same_right_title,R.id.ll_bg,R.id.ll_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.same_right_title: //推广记录
                Intent intent = new Intent();
                intent.setClass(ShopExtensionAct.this,ShopExtensionListAct.class);
                intent.putExtra("shopId",shopId);
                startActivity(intent);
                break;
            case R.id.ll_bg:
                // Before the list loads, or if the response had no featured offer, tapping ll_bg
                // does nothing.
                if (twoCodePromote!=null){
                    price = twoCodePromote.getPromote_price()+"";
                    title = twoCodePromote.getPromote_name();
                    promoteId = twoCodePromote.getId()+"";
                    promoteType = twoCodePromote.getPromote_type()+"";
                    // gotoBuy treats 3 the same as 2, so the featured offer goes straight to
                    // payment.
                    gotoBuy(3);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
