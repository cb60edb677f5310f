/*
 * Runs the startup screen in a chain of steps: it checks the runtime permissions, then asks the
 * server for the latest Android version, then either offers an update or sends the user to the
 * login screen or the main screen. initData starts the chain with initPermission. Denied
 * permissions lead to a prompt and, through the settings screen or cancel, back to initPermission,
 * and the version check is reached only after nothing is denied. A newer server version creates
 * mUpdateManager and leads either straight to the download dialog when the update is compulsory,
 * or to a choice dialog first. Any request error, or a reply that reports failure, goes straight
 * to the login screen.
 */
package com.renvotor.lazybearmerchants.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.VersionInfo;
import com.renvotor.lazybearmerchants.utils.AppInfoUtils;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.renvotor.lazybearmerchants.utils.UpdateManager;
import com.renvotor.lazybearmerchants.view.dialog.OrderDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashAct extends BaseActivity {


    /**
     * Created together with the activity, so the delayed routing in initLogin runs on that same
     * thread.
     */
    Handler handler = new Handler();
    /**
     * Checked and requested as one set. The version check waits until none of them is denied.
     */
    String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The update prompt. While it is shown, the activity window is dimmed to half opacity, and it
     * is set back to full when the prompt closes.
     */
    private OrderDialog orderDialog;

    /**
     * Rebuilt on each initPermission call. Only its size is used, to decide whether a request is
     * needed.
     */
    List<String> mPermissionList = new ArrayList<>();
    AlertDialog mPermissionDialog;
    String mPackName = "com.renvotor.lazybearmerchants";
    /**
     * Shared by the permission request and the settings screen launch, so both results lead back
     * into the permission check.
     */
    private final int mRequestCode = 100;
    /**
     * Set only in checkVersion, when the server version is newer. clearLocalInfo needs it, so it
     * can be reached only after that point.
     */
    private UpdateManager mUpdateManager;

    @Override
    protected void initView() {
        super.initView();
        orderDialog = new OrderDialog(this);
        orderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //设置屏幕的透明度
                WindowManager.LayoutParams lp = SplashAct.this.getWindow().getAttributes();
                lp.alpha = 1f;
                SplashAct.this.getWindow().setAttributes(lp);
            }
        });

        orderDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                //设置屏幕的透明度
                WindowManager.LayoutParams lp = SplashAct.this.getWindow().getAttributes();
                lp.alpha = 0.5f;
                SplashAct.this.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initPermission();


    }

    /**
     * Empties the stored phone, merchant id and verification flag before the download dialog is
     * shown. If initLogin runs later, it then finds blank values and routes to login.
     */
    private void clearLocalInfo(VersionInfo data) {
        AccountHelper.saveMerPhone(this, "");
        AccountHelper.saveMerId(this, "");
        AccountHelper.saveIsRZMer(this, "");
        mUpdateManager.showDownloadDialog(data);
    }

    private void checkVersion() {
        APIClient.getInstance().getAPIService().getVersionCode("android", 1).enqueue(new Callback<BaseBean<VersionInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<VersionInfo>> call, Response<BaseBean<VersionInfo>> response) {
                BaseBean<VersionInfo> baseBean = response.body();
                // With no parsable body, an error toast is shown, the user goes to login, and the
                // splash screen closes.
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(SplashAct.this);
                    startActivity(new Intent(SplashAct.this, LoginAct.class));
                    finish();
                    return;
                }
                if (baseBean.isSuccess()) {
                    VersionInfo data = baseBean.getData();
                    if (data != null) {
                        boolean compulsory_android = data.getCompulsory_android();
                        // The local code is compared with the server's version string read as a
                        // number. For example, a local 5 against "6" takes the update path, while
                        // against "5" it goes on to login routing.
                        if (getVersionCode() < Double.parseDouble(data.getVersion_android())) {
                            mUpdateManager = new UpdateManager(SplashAct.this);
                            // A compulsory update skips the choice dialog and goes straight to
                            // clearing the account and downloading.
                            if (compulsory_android) {
                                clearLocalInfo(data);
                            } else {
                                checkLocalVersion(data);
                            }
                        } else {
                            initLogin();
                        }
                    }
                } else {
                    ToastUtils.showErrorMessage(SplashAct.this);
                    startActivity(new Intent(SplashAct.this, LoginAct.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<VersionInfo>> call, Throwable t) {
                ToastUtils.showErrorMessage(SplashAct.this);
                startActivity(new Intent(SplashAct.this, LoginAct.class));
                finish();
            }
        });
    }

    private void checkLocalVersion(VersionInfo versionInfo) {
        // Offers "later" and "now". Later continues to login routing, and now clears the account
        // and starts the download.
        orderDialog.setTitle("小懒熊发现新版本");
        orderDialog.setTip(versionInfo.getDescribe_android());
        orderDialog.setLeftBtnTxt("稍后更新");
        orderDialog.setRightBtnTxt("立即更新");

        orderDialog.show();
        // Set right after show on the same thread, so it is in place before the user can tap a
        // button.
        orderDialog.setCallback(new OrderDialog.OrderCallback() {
            @Override
            public void onSure() {
                clearLocalInfo(versionInfo);
            }

            @Override
            public void onCancel() {
                initLogin();
            }
        });
    }

    /**
     * Returned as a double so that it can be compared directly with the parsed server version.
     */
    private double getVersionCode() {
        return AppInfoUtils.getAppVersionCode(SplashAct.this, AppInfoUtils.getAppProcessName(SplashAct.this));
    }

    /**
     * The stored values are read now, and the choice is made after a 1000 ms delay. A blank phone,
     * id or flag, or a flag of "0", leads to login. For example, values that are all filled in
     * with a flag of "1" lead to MainActivity. The splash screen closes either way.
     */
    private void initLogin() {
        String merPhone = AccountHelper.getMerPhone(SplashAct.this, "");
        String merId = AccountHelper.getMerId(SplashAct.this, "");
        String isRZMer = AccountHelper.getIsRZMer(SplashAct.this, "");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isBlank(merPhone) || StringUtils.isBlank(merId) || StringUtils.isBlank(isRZMer) || isRZMer.equals("0")) {
                    startActivity(new Intent(SplashAct.this, LoginAct.class));
                } else {
                    startActivity(new Intent(SplashAct.this, MainActivity.class));
                }
                finish();
            }
        }, 1000);
    }

    /**
     * When any permission is missing, the whole permissions array is requested again, including
     * ones already granted. The answer comes back in onRequestPermissionsResult.
     */
    private void initPermission() {
        //首先清空没允许权限
        mPermissionList.clear();

        //逐个判断是否有权限
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            checkVersion();
        }
    }

    /**
     * Coming back from the app settings screen checks again with the permissions as they are now.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode) {
            initPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean hasPermissionDismiss = false;
        // Results under other request codes are ignored. A single denied entry is enough to show
        // the prompt.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // An empty result array, as from an interrupted request, counts as all granted.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }

            //如果有没有被允许的权限
            if (hasPermissionDismiss) {
                showPermissionDialog();
            } else {
                checkVersion();
            }
        }
    }

    //显示缺失权限提示
    private void showPermissionDialog() {
        // Built once and shown again on later denials.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("你已禁用位置权限，为了更好的使用小懒熊，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens this app's details page in the system settings, identified by
                            // mPackName.
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // Back from the settings, the permissions are checked again.
                            startActivityForResult(intent, mRequestCode);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //关闭对话框
                            cancelPermissionDialog();

                            // Cancelling asks for the permissions again rather than moving on.
                            initPermission();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        // Hides the dialog but keeps the object, so showPermissionDialog can show it again.
        mPermissionDialog.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }
}
