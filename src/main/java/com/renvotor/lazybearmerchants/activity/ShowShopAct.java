/*
 * Shows one shop's page: it reads the shop id from the starting intent, sends one asynchronous
 * request for the shop's details and fills the header views from the reply, while a two-tab pager
 * holds the goods page and the environment page. initView sets the API service and the id before
 * it sends the request, and initData builds the pager and its tabs. When the reply succeeds, the
 * environment image and the shop id are posted on the default EventBus as an IntentDataBus event
 * for any subscriber. The wait dialog opened before the request is hidden once the reply or the
 * failure is handled, unless the activity is already destroyed.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.ShopShowInfoBean;
import com.renvotor.lazybearmerchants.fragment.ShopShowGoodsFra;
import com.renvotor.lazybearmerchants.fragment.ShopShowPicFra;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.renvotor.lazybearmerchants.view.eventbus.IntentDataBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowShopAct extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.goods_tab_layout)
    TabLayout goodsTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The pager's pages. An entry here shows under the title at the same index in list_Title.
     */
    private List<Fragment> fragmentList;

    @BindView(R.id.img_shop_logo)
    ImageView img_shop_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_time)
    TextView tv_shop_time;
    @BindView(R.id.tv_shop_addr)
    TextView tv_shop_addr;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_full_coupon)
    TextView tv_full_coupon;
    @BindView(R.id.tv_coupon_time)
    TextView tv_coupon_time;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.shopCartNum)
    TextView shopCartNum;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    /**
     * The tab titles, matched by index to fragmentList.
     */
    private List<String> list_Title;
    @BindView(R.id.img_zhuanche)
    ImageView img_zhuanche;
    @BindView(R.id.shopCartMain)
    LinearLayout shopCartMain;

    /**
     * Comes from the "shopId" intent extra. It is null if the extra is missing, and it is sent
     * unchanged in the request and in the EventBus event.
     */
    private String shopId;
    private APIService apiService;
    @Override
    protected void initView() {
        super.initView();

        // Must be set before getShopShowInfo runs, since the request is made through this service.
        apiService = APIClient.getInstance().getAPIService();

        shopId = getIntent().getStringExtra("shopId");
        // None of the code here makes these three views visible again, so they stay hidden for the
        // life of the page.
        img_collect.setVisibility(View.GONE);
        img_share.setVisibility(View.GONE);
        ll_coupon.setVisibility(View.GONE);
        //获取数据
        showWaitDialog("加载中...");
        getShopShowInfo();
    }

    @Override
    protected void initData() {
        super.initData();
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        fragmentList.add(new ShopShowGoodsFra());
        fragmentList.add(new ShopShowPicFra());

        list_Title.add("商品选购");
        list_Title.add("商家环境");

        // The adapter keeps references to these same two lists, so the lists must keep matching
        // lengths while the pager uses them.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title));
        goodsTabLayout.setupWithViewPager(viewPager);

    }

    private void getShopShowInfo() {
        apiService.getShopShowInfo(shopId).enqueue(new Callback<BaseBean<ShopShowInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopShowInfoBean>> call, @NonNull Response<BaseBean<ShopShowInfoBean>> response) {
                // A reply that comes after the page was left has nowhere to show.
                if (isDestroyed()) {
                    return;
                }
                BaseBean<ShopShowInfoBean> bean = response.body();
                // A reply with no parsable body ends with a generic error toast and no data shown.
                if (bean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(ShowShopAct.this);
                    return;
                }
                String message = bean.getMessage();
                if (bean.isSuccess()) {
                    ShopShowInfoBean shopInfo = bean.getData();
                    // The logo URL is the image host prefix joined with the shop's image path. If
                    // loading fails, the default logo is shown instead.
                    Glide.with(ShowShopAct.this).load(APIClient.IMG_URL+shopInfo.getShop_img()).error(R.mipmap.default_logo).into(img_shop_logo);
                    String business_time = shopInfo.getBusiness_time();
                    // A blank time shows the "not set" text instead of an empty value. For
                    // example, a time of "08:00-22:00" is shown after the label as
                    // "营业时间：08:00-22:00".
                    if (StringUtils.isBlank(business_time)) {
                        tv_shop_time.setText("营业时间：暂未设置");
                    } else {
                        tv_shop_time.setText("营业时间："+business_time);
                    }


                    rating_bar.setRating(shopInfo.getRecommend_star());
                    tv_shop_name.setText(shopInfo.getShop_name());
                    tv_shop_addr.setText(shopInfo.getShop_address());

                    // Adding "" turns the count into text. Passing a bare int to setText would be
                    // read as a string resource id.
                    tv_zan.setText(shopInfo.getLike_num()+"");
                    // The icon shows for any positive count. A count of zero or less hides it.
                    if (shopInfo.getOwner_coupons() > 0) {
                        img_zhuanche.setVisibility(View.VISIBLE);
                    } else {
                        img_zhuanche.setVisibility(View.GONE);
                    }
                    String environment_img = shopInfo.getEnvironment_img();


                    EventBus.getDefault().post(new IntentDataBus(environment_img, shopId));
                } else {
                    // For a reply that reports failure, the server's own message is shown.
                    ToastUtils.showCustomToast(ShowShopAct.this, message);
                }
                // Placed after both branches, so the dialog closes on success and on a reported
                // failure alike.
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopShowInfoBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(ShowShopAct.this);
                hideWaitDialog();
            }
        });
    }

    @Override
    @OnClick({ R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
        }
    }

    /**
     * Serves pages and tab titles from two lists taken by index. getCount uses the title list, so
     * a title without a matching fragment would make getItem throw at that position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;      //ViewPager的数据源
        private List<String> list_Title;            //表格布局的数据源
        private Context context;

        /**
         * Stores the caller's lists themselves, not copies of them.
         */
        public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> list_Title) {
            super(fm);
            this.context = context;
            this.fragmentList = fragmentList;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {
            //viewpager的滑动，点击表格，生成页面
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            return list_Title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //TabLayout 的文字从这里设置
            return list_Title.get(position);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_show_shop;
    }
}
