/*
 * Shows one order, fetched by the orderId intent extra, and lets the merchant accept it and reply
 * to the customer. getOrderDetailInfo fills the goods list and text views and stores orderRecive
 * and shop_reply, which decide whether the submit button accepts the order, publishes a reply, or
 * is hidden with the reply shown read-only. A submit click sends changeOrderStatus, shopReplyOrder
 * or both in sequence. Each success path clears the adapter and reloads the details so the screen
 * shows the new state.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.OrderDetailAdapter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.OrderDetailBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailAct extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_orderno)
    TextView tv_orderno;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_actual_price)
    TextView tv_actual_price;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private OrderDetailAdapter orderDetailAdapter;
    private List<OrderDetailBean.ShopProductBean> goodsList;
    private String orderId;
    /**
     * Receive status from the server; a value of 0 routes the submit click through
     * changeOrderStatus, any other value goes straight to shopReplyOrder.
     */
    private int orderRecive;
    /**
     * Blank until the shop has replied; a non-blank value locks the reply box and hides the submit
     * button.
     */
    private String shop_reply;


    @Override
    protected void initView() {
        super.initView();
        // ADJUST_PAN pans the window so the focused reply box stays above the keyboard instead of
        // the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        sameTopTitle.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        orderDetailAdapter = new OrderDetailAdapter(this);
        recycle_view.setAdapter(orderDetailAdapter);
        recycle_view.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        showWaitDialog("加载中...");
        getOrderDetailInfo();
    }

    private void getOrderDetailInfo() {

        // Callers show the wait dialog; both callbacks here only hide it.
        APIClient.getInstance().getAPIService().getOrderDetailInfo(orderId).enqueue(new Callback<BaseBean<OrderDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrderDetailBean>> call, @NonNull Response<BaseBean<OrderDetailBean>> response) {
                hideWaitDialog();
                BaseBean<OrderDetailBean> bean = response.body();
                // A body without data counts as an error; a body with data but isSuccess false
                // leaves the screen unchanged.
                if (bean == null || bean.getData() == null) {
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (bean.isSuccess()) {
                    goodsList = bean.getData().getShopProduct();
                    tv_coupon.setText("-"+bean.getData().getCouponAmount()+"元");
                    OrderDetailBean.ShopOrderBean shopOrder = bean.getData().getShopOrder();
                    // Rows are appended, so every caller that reloads clears the adapter first to
                    // avoid duplicate goods.
                    orderDetailAdapter.addAll(goodsList);
                    tv_time.setText("到店时间：" + shopOrder.getGo_time());
                    tv_people_num.setText("到店人数：" + shopOrder.getPeople_num() + "人");
                    String customer_name = shopOrder.getCustomer_name();
                    String customer_phone = shopOrder.getCustomer_phone();
                    tv_name_phone.setText("联系方式：" + customer_name + "   " + customer_phone);
                    String order_remark = shopOrder.getOrder_remark();
                    // The remark label and the remark text are hidden or shown together.
                    if (StringUtils.isBlank(order_remark)) {
                        tv_beizhu.setVisibility(View.GONE);
                        tv_bz.setVisibility(View.GONE);
                    } else {
                        tv_beizhu.setVisibility(View.VISIBLE);
                        tv_bz.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(order_remark);
                    }
                    tv_orderno.setText(shopOrder.getOrder_code());
                    tv_create_time.setText(shopOrder.getCreate_time());
                    tv_actual_price.setText(shopOrder.getOrder_price() + "元");
                    orderRecive = shopOrder.getOrder_receive();
                    //已回应。。 还是接单
                    shop_reply = shopOrder.getShop_reply();
                    // With no reply yet, the button and its hint stay visible and the label
                    // follows orderRecive; once a reply exists, the box is disabled and shows it,
                    // and the button hides so a second reply cannot be sent.
                    if (StringUtils.isBlank(shop_reply)) {
                        tv_submit.setVisibility(View.VISIBLE);
                        tv_content.setVisibility(View.VISIBLE);
                        if (orderRecive == 0) {
                            tv_submit.setText("接单");
                        } else {
                            tv_submit.setText("发布");
                        }
                    } else {
                        edit_content.setEnabled(false);
                        edit_content.setText("商家回复：" + bean.getData().getShopOrder().getShop_reply());
                        tv_submit.setVisibility(View.GONE);
                        tv_content.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<OrderDetailBean>> call, @NonNull Throwable t) {
                hideWaitDialog();
                ToastUtils.showErrorMessage(OrderDetailAct.this);
            }
        });
    }

    //回复订单
    private void shopReplyOrder(String shop_reply) {
        // Posts the reply for orderId; on success it clears and reloads the order so the saved
        // reply appears read-only, and on isSuccess false the server's message is shown as a
        // toast.
        showWaitDialog("发布中...");
        APIClient.getInstance().getAPIService().shopReplyOrder(orderId, shop_reply).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                // A success whose data string is null also lands here and shows the generic error
                // toast.
                if (bean == null || bean.getData() == null) {
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (bean.isSuccess()) {
                    orderDetailAdapter.clear();
                    getOrderDetailInfo();
                    ToastUtils.showTextToast(OrderDetailAct.this, "发布成功");
                } else {
                    ToastUtils.showTextToast(OrderDetailAct.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                hideWaitDialog();
                ToastUtils.showErrorMessage(OrderDetailAct.this);
            }
        });
    }

    //接单
    private void changeOrderStatus(int order_receive, String shop_reply) {
        // Asks the server to accept orderId. order_receive here is onClick's flag rather than the
        // server status: 0 means accept only, 1 means accept and then send shop_reply. No wait
        // dialog is shown for this call, and isSuccess false shows nothing.
        APIClient.getInstance().getAPIService().changeOrderStatus(orderId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> bean = response.body();
                if (bean == null || bean.getData() == null) {
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (bean.isSuccess()) {
                    // Accept-only reloads right away; otherwise the reload waits for
                    // shopReplyOrder, which does its own.
                    if (order_receive == 0) {
                        ToastUtils.showTextToast(OrderDetailAct.this, "接单成功");
                        orderDetailAdapter.clear();
                        getOrderDetailInfo();
                    } else {
                        shopReplyOrder(shop_reply);

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(OrderDetailAct.this);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;

            case R.id.tv_submit:

                // Trimming makes a box holding only spaces count as blank.
                String content = edit_content.getText().toString().trim();
                // For an order not yet received, text "ok" gives changeOrderStatus(1, "ok"), which
                // accepts and then replies, while an empty box only accepts; an already received
                // order requires text and goes straight to shopReplyOrder.
                if (orderRecive == 0) {//接单状态
                    if (StringUtils.isBlank(content)) {
                        changeOrderStatus(0, content);
                    } else {
                        changeOrderStatus(1, content);
                    }
                } else {
                    if (StringUtils.isBlank(content)) {
                        ToastUtils.showCustomToast(this, "请填写给用户的话");
                        return;
                    }
                    shopReplyOrder(content);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }
}
