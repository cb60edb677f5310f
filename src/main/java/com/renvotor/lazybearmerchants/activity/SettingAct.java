/*
 * Runs the settings screen. It shows the installed version and dispatches clicks for back, bank
 * cards, transaction password, customer service, version check and logout. Logout resets the push
 * alias, clears the stored merchant phone, id and RZ flag, broadcasts action.exit and opens
 * LoginAct. The version check fetches the latest Android version; when it is above the installed
 * version code, it fills and shows the shared OrderDialog, whose confirm button hands the version
 * info to UpdateManager. The dialog's show and dismiss listeners dim the window to half alpha and
 * restore it.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.VersionInfo;
import com.renvotor.lazybearmerchants.utils.AppInfoUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.renvotor.lazybearmerchants.utils.UpdateManager;
import com.renvotor.lazybearmerchants.view.dialog.OrderDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Created once in initView and reused by every version check; each check sets a new callback.
     */
    private OrderDialog orderDialog;
    /**
     * Assigned only when a newer version is found, just before the dialog appears, so onSure
     * always finds it set.
     */
    private UpdateManager mUpdateManager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initView() {
        super.initView();

        sameTopTitle.setText("设置");
        tv_version.setText("V " + AppInfoUtils.getAppVersion(this, AppInfoUtils.getAppProcessName(this)));

        orderDialog = new OrderDialog(this);
        orderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores full alpha, undoing the 0.5 set in onShow, whichever way the dialog
                // closes.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        orderDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 0.5f;
                getWindow().setAttributes(attributes);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_bank, R.id.tv_customer_service, R.id.ll_tx_pwd, R.id.ll_version, R.id.tv_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_exit:
                // The push alias is reset and deleted before the local account data is cleared.
                JPushInterface.setAlias(mContext, 1, "");
                JPushInterface.deleteAlias(mContext, 1);
                Intent intent = new Intent(this, LoginAct.class);
                // The phone is read into the intent before saveMerPhone empties it, so LoginAct
                // still receives the old number; swapping these lines would pass an empty string.
                intent.putExtra("phone", AccountHelper.getMerPhone(this, ""));
                AccountHelper.saveMerPhone(this, "");
                AccountHelper.saveMerId(this, "");
                AccountHelper.saveIsRZMer(this, "");
                // If LoginAct is already in the task, CLEAR_TOP finishes the activities above it
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Sent before LoginAct starts, so any receiver of action.exit can close its screen
                // during the switch.
                sendBroadcast(new Intent("action.exit"));
                startActivity(intent);
                finish();
                break;
            case R.id.ll_bank:
                startActivity(new Intent(this, BankCardListAct.class));
                break;
            case R.id.ll_tx_pwd:
                startActivity(new Intent(this, AddTXPwdAct.class));
                break;
            case R.id.tv_customer_service:
                //初始化
                MQIntentBuilder builder = new MQIntentBuilder(mContext);
                Intent intent1 = builder.build();
                startActivity(intent1);
                break;
            case R.id.ll_version:
                //版本更新
                checkVersion();
                break;
        }
    }

    private void checkVersion() {
        Call<BaseBean<VersionInfo>> call = APIClient.getInstance().getAPIService().getVersionCode("android", 1);
        call.enqueue(new Callback<BaseBean<VersionInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<VersionInfo>> call, Response<BaseBean<VersionInfo>> response) {
                BaseBean<VersionInfo> bean = response.body();
                // A missing body is handled like onFailure and opens LoginAct, while an
                // unsuccessful response only toasts and closes this screen.
                if(bean == null){
                    ToastUtils.showErrorMessage(SettingAct.this);
                    startActivity(new Intent(SettingAct.this, LoginAct.class));
                    finish();
                    return;
                }
                if (bean.isSuccess()) {
                    VersionInfo versionInfo = bean.getData();
                    // A success without data ends silently, with no toast.
                    if (versionInfo != null) {
                        double version = getVersionCode();
                        // Both sides are compared as doubles. For example, installed code 12
                        // against a server value of '13' shows the dialog, while '12' toasts that
                        // the app is current.
                        if (version < Double.parseDouble(versionInfo.getVersion_android())) {
                            mUpdateManager = new UpdateManager(SettingAct.this);
                            checkLocalVersion(versionInfo);
                        } else {
                            ToastUtils.showTextToast(SettingAct.this, "当前已是最新版本");
                        }
                    }
                } else {
                    ToastUtils.showErrorMessage(SettingAct.this);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<VersionInfo>> call, Throwable e) {
                ToastUtils.showErrorMessage(SettingAct.this);
                startActivity(new Intent(SettingAct.this, LoginAct.class));
                finish();
            }
        });

    }

    private void checkLocalVersion(VersionInfo versionInfo) {
        orderDialog.setTitle("小懒熊发现新版本");
        orderDialog.setTip(versionInfo.getDescribe_android());
        orderDialog.setLeftBtnTxt("稍后更新");
        orderDialog.setRightBtnTxt("立即更新");
        orderDialog.show();
        // The callback is set after show(), and onSure uses the versionInfo of this check.
        // onCancel does nothing here.
        orderDialog.setCallback(new OrderDialog.OrderCallback() {
            @Override
            public void onSure() {
                mUpdateManager.showDownloadDialog(versionInfo);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private double getVersionCode() {
        // Reads the version code for the package named by the current process, which checkVersion
        // compares with the server version.
        return AppInfoUtils.getAppVersionCode(this, AppInfoUtils.getAppProcessName(this));
    }

}
