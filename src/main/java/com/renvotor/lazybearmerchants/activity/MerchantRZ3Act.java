/*
 * Third step of merchant onboarding. It receives the values from earlier steps, including the
 * uploaded licence name, reads the merchant phone through AccountHelper, and lets the user pick
 * front and back ID-card photos. Each pick is previewed, compressed with Tiny and uploaded.
 * isIdCard1 decides which card a pick and its upload belong to: onClick sets it, onActivityResult
 * and uploadFileToService read it, and each upload captures it as front so the reply fills the
 * right card. Submit needs both cards non-blank, then sends everything for audit; on success it
 * saves a flag, opens MainActivity, returns RESULT_OK and finishes.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantRZ3Act extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img_IDCard1)
    ImageView img_IDCard1;
    @BindView(R.id.img_IDCard2)
    ImageView img_IDCard2;

    /**
     * Reused for picker launches and later for starting MainActivity, so earlier addFlags calls
     * stay on it.
     */
    private Intent intent = new Intent();
    /**
     * Defaults to the front card; each image click sets it before the picker result arrives.
     */
    private boolean isIdCard1 = true;
    private String businessName;
    private String businessLon;
    private String businessLat;
    private String businessLicense;
    private String busProvince;
    private String busCity;
    private String busArea;
    private String busStreet;
    private String tinyParentPath;
    /**
     * Each card holds the local path only briefly, is blank during upload, and then holds the
     * server-returned name.
     */
    private String busIdCard1;
    private String busIdCard2;
    private String userPhone;
    /**
     * Set in initView and shared by the upload and audit calls.
     */
    private APIService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_merchant_rz3;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("商家入驻验证");
        apiService = APIClient.getInstance().getAPIService();
        // Falls back to "" when AccountHelper has no phone stored.
        userPhone = AccountHelper.getMerPhone(MerchantRZ3Act.this, "");
        businessName = getIntent().getStringExtra("businessName");
        businessLon = getIntent().getStringExtra("businessLon");
        businessLat = getIntent().getStringExtra("businessLat");
        // The licence value RZ2 forwarded, which there is always the server's name because RZ2
        // refuses to continue while it is blank.
        businessLicense = getIntent().getStringExtra("businessLicense");
        busProvince = getIntent().getStringExtra("busProvince");
        busCity = getIntent().getStringExtra("busCity");
        busArea = getIntent().getStringExtra("busArea");
        busStreet = getIntent().getStringExtra("busStreet");
    }

    @Override
    protected void initData() {
        super.initData();
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        File file = new File(tinyParentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 上传图片到服务器
     */
    private void uploadFileToService() {
        String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "IMG_" + dateTime + ".jpg";
        String[] images = new String[1];
        // Compresses whichever card isIdCard1 currently selects. The local path is no upload: the
        // card stays blank until the server's name comes back.
        final boolean front = isIdCard1;
        // Reads whichever path onActivityResult just stored for the selected card.
        if (isIdCard1) {
            images[0] = busIdCard1;
            busIdCard1 = "";
        } else {
            images[0] = busIdCard2;
            busIdCard2 = "";
        }
        String[] outputFiles = new String[1];
        // Same naming as in RZ2, e.g. ".../tiny/0IMG_..._140509.jpg", so a front and a back upload
        // within one second share an output path.
        outputFiles[0] = tinyParentPath + "0" + fileName;
        Tiny.BatchFileCompressOptions mixOptions = new Tiny.BatchFileCompressOptions();
        mixOptions.outfiles = outputFiles;
        Tiny.getInstance().source(images).batchAsFile().withOptions(mixOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                if (isSuccess) {
                    // If compression fails, nothing happens and the card stays blank.
                    showWaitDialog("提交中...");

                    // Builds one form part named "file" per non-empty compressed path.
                    MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (String path : outfile) {
                        if (!TextUtils.isEmpty(path)) {
                            File files = new File(path);
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files);
                            requestBody.addFormDataPart("file", files.getName(), body);
                        }
                    }

                    List<MultipartBody.Part> requestBodyList = requestBody.build().parts();
                    apiService.upLoadPhoto(requestBodyList).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            hideWaitDialog();
                            BaseBean<List<String>> body = response.body();
                            // A null body, null data or empty list all count as failure, leaving
                            // the selected card blank.
                            if (body == null || body.getData() == null || body.getData().isEmpty()) {
                                ToastUtils.showErrorMessage(MerchantRZ3Act.this);
                                return;
                            }
                            // Stores the first returned entry into the card that was picked for
                            // this upload.
                            List<String> list = body.getData();
                            if (front) {
                                busIdCard1 = list.get(0);
                            } else {
                                busIdCard2 = list.get(0);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            Log.d("TAG", t.toString());
                            hideWaitDialog();
                            // Unlike RZ2, a network failure here also shows an error toast.
                            ToastUtils.showErrorMessage(MerchantRZ3Act.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * 提交商家入驻验证信息到后台审核
     */
    private void submitAudit() {
        // Arguments go positionally into APIService.submitAudit, so their order must match its
        // parameter list.
        apiService.submitAudit(userPhone, businessName, businessLon, businessLat, businessLicense, busIdCard1, busIdCard2, busProvince, busCity, busStreet).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> body = response.body();
                if (body == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (body.isSuccess()) {
                    // Stores "1" through AccountHelper before leaving the flow.
                    AccountHelper.saveIsRZMer(MerchantRZ3Act.this, "1");
                    ToastUtils.showTextToast(MerchantRZ3Act.this, "上传成功");
                    // The reused field intent keeps any flags and the "limit" extra from earlier
                    // picker launches.
                    intent.setClass(MerchantRZ3Act.this, MainActivity.class);
                    // Setting RESULT_OK before finishing lets RZ2 see success and finish as well.
                    setResult(RESULT_OK);
                    startActivity(intent);
                    finish();
                } else {
                    // On a rejected audit the toast shows the reply's data string, not a message
                    // field.
                    ToastUtils.showTextToast(MerchantRZ3Act.this, body.getData());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                // Failure only shows a toast; the user stays here and can submit again.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.img_IDCard1, R.id.img_IDCard2, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_IDCard1:
                intent.setClass(MerchantRZ3Act.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 10010);
                // Set after launching, which still works because the result arrives only later in
                // onActivityResult.
                isIdCard1 = true;
                break;
            case R.id.img_IDCard2:
                intent.setClass(MerchantRZ3Act.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 10010);
                isIdCard1 = false;
                break;
            case R.id.tv_submit:
                // Front is checked first, so with both cards missing only the front prompt shows.
                if (StringUtils.isBlank(busIdCard1)) {
                    ToastUtils.showCustomToast(MerchantRZ3Act.this, "请上传身份证正面");
                    return;
                }
                if (StringUtils.isBlank(busIdCard2)) {
                    ToastUtils.showCustomToast(MerchantRZ3Act.this, "请上传身份证反面");
                    return;
                }
                submitAudit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    if (data != null) {
                        // Only the first returned path is used, matching limit 1.
                        List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                        if (photos != null) {
                            if (photos.size() > 0) {
                                // isIdCard1 still holds the choice from the click that opened this
                                // picker.
                                if (isIdCard1) {
                                    busIdCard1 = photos.get(0);
                                    File file = new File(busIdCard1);
                                    Glide.with(MerchantRZ3Act.this).load(file).error(R.mipmap.xlx_shd_dplogo_tp).into(img_IDCard1);
                                } else {
                                    busIdCard2 = photos.get(0);
                                    File file = new File(busIdCard2);
                                    Glide.with(MerchantRZ3Act.this).load(file).error(R.mipmap.xlx_shd_dplogo_tp).into(img_IDCard2);
                                }
                                // Called after the path is stored, since the upload reads it from
                                // the selected card field.
                                uploadFileToService();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
