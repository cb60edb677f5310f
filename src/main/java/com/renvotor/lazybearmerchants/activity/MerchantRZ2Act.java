/*
 * Second step of merchant onboarding. It takes the business name, coordinates and address parts
 * from the launching intent and lets the user pick one business-licence photo. The photo is
 * compressed with Tiny into a folder on external storage and uploaded with Retrofit.
 * businessLicense is the state these steps share: it holds the picked local path, is blanked as
 * the upload starts, and gets the first server-returned entry on success. The next button forwards
 * every collected value to MerchantRZ3Act, and when that step returns RESULT_OK this one returns
 * RESULT_OK too and finishes.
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

public class MerchantRZ2Act extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img_yyzz)
    ImageView img_yyzz;

    /**
     * Reused for each photo-picker launch, so flags added by addFlags accumulate on this one
     * instance.
     */
    private Intent intent = new Intent();
    /**
     * Set in initData and used as the folder for Tiny's compressed output.
     */
    private String tinyParentPath;
    private String businessName;
    private String busProvince;
    private String busCity;
    private String busArea;
    private String busStreet;
    private String businessLon;
    private String businessLat;
    /**
     * Blank means no uploaded licence yet; the next button checks exactly this.
     */
    private String businessLicense;
    /**
     * Request code that lets onActivityResult tell the next step's result apart from the picker's
     * 10010.
     */
    private static final int INTENT_NEXT_ACT = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.act_merchant_rz2;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("商家入驻验证");
        // Extras are copied unchanged; a missing extra stays null and is forwarded as null at the
        // next step.
        businessName = getIntent().getStringExtra("businessName");
        businessLon = getIntent().getStringExtra("businessLon");
        businessLat = getIntent().getStringExtra("businessLat");
        busProvince = getIntent().getStringExtra("busProvince");
        busCity = getIntent().getStringExtra("busCity");
        busArea = getIntent().getStringExtra("busArea");
        busStreet = getIntent().getStringExtra("busStreet");
    }

    @Override
    protected void initData() {
        super.initData();
        // The folder must exist before Tiny writes the compressed file to outputFiles[0] inside
        // it.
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
        // The timestamp has one-second precision: a pick at 14:05:09 gives a name ending
        // "_140509.jpg", so two uploads in the same second reuse one output path.
        String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "IMG_" + dateTime + ".jpg";
        String[] images = new String[1];
        images[0] = businessLicense;
        // The local path is no licence: it stays blank until the server's name comes back.
        businessLicense = "";
        String[] outputFiles = new String[1];
        // Output path is the tiny folder plus "0" plus fileName, e.g.
        // ".../tiny/0IMG_..._140509.jpg".
        outputFiles[0] = tinyParentPath + "0" + fileName;
        // A one-entry batch whose outfiles fixes where the single compressed image is written.
        Tiny.BatchFileCompressOptions mixOptions = new Tiny.BatchFileCompressOptions();
        mixOptions.outfiles = outputFiles;
        // The result arrives later in the callback, not on return from batchCompress.
        Tiny.getInstance().source(images).batchAsFile().withOptions(mixOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                if (isSuccess) {
                    // The wait dialog appears only after compression succeeds; both Retrofit
                    // callbacks hide it.
                    showWaitDialog("上传中...");
                    MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (String path : outfile) {
                        // Empty paths are skipped, so an entry that produced no file adds no form
                        // part.
                        if (!TextUtils.isEmpty(path)) {
                            File files = new File(path);
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files);
                            requestBody.addFormDataPart("file", files.getName(), body);
                        }
                    }

                    // Only the parts of the built multipart body are passed to upLoadPhoto.
                    List<MultipartBody.Part> requestBodyList = requestBody.build().parts();
                    APIService apiService = APIClient.getInstance().getAPIService();
                    apiService.upLoadPhoto(requestBodyList).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            BaseBean<List<String>> body = response.body();
                            hideWaitDialog();
                            // Retrofit gives a null body for non-2xx or unparsable replies; the
                            // licence stays blank and an error toast shows.
                            if (body == null) {
                                businessLicense = "";
                                ToastUtils.showErrorMessage(MerchantRZ2Act.this);
                                return;
                            }
                            if (body.isSuccess()) {
                                List<String> list = body.getData();
                                // The first returned entry becomes the licence value that is later
                                // forwarded.
                                businessLicense = list.get(0);
                            } else {
                                businessLicense = "";
                                ToastUtils.showCustomToast(MerchantRZ2Act.this, body.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            // A network failure is only logged; the licence stays blank and no
                            // toast is shown.
                            Log.d("TAG", t.toString());
                            businessLicense = "";
                            hideWaitDialog();
                        }
                    });
                } else {
                    businessLicense = "";
                }
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.img_yyzz, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_yyzz:
                // Opens the picker with limit 1 so at most one photo comes back under request code
                // 10010.
                intent.setClass(MerchantRZ2Act.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 10010);
                break;
            case R.id.tv_next:
                // Because the upload blanks the value, this blocks both while an upload is pending
                // and after it failed.
                if (StringUtils.isBlank(businessLicense)) {
                    ToastUtils.showCustomToast(MerchantRZ2Act.this, "请上传营业执照");
                    return;
                }
                // This local intent shadows the field, so the picker intent is left untouched.
                Intent intent = new Intent(MerchantRZ2Act.this, MerchantRZ3Act.class);
                intent.putExtra("businessName", businessName);
                intent.putExtra("businessLat", businessLat);
                intent.putExtra("businessLon", businessLon);
                intent.putExtra("businessLicense", businessLicense);
                intent.putExtra("busProvince", busProvince);
                intent.putExtra("busCity", busCity);
                intent.putExtra("busArea", busArea);
                intent.putExtra("busStreet", busStreet);
                // Started for a result so that RZ3's RESULT_OK also closes this step.
                startActivityForResult(intent, INTENT_NEXT_ACT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled picker, change nothing, keeping the previous preview
        // and licence value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    if (data != null) {
                        // The picker returns a Serializable list of file paths; only the first is
                        // used.
                        List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                        if (photos != null) {
                            if (photos.size() > 0) {
                                File file = new File(photos.get(0));
                                // The preview loads from the local file straight away, with a
                                // placeholder if loading fails.
                                Glide.with(MerchantRZ2Act.this).load(file).error(R.mipmap.xlx_shd_dplogo_tp).into(img_yyzz);
                                // Set just before uploading because uploadFileToService reads it
                                // as the compression source.
                                businessLicense = photos.get(0);
                                uploadFileToService();
                            }
                        }
                    }
                    break;
                case INTENT_NEXT_ACT:
                    // Passes the next step's success back to whoever started this activity.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
