/*
 * Main screen for a logged-in merchant: it reloads shop information each time it resumes, shows
 * it, and launches the merchant's other screens. onResume calls getShopInfo, whose Retrofit
 * callback fills the views and caches shopId, shopName, balance, bonus and withdraw-password
 * values in fields. Those cached fields are later sent by the QR-code, rest-toggle and order-mode
 * requests and attached as extras by jumpWhichAct. The rest and order-mode toggles read the
 * current is_license or auto_order, request the opposite value, and redraw from the server's
 * reply. A rejected shop (is_apply 2) is sent to MerchantRZ1Act, and this screen finishes.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.ShopInfoMBean;
import com.renvotor.lazybearmerchants.bean.ShopIsJDBean;
import com.renvotor.lazybearmerchants.bean.ShopIsRestBean;
import com.renvotor.lazybearmerchants.bean.ShopQRBean;
import com.renvotor.lazybearmerchants.receiver.JPushReceiver;
import com.renvotor.lazybearmerchants.utils.AppShortCutUtil;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.renvotor.lazybearmerchants.view.dialog.QRCodeDialog;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Injected views from activity_main. getShopInfo writes the like count into tv_dz, attentions
     * into tv_gz, browse count into tv_ll, remaining time into tv_tgtime and coupon count into
     * tv_zhuanche.
     */
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.img_skm)
    ImageView img_skm;
    @BindView(R.id.img_dpm)
    ImageView img_dpm;

    @BindView(R.id.tv_ll)
    TextView tv_ll;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_tgtime)
    TextView tv_tgtime;
    @BindView(R.id.tv_zhuanche)
    TextView tv_zhuanche;
    @BindView(R.id.img_is_rest)
    ImageView imgIsRest;
    @BindView(R.id.tv_is_rest)
    TextView tv_is_rest;

    /**
     * Unread dot: shown when the shop info's is_read is non-zero, hidden when it is 0.
     */
    @BindView(R.id.img_unread)
    ImageView img_unread;

    @BindView(R.id.tv_rmoney)
    TextView tv_rmoney;

    /**
     * Only visible while the shop is under review (is_apply 1).
     */
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_is_zdjd)
    TextView tv_is_zdjd;

    /**
     * Taken from the APIClient singleton in initView; every request method here uses it.
     */
    private APIService apiService;

    /**
     * Set only by a successful getShopInfo response, so it stays null until then. getQRCode,
     * isRest, isJD and jumpWhichAct all send whatever value it holds.
     */
    private String shopId;
    private String shopName;

    private String merId;  // 商户id
    private String merPhone;  // 商户的手机号

    /**
     * The rest of these fields are copied from the last shop info response and passed along only
     * as Intent extras by jumpWhichAct.
     */
    private String isHavePwd;
    private String balance;
    private String rMoney;
    private String totalRmoney;

    /**
     * Replaced with a new dialog on each QR code request.
     */
    private QRCodeDialog qrCodeDialog;

    /**
     * Package whose launch intent the header user icon opens, and whose presence isInstalledApp
     * checks.
     */
    private String appPackageName = "com.renvotor.lazybearuser";  // 要启动的用户端

    private int is_apply;  // 商铺的状态（2被驳回，1审核中）
    private int auto_order = 0;  // 自动结单状态（1自动，0手动）
    /**
     * Starts at 1, meaning resting, so a rest-toggle tap before shop info arrives requests 0
     * (open).
     */
    private int is_license = 1;  // （1休息，0营业）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();

        apiService = APIClient.getInstance().getAPIService();

        // Both ids fall back to "" when nothing is stored. merPhone is the key getShopInfo queries
        // by.
        merId = AccountHelper.getMerId(this, "");
        merPhone = AccountHelper.getMerPhone(this, "");
    }

    @Override
    protected void initData() {
        super.initData();

        // Registers merId as this device's push alias, so pushes can be aimed at this merchant.
        // The sequence argument 1 is passed unchanged.
        JPushInterface.setAlias(mContext, 1, merId);  // 设置别名
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from another screen redraws balance, status and
        // toggles from the server.
        getShopInfo();

        // 在用户查看消息后，将数量清零
        if (JPushReceiver.count != 0) {
            JPushReceiver.count = 0;
            AppShortCutUtil.setCount(JPushReceiver.count, this);
        } else {
            AppShortCutUtil.setCount(0, this);
        }
    }

    /**
     * 弹出二维码
     */
    private void qrCodeImg(String qrCodeImg) {
        // The dialog receives the full image URL built in getQRCode.
        qrCodeDialog = new QRCodeDialog(this, qrCodeImg);
        qrCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //设置屏幕透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Undoes the 0.5 dimming applied in onShow, so the activity returns to full
                // opacity when the dialog closes.
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        qrCodeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //设置屏幕透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Half-transparent window behind the dialog while it is shown.
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
        qrCodeDialog.show();
    }

    /************************************************************
     *                       Retrofit获取网络数据                    *
     ************************************************************/


    /**
     * 获取商户信息
     */
    private void getShopInfo() {
        // Asynchronous request. Everything below runs later in the callback, so fields such as
        // shopId are unset until it returns.
        apiService.getShopInfo(merPhone).enqueue(new retrofit2.Callback<BaseBean<ShopInfoMBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopInfoMBean>> call, @NonNull Response<BaseBean<ShopInfoMBean>> response) {
                BaseBean<ShopInfoMBean> shopInfoBean = response.body();
                // An empty body gets the generic error toast and changes no views.
                if (shopInfoBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(MainActivity.this);
                    return;
                }
                String message = shopInfoBean.getMessage();
                if (shopInfoBean.isSuccess()) {
                    // 成功
                    ShopInfoMBean shopInfo = shopInfoBean.getData();
                    // A successful reply with no data leaves all views and cached fields
                    // unchanged.
                    if (shopInfo != null) {

                        if (shopInfo.getIs_read() == 0) {
                            img_unread.setVisibility(View.GONE);
                        } else {
                            img_unread.setVisibility(View.VISIBLE);
                        }

                        shopId = shopInfo.getId() + "";

                        shopName = shopInfo.getShop_name();

                        is_apply = shopInfo.getIs_apply();
                        // A rejected shop is sent to the certification screen and this activity
                        // closes. The return skips the remaining view updates.
                        if (is_apply == 2) {
                            // 被驳回，跳入一级二级认证页面
                            startActivity(new Intent(MainActivity.this,MerchantRZ1Act.class));
                            finish();
                            return;
                        } else if (is_apply == 1) {
                            // 审核中
                            tv_status.setText("审核中");
                            tv_status.setVisibility(View.VISIBLE);
                        } else {
                            tv_status.setVisibility(View.GONE);
                        }

                        // The numeric value is turned into text by string concatenation before it
                        // is displayed.
                        String tgtime = shopInfo.getResidue_day() + "";
                        if (StringUtils.isBlank(tgtime)) {
                            tv_tgtime.setText("0小时");
                        } else {
                            tv_tgtime.setText(tgtime + "小时");
                        }

                        String smallTicket = shopInfo.getOwner_coupons() + "";
                        if (StringUtils.isBlank(smallTicket)) {
                            tv_zhuanche.setText("0张");
                        } else {
                            tv_zhuanche.setText(smallTicket + "张");
                        }

                        tv_ll.setText(shopInfo.getBrowse_num() + "");
                        tv_gz.setText(shopInfo.getAttentions() + "");
                        tv_dz.setText(shopInfo.getLike_num() + "");

                        // Stored as text because jumpWhichAct passes it on as a String extra.
                        balance = shopInfo.getShop_balance() + "";
                        tv_balance.setText("¥" + balance);

                        isHavePwd = shopInfo.getWithdraw_password();

                        rMoney = shopInfo.getShop_bonus() + "";
                        totalRmoney = shopInfo.getTotal_bonus() + "";
                        tv_rmoney.setText("¥" + rMoney);

                        // Same mapping as in isRest: 0 shows the open text, open icon and one
                        // color, and anything else shows the resting text and icon.
                        is_license = shopInfo.getIs_license();  // （1休息，0营业）
                        if (is_license == 0) {  // （1休息，0营业）
                            tv_is_rest.setText("开业中");
                            tv_is_rest.setTextColor(Color.parseColor("#FFC600"));
                            imgIsRest.setImageResource(R.mipmap.xlx_shd_ky);
                        } else {
                            tv_is_rest.setText("休息中");
                            tv_is_rest.setTextColor(Color.parseColor("#747474"));
                            imgIsRest.setImageResource(R.mipmap.xlx_shd_xx);
                        }

                        // The button text names the action a tap will perform, not the current
                        // mode. With auto_order 0 it offers to turn automatic acceptance on.
                        auto_order = shopInfo.getAuto_order();  // 自动结单状态（1自动，0手动）
                        if (auto_order == 0) {  // 自动结单状态（1自动，0手动）
                            tv_is_zdjd.setText("开启自动接单");
                        } else {
                            tv_is_zdjd.setText("取消自动接单");
                        }
                    }
                } else {
                    // 失败
                    ToastUtils.showCustomToast(MainActivity.this, message);
                }
                // Closes any wait dialog on every path that reaches the end of the callback.
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopInfoMBean>> call, @NonNull Throwable t) {
                // 请求失败或者连接超时了，提醒用户操作
                ToastUtils.showErrorMessage(MainActivity.this);
                hideWaitDialog();
            }
        });
    }


    /**
     * 获取二维码
     */
    private void getQRCode(int merChatType) {
        // merChatType（0店铺码，1收款码）
        apiService.getQRCode(shopId, merChatType, 0).enqueue(new retrofit2.Callback<BaseBean<ShopQRBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopQRBean>> call, @NonNull Response<BaseBean<ShopQRBean>> response) {
                BaseBean<ShopQRBean> qrBean = response.body();
                if (qrBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(MainActivity.this);
                    return;
                }
                String message = qrBean.getMessage();
                if (qrBean.isSuccess()) {
                    // 成功
                    String qrCodeImg = APIClient.IMG_URL + qrBean.getData().getQrcode_img();
                    qrCodeImg(qrCodeImg);
                    // The same image also replaces the tapped thumbnail, with its default mipmap
                    // as the fallback if loading fails.
                    if (merChatType == 1) {
                        // 收款码
                        Glide.with(MainActivity.this)
                                .load(qrCodeImg)
                                .error(R.mipmap.xlx_shd_skm)
                                .into(img_skm);
                    } else {
                        // 店铺码
                        Glide.with(MainActivity.this)
                                .load(qrCodeImg)
                                .error(R.mipmap.xlx_shd_dpm)
                                .into(img_dpm);
                    }
                } else {
                    // 失败
                    ToastUtils.showCustomToast(MainActivity.this, message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopQRBean>> call, @NonNull Throwable t) {
                // 请求失败或者连接超时了，提醒用户操作
                ToastUtils.showErrorMessage(MainActivity.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 休息或开业（1休息，0营业）
     */
    private void isRest(int isLicenseType) {
        // isLicenseType is the state being requested, chosen in onClick as the opposite of the
        // current is_license.
        apiService.isRest(shopId, isLicenseType).enqueue(new retrofit2.Callback<BaseBean<ShopIsRestBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopIsRestBean>> call, @NonNull Response<BaseBean<ShopIsRestBean>> response) {
                BaseBean<ShopIsRestBean> isRestBean = response.body();
                if (isRestBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(MainActivity.this);
                    return;
                }
                String message = isRestBean.getMessage();
                if (isRestBean.isSuccess()) {
                    // 成功
                    is_license = isRestBean.getData().getIs_license();  // （1休息，0营业）
                    if (is_license == 0) {  // （1休息，0营业）
                        tv_is_rest.setText("开业中");
                        tv_is_rest.setTextColor(Color.parseColor("#FFC600"));
                        imgIsRest.setImageResource(R.mipmap.xlx_shd_ky);
                    } else {
                        tv_is_rest.setText("休息中");
                        tv_is_rest.setTextColor(Color.parseColor("#747474"));
                        imgIsRest.setImageResource(R.mipmap.xlx_shd_xx);
                    }
                } else {
                    // 失败
                    ToastUtils.showCustomToast(MainActivity.this, message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopIsRestBean>> call, @NonNull Throwable t) {
                // 请求失败或者连接超时了，提醒用户操作
                ToastUtils.showErrorMessage(MainActivity.this);
                hideWaitDialog();
            }
        });
    }


    /*****
     * 设置自动或手动接单
     * @param autoOrderType 自动结单类型（1自动，0手动）
     */
    private void isJD(int autoOrderType) {
        // autoOrderType is the requested mode: 1 automatic, 0 manual.
        apiService.isJD(shopId, autoOrderType).enqueue(new retrofit2.Callback<BaseBean<ShopIsJDBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopIsJDBean>> call, @NonNull Response<BaseBean<ShopIsJDBean>> response) {
                BaseBean<ShopIsJDBean> isJDBean = response.body();
                if (isJDBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(MainActivity.this);
                    return;
                }
                String message = isJDBean.getMessage();
                if (isJDBean.isSuccess()) {
                    // 成功
                    auto_order = isJDBean.getData().getAuto_order();  // 自动结单状态（1自动，0手动）
                    if (auto_order == 0) {  // 自动结单状态（1自动，0手动）
                        tv_is_zdjd.setText("开启自动接单");
                    } else {
                        tv_is_zdjd.setText("取消自动接单");
                    }
                } else {
                    // 失败
                    ToastUtils.showCustomToast(MainActivity.this, message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopIsJDBean>> call, @NonNull Throwable t) {
                // 请求失败或者连接超时了，提醒用户操作
                ToastUtils.showErrorMessage(MainActivity.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * Every id listed here must also appear in the switch, or taps on it fall to the empty default
     * case.
     */
    @OnClick({R.id.img_user,
            R.id.ll_setting_shop, R.id.ll_setting_goods, R.id.ll_shop_extension, R.id.ll_setting, R.id.tv_show_shop,
            R.id.ll_my_orders, R.id.img_skm, R.id.img_dpm, R.id.ll_balance, R.id.ll_rmoney, R.id.img_is_rest,
            R.id.tv_news, R.id.tv_is_zdjd})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // jumpWhichAct type numbers: 0 balance, 1 orders, 2 shop settings, 3 goods, 4
            // extension, 5 settings, 6 shop page, 7 bonus, 8 messages.
            case R.id.ll_setting_shop:
                // 店铺管理
                jumpWhichAct(2);
                break;
            case R.id.ll_setting_goods:
                // 商品管理
                jumpWhichAct(3);
                break;
            case R.id.ll_shop_extension:
                // 店铺推广
                jumpWhichAct(4);
                break;
            case R.id.ll_setting:
                // 设置
                jumpWhichAct(5);
                break;
            case R.id.tv_show_shop:
                // 前往商户页
                jumpWhichAct(6);
                break;
            case R.id.tv_news:
                // 消息列表
                jumpWhichAct(8);
                break;
            case R.id.ll_my_orders:
                // 我的订单
                jumpWhichAct(1);
                break;
            case R.id.ll_balance:
                // 余额
                jumpWhichAct(0);
                break;
            case R.id.ll_rmoney:
                // 返点金额
                jumpWhichAct(7);
                break;
            // Tapping a code thumbnail fetches that code, opens it in the dialog and refreshes the
            // thumbnail.
            case R.id.img_skm:
                // 收款码
                getQRCode(1);
                break;
            case R.id.img_dpm:
                // 店铺码
                getQRCode(0);
                break;
            case R.id.img_is_rest:
                // 是否休息
                if (is_license == 0) {  // （1休息，0营业）
                    isRest(1);
                } else {
                    isRest(0);
                }
                break;
            case R.id.img_user:
                // 去用户端
                if (isInstalledApp(this)) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(appPackageName);
                    // The other app is started in its own task rather than on top of this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // 没有安装用户端
                    ToastUtils.showCustomToast(this, "你没有安装用户端，请去下载");
                }
                break;
            case R.id.tv_is_zdjd:
                // 手动（结）/自动（接）单
                if (auto_order == 1) {
                    isJD(0);
                } else {
                    isJD(1);
                }
                break;
            default:
                break;
        }
    }

    /********************
     * 跳入指定Act
     **********************/
    private void jumpWhichAct(int actType) {
        // The target class is set per type. Types outside 0–8 leave the intent without a class.
        Intent intent = new Intent();
        switch (actType) {
            case 0:
                intent.setClass(this, BalanceTXAct.class);
                break;
            case 1:
                intent.setClass(this, MyOrdersAct.class);
                // Only the orders screen gets the current order mode, and only shop settings gets
                // shopName.
                intent.putExtra("auto_order", auto_order);
                break;
            case 2:
                intent.setClass(this, ShopSettingAct.class);
                intent.putExtra("shopName", shopName);
                break;
            case 3:
                intent.setClass(this, GoodsListAct.class);
                break;
            case 4:
                intent.setClass(this, ShopExtensionAct.class);
                break;
            case 5:
                intent.setClass(this, SettingAct.class);
                break;
            case 6:
                intent.setClass(this, ShowShopAct.class);
                break;
            case 7:
                intent.setClass(this, RmoneyAct.class);
                break;
            case 8:
                intent.setClass(this, NewsListAct.class);
                break;
            default:
                break;
        }
        // These five extras are attached whatever the target, so every screen receives the cached
        // balance, password flag, shopId and bonus values. Before shop info has loaded they are
        // null, or "null" for balance.
        intent.putExtra("balance", balance + "");
        intent.putExtra("isHavePwd", isHavePwd);
        intent.putExtra("shopId", shopId);
        intent.putExtra("rmoney", rMoney);
        intent.putExtra("totalRmoney", totalRmoney);
        startActivity(intent);
    }

    /**
     * 判断指定包名是否安装
     *
     * @param context 上下文对象
     * @return 指定包名的APP是否安装
     */
    public boolean isInstalledApp(Context context) {
        //获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        try {
            //通过指定包名，获取该应用的packageinfo，找不到则抛出异常
            packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            //若有异常，说明未安装
            ToastUtils.showCustomToast(this, "你没有安装用户端，请去下载");
            return false;
        }
    }

    /**
     * Zero until the first back press, so the first press always shows the hint.
     */
    private long mExitTime;  // 按下返回键的记录时间

    /*******
     * 点击两次返回键退出应用
     ********/
    @Override
    public void onBackPressed() {
        // Example: a press at t sets mExitTime to t. A second press at t+1500 gives 1500, which is
        // not over 2000, so the activity finishes. A second press at t+2500 shows the hint again
        // and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            // 如果两次按下的时间差大于2秒，则不退出
            ToastUtils.showTextToast(this, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();  // 将当前时间值assign给mExitTime
        } else {
            // 两次按下的时间差小于2秒，则退出
            finish();
        }
    }
}
