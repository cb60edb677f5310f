/*
 * Lets a merchant choose a shop logo and returns its server path to the calling screen as the
 * "shopLogo" result extra. initView shows any existing logo from the passed ShopInfoBean. Tapping
 * the image opens a one-photo picker, and onActivityResult previews the chosen local file. On
 * submit, a logo that is already a server path is returned at once. A local file is first
 * compressed with Tiny into the folder prepared in initData, then uploaded as multipart form data
 * by uploadFileToService, and the returned path is sent back. shopLogo and isUploaded carry the
 * current choice between these steps.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.ShopInfoBean;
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

// 店铺Logo
public class ShopLogoAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    private ShopInfoBean shopInfoBean;
    /**
     * Result intent used only by the upload callback; onClick builds its own local intent.
     */
    private Intent intent = new Intent();
    /**
     * Holds either a server path (from shopInfoBean or the upload reply) or a local file path from
     * the picker; isUploaded tells which.
     */
    private String shopLogo;
    /**
     * Folder for compressed copies, set in initData; uploadFileToService builds its output path
     * from it.
     */
    private String tinyParentPath;
    /**
     * True when shopLogo is already a server path, which lets submit skip the upload.
     */
    private boolean isUploaded;

    @Override
    protected int getLayoutId() {
        return R.layout.act_shop_logo;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("店铺Logo");

        shopInfoBean = (ShopInfoBean) getIntent().getSerializableExtra("shopInfoBean");
        if (shopInfoBean != null) {
            // If the bean is present but its image is blank, shopLogo stays null and isUploaded
            // keeps its default false, so submit asks for a logo.
            if (!StringUtils.isBlank(shopInfoBean.getShopImg())) {
                shopLogo = shopInfoBean.getShopImg();
                // shopLogo is appended to APIClient.IMG_URL to form the address; the default logo
                // shows if loading fails.
                Glide.with(this)
                        .load(APIClient.IMG_URL + shopLogo)
                        .error(R.mipmap.default_logo)
                        .into(img_logo);
                isUploaded = true;
            }
        } else {
            isUploaded = false;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The folder sits under the external storage root, and mkdirs also creates any missing
        // parent folders.
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        File tinyPathFile = new File(tinyParentPath);
        if (!tinyPathFile.exists()) {
            tinyPathFile.mkdirs();
        }
    }

    private void uploadFileToService() {

        // A timestamp to the second, in the pattern yyyyMMdd_HHmmss, gives distinct names to
        // uploads made in different seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String photoName = "IMG_" + format.format(new java.util.Date()) + ".jpg";

        String[] sourcePaths = new String[]{shopLogo};
        // One output path per source path. The digit 0 sits between the folder and the name,
        // giving ".../tiny/0IMG_<timestamp>.jpg".
        String[] outfile = new String[]{tinyParentPath + 0 + photoName};

        Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        options.outfiles = outfile;

        Tiny.getInstance().source(sourcePaths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // Only a successful compression shows the dialog and starts the upload.
                if (isSuccess) {
                    showWaitDialog("上传中...");
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (String path : outfile) {
                        if (TextUtils.isEmpty(path)) {
                            // 图片路径为空，则跳过此次循环
                            continue;
                        }
                        final File file = new File(path);
                        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("file", file.getName(), requestBody);
                    }
                    MultipartBody multipartBody = builder.build();
                    // The service receives the list of parts rather than the built body itself.
                    List<MultipartBody.Part> parts = multipartBody.parts();

                    APIClient.getInstance().getAPIService().upLoadPhoto(parts).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            BaseBean<List<String>> body = response.body();
                            hideWaitDialog();
                            if (body == null) {
                                ToastUtils.showErrorMessage(ShopLogoAct.this);
                                return;
                            }
                            if (body.isSuccess()) {
                                List<String> headerData = body.getData();
                                // The first returned path becomes the new logo and is handed back
                                // to the caller.
                                shopLogo = headerData.get(0);
                                intent.putExtra("shopLogo", shopLogo);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.showCustomToast(ShopLogoAct.this, body.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            Log.d("TAG", t.toString());
                            hideWaitDialog();
                            ToastUtils.showErrorMessage(ShopLogoAct.this);
                        }
                    });
                }
            }
        });

    }


    @OnClick({R.id.ll_back, R.id.img_logo, R.id.tv_submit})
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_logo:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                // The request code 10010 links this launch to the check in onActivityResult.
                startActivityForResult(intent, 10010);
                break;
            case R.id.tv_submit:
                if (StringUtils.isBlank(shopLogo)) {
                    ToastUtils.showCustomToast(this, "请上传店铺logo");
                } else {
                    // A logo that is already on the server is returned without uploading again.
                    if (isUploaded) {
                        intent.putExtra("shopLogo", shopLogo);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        uploadFileToService();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10010) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                // The picker returns local file paths under "photos". Only the first is used,
                // matching the limit of 1.
                List<String> photos = (List<String>) bundle.getSerializable("photos");
                if (photos != null && photos.size() > 0) {
                    File file = new File(photos.get(0));
                    Glide.with(this)
                            .load(file)
                            .error(R.mipmap.default_logo)
                            .into(img_logo);
                    shopLogo = photos.get(0);
                    // A newly picked file is local, so the next submit must upload it.
                    isUploaded = false;
                }
            }
        }
    }
}
