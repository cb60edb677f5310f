/*
 * Takes payment for an order from a choice of stored balance, Alipay or WeChat Pay. initView reads
 * the order details from the launching intent and turns the unit price into a total; initData
 * shows it and registers a receiver for WeChat completion. Tapping a method row switches payType
 * and the three icons. Tapping pay either checks the balance and calls the balance endpoint, asks
 * the server for an Alipay order string and runs PayTask on a worker thread, or asks for WeChat
 * parameters and sends a PayReq. Every success path sets RESULT_OK and finishes.
 */
package com.renvotor.lazybearmerchants.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.alipay.PayResult;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.WxPay;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.balance_select_icon)
    ImageView balancePaySelectIcon;
    @BindView(R.id.alipay_select_icon)
    ImageView alipaySelectIcon;
    @BindView(R.id.wxpay_select_icon)
    ImageView wxpaySelectIcon;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Only onClick changes it. Its default matches the icons set in initData, so the screen starts
     * with balance selected.
     */
    private String payType = "balance";// 选择的付款类型:wx微信,ali阿里,balance余额
    /**
     * The message code mHandler uses to tell Alipay results from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI api;
    private APIService apiService;
    /**
     * Rebuilt for every WeChat request from the server's reply.
     */
    private PayReq payReq;
    /**
     * Holds the order total, not the unit price, once initView has run.
     */
    private String price;
    private String title ;
    private String shopId ;
    /**
     * Parsed as a double when paying by balance, so it must be a numeric string.
     */
    private String balance ;
    private String promoteId ;
    private String promoteType ;
    private String beginTime ;
    private String endTime ;
    private String orderNum ;
    private PayReceiver payReceiver;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string that PayTask.pay returned on the worker thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showTextToast(PayActivity.this, "支付成功!");
                        // The result is set before finish so the launching screen receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showTextToast(PayActivity.this, "支付失败!");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("支付");
        // WeChat requests later register the app id that the server sends back with the payment
        // parameters.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        apiService = APIClient.getInstance().getAPIService();
        // Every extra is read as a string; orderNum must parse as an int for the total calculation
        // below.
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        shopId = getIntent().getStringExtra("shopId");
        balance = getIntent().getStringExtra("balance");
        promoteId = getIntent().getStringExtra("promoteId");
        promoteType = getIntent().getStringExtra("promoteType");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        orderNum = getIntent().getStringExtra("orderNum");

        // Replaces the unit price with the total, orderNum times price, in decimal so that no
        // binary rounding shows. For example, "2" and "10.0" give "20.0", "3" and "12.5" give
        // "37.5", and "3" and "0.1" give "0.3". A null or non-numeric extra throws here.
        // Every pay request and the balance check use this total.
        price =  new BigDecimal(price).multiply(new BigDecimal(Integer.parseInt(orderNum))) + "";
    }

    @Override
    protected void initData() {
        super.initData();

        // Shows the computed total, e.g. "¥ 37.5元" for 3 items at 12.5.
        tv_price.setText("¥ "+price +"元");
        tv_name.setText(title);

        // The chosen method gets xlx_yhk_xz and the other two get xlx_yhk_wxz; onClick keeps the
        // same pattern.
        balancePaySelectIcon.setImageResource(R.mipmap.xlx_yhk_xz);
        alipaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
        wxpaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
        IntentFilter filter = new IntentFilter();
        // WeChat completion reaches this screen only through a broadcast with this action, handled
        // by PayReceiver.
        filter.addAction("com.renvotor.lazybearmerchants.wxpay");
        filter.setPriority(Integer.MAX_VALUE);
        payReceiver = new PayReceiver();
        // Not exported, so only broadcasts sent from inside this app are delivered. Registering
        // here pairs with the unregister in onDestroy.
        ContextCompat.registerReceiver(this, payReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot fire on a destroyed activity.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.fl_balance, R.id.fl_ali, R.id.fl_wechat, R.id.tv_pay, R.id.ll_back})
    @Override
    public void onClick(View view) {

        // One handler serves all five ids bound via @OnClick, told apart by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pay:
                if ("balance".equals(payType)) {
                    // Both strings are compared as doubles. For example, a balance of "15" against
                    // a total of "20.0" shows the shortage toast and sends no request.
                    if(Double.parseDouble(balance) < Double.parseDouble(price)){
                        ToastUtils.showCustomToast(this,"当前菜金不足");
                        return;
                    }
                    balancePay();
                } else if ("ali".equals(payType)) {
                    aliPay();
                } else if ("wx".equals(payType)) {
                    wxpay();
                }
                break;
            case R.id.fl_balance:
                // Tapping the method that is already selected changes nothing.
                if (!"balance".equals(payType)) {
                    balancePaySelectIcon.setImageResource(R.mipmap.xlx_yhk_xz);
                    alipaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
                    wxpaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
                    payType = "balance";
                }
                break;
            case R.id.fl_ali:
                if (!"ali".equals(payType)) {
                    balancePaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
                    alipaySelectIcon.setImageResource(R.mipmap.xlx_yhk_xz);
                    wxpaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
                    payType = "ali";
                }
                break;
            case R.id.fl_wechat:
                if (!"wx".equals(payType)) {
                    balancePaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
                    alipaySelectIcon.setImageResource(R.mipmap.xlx_yhk_wxz);
                    wxpaySelectIcon.setImageResource(R.mipmap.xlx_yhk_xz);
                    payType = "wx";
                }
                break;
            default:
                break;
        }
    }

    // 余额
    private void balancePay() {
        // All three payment endpoints take the same seven values, with price being the total.
        apiService.balancePay(shopId,promoteId,price,promoteType,beginTime,endTime,orderNum).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> data = response.body();


                // Retrofit returns a null body for non-2xx responses, so this path covers server
                // errors as well as an empty reply.
                if (data == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(PayActivity.this);
                    return;
                }

                // On success the purchase is already complete on the server side, so the screen
                // closes with RESULT_OK; otherwise the server's message is shown and the screen
                // stays.
                if (data.isSuccess()) {
                    Toast.makeText(PayActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCustomToast(PayActivity.this,data.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                // Network or parse failures only show a toast, so the user can retry.
                ToastUtils.showErrorMessage(PayActivity.this);
            }
        });
    }

    // 支付宝支付
    private void aliPay() {
        apiService.aliPay(shopId,promoteId,price,promoteType,beginTime,endTime,orderNum).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                final BaseBean<String> aliData = response.body();

                if (aliData == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(PayActivity.this);
                    return;
                }

                // On success, the data field holds the signed order string that is handed to the
                // Alipay SDK.
                if (aliData.isSuccess()) {
                    // 下面这里是支付宝支付
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                            // thread instead of the main thread.
                            PayTask alipay = new PayTask(PayActivity.this);
                            String result = alipay.pay(aliData.getData(), true);
                            Log.i("msp", result);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Posting to mHandler moves the result back to the main thread for the
                            // toast and finish.
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtils.showCustomToast(PayActivity.this, aliData.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(PayActivity.this);
            }
        });
    }

    // 微信支付
    private void wxpay() {
        apiService.wxPay(shopId,promoteId,price,promoteType,beginTime,endTime,orderNum).enqueue(new Callback<BaseBean<WxPay>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<WxPay>> call, @NonNull Response<BaseBean<WxPay>> response) {
                BaseBean<WxPay> wxPayBaseBean = response.body();

                if (wxPayBaseBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(PayActivity.this);
                    return;
                }

                if (wxPayBaseBean.isSuccess()) {
                    WxPay data = wxPayBaseBean.getData();
                    // Every field comes from the server's reply except packageValue, which is
                    // fixed.
                    payReq = new PayReq();
                    payReq.packageValue = "Sign=WXPay";
                    payReq.appId = data.getAppid();
                    payReq.partnerId = data.getPartnerid();
                    payReq.prepayId = data.getPrepayid();
                    payReq.nonceStr = data.getNoncestr();
                    payReq.timeStamp = data.getTimestamp();
                    payReq.sign = data.getSign();

                    // sendReq only hands off to WeChat. The outcome arrives later through the
                    // broadcast handled by PayReceiver, not through this callback.
                    api.registerApp(data.getAppid());
                    api.sendReq(payReq);
                } else {
                    ToastUtils.showCustomToast(PayActivity.this, wxPayBaseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<WxPay>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(PayActivity.this);
            }
        });
    }



    /**
     * Any broadcast with the registered action counts as success: it toasts, sets RESULT_OK and
     * closes the screen without checking the intent's contents.
     */
    private class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtils.showTextToast(PayActivity.this, "支付成功!");
            PayActivity.this.setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the activity's default result, RESULT_CANCELED, for
        // the caller.
        finish();
    }
}
