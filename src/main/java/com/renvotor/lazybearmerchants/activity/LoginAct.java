/*
 * Logs a merchant in with a phone number and an SMS code. tv_getCode requests a code and, on
 * success, starts a 60-second countdown that disables the button. tv_login checks both fields,
 * then asks for fine location permission before calling userFirstLogin. After a successful login,
 * AccountHelper saves the phone, id and verification state, and the user goes to MerchantRZ1Act
 * when the state is 0 or to MainActivity otherwise. A refused permission shows a dialog that can
 * open the app's system settings page.
 */
package com.renvotor.lazybearmerchants.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.LoginUserBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页面
 * 1:获取验证码
 */

public class LoginAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_pwd)
    EditText editPWd;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    private APIService apiService;
    /**
     * onClick copies phone and code from the inputs, and userFirstLogin reads them later, possibly
     * only after the permission result arrives.
     */
    private String phone, code;
    /**
     * Holds a single permission, and requestPermissions receives this same array.
     */
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * onRequestPermissionsResult compares against this value to recognise its own request.
     */
    private final int mRequestCode = 100;//权限请求码
    /**
     * Built on first need and reused for later refusals.
     */
    AlertDialog mPermissionDialog;//缺少权限弹出框
    /**
     * Used to build the package: URI that opens this app's system settings page.
     */
    String mPackName = "com.renvotor.lazybearmerchants";
    @Override
    protected void initView() {
        super.initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        apiService = APIClient.getInstance().getAPIService();
        // A phone passed by the launching screen is pre-filled; a blank or missing extra leaves
        // the field empty.
        phone = getIntent().getStringExtra("phone");
        if (!StringUtils.isBlank(phone)) {
            editPhone.setText(phone);
        }
    }

    /**
     * 获取登录验证码
     */
    private void getLoginCode(String phone) {
        // The returned code is not used here; non-empty data only marks success.
        apiService.getSmsCode(phone).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call,
                                   @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> body = response.body();
                hideWaitDialog();
                if (body == null) {
                    ToastUtils.showErrorMessage(LoginAct.this);
                    return;
                }
                String data = body.getData();
                // A success flag with empty data counts as failure, and the data is then shown as
                // the toast text.
                if (body.isSuccess() && !TextUtils.isEmpty(data)) {
                    ToastUtils.showCustomToast(mContext, "获取成功，请注意查收");
                    countDownTimer.start();
                } else {
                    ToastUtils.showCustomToast(mContext, data);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(LoginAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 登录接口
     */
    private void userFirstLogin() {
        showWaitDialog("登录中...");
        apiService.userLogin(phone, code, "0").enqueue(new Callback<BaseBean<LoginUserBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<LoginUserBean>> call, @NonNull Response<BaseBean<LoginUserBean>> response) {
                hideWaitDialog();
                BaseBean<LoginUserBean> body = response.body();
                if (body == null) {
                    ToastUtils.showErrorMessage(LoginAct.this);
                    return;
                }
                String message = body.getMessage();
                if (body.isSuccess()) {
                    String phone = body.getData().getShop_phone();
                    // On success the data object supplies phone, id and state; the id is turned
                    // into text, so 305 becomes "305".
                    String id = body.getData().getId() + "";
                    //authentication_state 	是否是认证商家 0:否 ;1:是
                    int authentication_state = body.getData().getAuthentication_state();
                    AccountHelper.saveMerPhone(LoginAct.this, phone);
                    AccountHelper.saveMerId(LoginAct.this, id);
                    // Stored as text, so state 1 is saved as "1".
                    AccountHelper.saveIsRZMer(LoginAct.this, authentication_state + "");
                    // Only state 0 leads to the verification screen; any other value, not just 1,
                    // opens MainActivity.
                    if (authentication_state == 0){
                        startActivity(new Intent(LoginAct.this, MerchantRZ1Act.class));
                    }else {
                        startActivity(new Intent(LoginAct.this, MainActivity.class));
                    }
                    // Finishing removes the login screen, so Back from the next screen does not
                    // return here.
                    finish();
                } else {
                    ToastUtils.showCustomToast(LoginAct.this, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<LoginUserBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(LoginAct.this);
                hideWaitDialog();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_getCode, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getCode:
                // Requesting a code checks only that the phone is not blank.
                phone = editPhone.getText().toString().trim();
                if (StringUtils.isBlank(phone)) {
                    ToastUtils.showCustomToast(LoginAct.this, "请正确填写手机号码");
                    return;
                }
                getLoginCode(phone);
                break;
            case R.id.tv_login:
                phone = editPhone.getText().toString().trim();
                // Login also needs at least 11 characters: "1380013" (7) is refused, while any
                // 11-character text passes this check.
                if (StringUtils.isBlank(phone) || phone.length() < 11) {
                    ToastUtils.showCustomToast(LoginAct.this, "请正确填写手机号码");
                    return;
                }
                code = editPWd.getText().toString().trim();
                if (StringUtils.isBlank(code)) {
                    ToastUtils.showCustomToast(LoginAct.this, "请填写验证码");
                    return;
                }
                // The login request is not sent here: initPermission calls userFirstLogin itself
                // when the permission is already granted, otherwise the permission result callback
                // does.
                initPermission();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void onDestroy() {
        // The countdown would go on touching tv_getCode after the views are unbound.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 60秒倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        // Integer division truncates, so 45,700 ms left shows 45s. The button is disabled on every
        // tick, so no new code can be requested until onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setText(millisUntilFinished / 1000 + "s后重新获取 ");
            tv_getCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button; the colour set here persists into later countdowns because
            // onTick changes only the text and the enabled state.
            tv_getCode.setEnabled(true);
            tv_getCode.setText("重新获取");
            tv_getCode.setTextColor(Color.parseColor("#ff6eb3"));
        }
    };

    /**
     * 动态申请权限
     */
    private void initPermission() {
        // Cleared first so permissions from an earlier check are not counted again.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断是否还有权限未通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        // With one entry in permissions, requesting the whole array is the same as requesting
        // mPermissionList.
        if (mPermissionList.size() > 0) {
            //有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            userFirstLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否拒绝了权限
        boolean hasPermissionDismiss = false;
        // For another request code, or an empty grantResults as when the request is interrupted,
        // the flag stays false and login goes ahead.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            showPermissionDialog();
        } else {
            userFirstLogin();
        }
    }

    /**
     * 权限弹出框
     */
    private void showPermissionDialog() {
        // The builder runs only the first time; later refusals show the same dialog again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("您当前已禁用位置权限，为了正常使用小懒熊，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            //跳转到应用详情设置
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            // Opens the system details page for the package named by mPackName,
                            // where location can be granted by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            ToastUtils.showCustomToast(mContext,"位置权限获取失败，你将无法正常使用小懒熊");
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭权限申请弹出框
    private void cancelPermissionDialog() {
        // Only reached from the dialog's own buttons, after mPermissionDialog has been created.
        mPermissionDialog.cancel();
    }
}
