/*
 * Lets a merchant view and edit up to six shop environment pictures, then hands them back to the
 * caller as one comma-separated URL string. Existing URLs come from the ShopInfoBean intent extra
 * and are marked remote, while files picked in PhotoSelectorActivity are marked local.
 * showPathList is the list the grid shows, mPathList is only a staging buffer that getShowPicList
 * empties, and imgList collects remote URLs. On submit, local files are compressed with Tiny and
 * uploaded as multipart parts, the returned URLs are appended to imgList, and savePic returns
 * RESULT_OK with extra "shopPic" and finishes.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.GridViewAddImges6Adpter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.PicShowBean;
import com.renvotor.lazybearmerchants.bean.ShopInfoBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShopPicAct extends BaseActivity implements View.OnClickListener, GridViewAddImges6Adpter.OnItemClickListener {
    private GridViewAddImges6Adpter gridViewAddImges6Adpter;
    private String tinyParentPath;
    /**
     * Staging buffer: filled from the intent or the picker, then moved into showPathList and
     * cleared.
     */
    private List<String> mPathList; //数据源
    /**
     * The adapter is given this same list, so adding or removing items and then calling
     * notifyDataSetChanged refreshes the grid.
     */
    private List<PicShowBean> showPathList;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.gridView_pic)
    GridView gridViewPic;
    /**
     * Comma-joined remote URLs, for example "a,b"; it is the value returned to the caller.
     */
    private String imgList = "";
    private ShopInfoBean shopInfoBean;
    //是否从网络获取到图片列表
    private boolean isGetNetPicList;

    @Override
    protected int getLayoutId() {
        return R.layout.act_shop_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("店铺环境");
        showPathList = new ArrayList<>();
        shopInfoBean = (ShopInfoBean) getIntent().getSerializableExtra("shopInfoBean");
    }

    @Override
    protected void initData() {
        super.initData();
        // Compressed copies are written to this external folder, so it is created before Tiny
        // writes any output.
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        File tmpF = new File(tinyParentPath);
        if (!tmpF.exists()) {
            tmpF.mkdirs();
        }
        gridViewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent2 = new Intent(ShopPicAct.this, PhotoSelectorActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The picker only allows the free slots; with 2 pictures shown, limit is 6 - 2 =
                // 4.
                intent2.putExtra("limit", 6 - showPathList.size());
                // Request code 10010 is matched in onActivityResult.
                startActivityForResult(intent2, 10010);
            }
        });
        // Must run after initView has read shopInfoBean and after the views are bound.
        getPicList();
    }

    /**
     * Splits the stored EnvironmentImg string into mPathList, rebuilds imgList from it (["a","b"]
     * gives "a,b"), and sets isGetNetPicList. If shopInfoBean is present but its image string is
     * blank, the flag keeps its default false.
     */
    private void getPicList() {
        mPathList = new ArrayList<String>();
        if (shopInfoBean != null) {
            if (!StringUtils.isBlank(shopInfoBean.getEnvironmentImg())) {
                mPathList = StringUtils.StringToList(shopInfoBean.getEnvironmentImg());
                for (int m = 0; m < mPathList.size(); m++) {
                    if (m != mPathList.size() - 1) {
                        imgList += mPathList.get(m) + ",";
                    } else {
                        imgList += mPathList.get(m);
                    }
                }
                isGetNetPicList = true;
            }
        } else {
            isGetNetPicList = false;
        }
        // Items are marked remote exactly when they came from the stored string; with no stored
        // list, mPathList is empty and nothing is added.
        getShowPicList(!isGetNetPicList);
        gridViewAddImges6Adpter = new GridViewAddImges6Adpter(showPathList, this);
        gridViewPic.setAdapter(gridViewAddImges6Adpter);
        gridViewAddImges6Adpter.setmItemClickListener(this);
    }

    //压缩本地图片后上传，并把返回的地址追加到imgList
    private void uploadFileToService() {
        // All outputs share one timestamped name, and the index prefix keeps them apart, for
        // example tiny/0IMG_... and tiny/1IMG_....
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        // Both arrays line up with showPathList by index; slots for remote pictures stay null.
        final String[] sourcePaths = new String[showPathList.size()];//图的地址
        final String[] outPaths = new String[showPathList.size()];//压缩后图的输出地址

        for (int i = 0; i < showPathList.size(); i++) {
            if (showPathList.get(i).isLocal()) {
                sourcePaths[i] = showPathList.get(i).getUrl();
                outPaths[i] = tinyParentPath + i + fileName;
            }
        }


        Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        options.outfiles = outPaths;
        Tiny.getInstance().source(sourcePaths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // If compression fails, nothing happens: no dialog is shown and the activity stays
                // open.
                if (isSuccess) {

                    showWaitDialog("提交中...");
                    MultipartBody.Builder builder = new MultipartBody
                            .Builder().setType(MultipartBody.FORM);
                    for (String path : outfile) {
                        // Empty output paths are skipped, so only compressed files become form
                        // parts.
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            RequestBody requestFile = RequestBody.create(
                                    MediaType.parse("multipart/form-data"), file);
                            builder.addFormDataPart("file", file.getName(), requestFile);
                        }
                    }
                    List<MultipartBody.Part> parts = builder.build().parts();
                    Call<BaseBean<List<String>>> baseBeanCall = APIClient.getInstance().getAPIService().upLoadPhoto(parts);
                    baseBeanCall.enqueue(new retrofit2.Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            BaseBean<List<String>> info = response.body();
                            if (info == null) {
                                hideWaitDialog();
                                ToastUtils.showErrorMessage(ShopPicAct.this);
                                return;
                            }
                            List<String> data = info.getData();
                            // If imgList already holds remote URLs, each new URL gets a leading
                            // comma ("a" plus ["x","y"] gives "a,x,y"). Otherwise the URLs are
                            // joined without one ("x,y").
                            for (int i = 0; i < data.size(); i++) {
                                if (isGetNetPicList) {
                                    imgList += "," + data.get(i);
                                } else {
                                    if (i != data.size() - 1) {
                                        imgList += data.get(i) + ",";
                                    } else {
                                        imgList += data.get(i);
                                    }
                                }
                            }
                            savePic();
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable throwable) {
                            // On network failure the dialog is closed and the user stays on the
                            // screen, with imgList unchanged.
                            Log.d("TAG", throwable.toString());
                            hideWaitDialog();
                        }
                    });
                }
            }

        });
    }


    /**
     * Returns whatever imgList holds; when no picture is local, that is the remote URLs left after
     * any deletes.
     */
    private void savePic() {
        Intent intent = new Intent();
        intent.putExtra("shopPic", imgList);
        setResult(RESULT_OK, intent);
        ShopPicAct.this.finish();
    }


    //把mPathList转成显示列表，然后清空mPathList
    private void getShowPicList(boolean isLocal) {
        // Every bean made in one call gets the same isLocal flag.
        for (int i = 0; i < mPathList.size(); i++) {
            PicShowBean picShowBean = new PicShowBean();
            picShowBean.setUrl(mPathList.get(i));
            picShowBean.setLocal(isLocal);
            this.showPathList.add(picShowBean);
        }
        mPathList.clear();
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_submit:
                // At least one picture is required before submitting.
                if (showPathList == null || showPathList.size() == 0) {
                    ToastUtils.showCustomToast(this, "请你至少上传一张图片");
                } else {
                    boolean isUpLoadPic = false;
                    // A single local picture is enough to trigger the upload path; otherwise
                    // imgList is returned as it is.
                    for (int i = 0; i < showPathList.size(); i++) {
                        if (showPathList.get(i).isLocal()) {
                            isUpLoadPic = true;
                            break;
                        }
                    }
                    if (isUpLoadPic) {
                        uploadFileToService();
                    } else {
                        savePic();
                    }

                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10010) {
                if (null != data) {
                    // The picker returns the chosen file paths in the "photos" extra.
                    List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                    if (photos != null && photos.size() > 0) {
                        mPathList.addAll(photos);
                    }
                    // Runs even when no photos came back; an empty mPathList adds nothing.
                    getShowPicList(true);
                    gridViewAddImges6Adpter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, int viewType) {
        switch (viewType) {
            case R.id.bt_del:
                if (!StringUtils.isBlank(imgList)) {
                    List<String> strings = StringUtils.StringToList(imgList);
                    for (int i = 0; i < strings.size(); i++) {
                        if (showPathList.get(position).getUrl().equals(strings.get(i))) {
                            strings.remove(i);
                        }
                    }
                    imgList = StringUtils.listToString(strings);
                    if (StringUtils.isBlank(imgList)) {
                        // Once no remote URLs remain, URLs uploaded later are joined without a
                        // leading comma.
                        isGetNetPicList = false;
                    }
                } else {
                    isGetNetPicList = false;
                }

                // The position counts items in showPathList, because the adapter shows that list.
                showPathList.remove(position);
                gridViewAddImges6Adpter.notifyDataSetChanged();
                break;
        }
    }

}
