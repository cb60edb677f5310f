/*
 * Collects a product's category, name, detail text and up to six photos, then submits them as the
 * first step of adding or editing a product. On start it loads the shop's categories, and only
 * when a goodsId extra is present does it then load that product and fill the form, putting its
 * server image paths into imgList. Photos picked on the device join showPathList. On Next, any not
 * yet uploaded are compressed with Tiny and sent as one multipart request, their returned paths
 * are appended to imgList, and only then is the product submitted. A successful submit opens the
 * price step, and that step's OK result closes this screen with OK too.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.GoodsCatPopAdapter;
import com.renvotor.lazybearmerchants.adapter.GridViewAddImges63Adpter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.GodsDetailBean;
import com.renvotor.lazybearmerchants.bean.GoodsCatListBean;
import com.renvotor.lazybearmerchants.bean.PicShowBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品添加，商品基本信息
 *
 */
public class GoodsAdd1Act extends BaseActivity implements View.OnClickListener,GridViewAddImges63Adpter.OnItemClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.gridView_pic)
    GridView gridViewPic;
    @BindView(R.id.edit_goods_name)
    EditText  edit_goods_name;
    @BindView(R.id.edit_goods_detail)
    EditText edit_goods_detail;

    //图片
    private List<PicShowBean> showPathList; //展示的图片
    /**
     * Staging buffer only: getShowPicList wraps each entry into showPathList and then clears this
     * list.
     */
    private List<String> mPathList;  //待加入展示列表的图片路径

    //自定义弹出的popupwindow
    private PopupWindow popupWindow;
    private GoodsCatPopAdapter goodsCatPopAdapter;

    //图片展示
    private GridViewAddImges63Adpter gridViewAddImges63Adpter;

    private APIService apiService;

    private List<GoodsCatListBean> shopTypeList;
    private String shopId;//商铺id
    /**
     * After a successful submit this is replaced by the id the server returns.
     */
    private String goodsId;//商品id，有就编辑商品，无即添加商品

    private String goodsCatId; //商品分类id
    private String goodsName; //商品名称
    private String goodsDetail; //商品详细说明详情
    /**
     * True while imgList came from an existing product's server paths; it becomes false once
     * deletions empty imgList.
     */
    private boolean isGetNetPicList;
    private String tinyParentPath;//压缩图片的保存目录

    /**
     * Replaced by the detail response's list when editing; passed to the price step as a
     * Serializable extra.
     */
    private List<GodsDetailBean.ShopProductFormatListBean> goodsPFBean;//商品规格，传给下一步

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_add1;
    }


    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("新增商品");
        apiService = APIClient.getInstance().getAPIService();
        // Both extras may be absent; a blank goodsId is what keeps getGoodsDetail from running.
        shopId = getIntent().getStringExtra("shopId");
        goodsId = getIntent().getStringExtra("goodsId");
        showPathList = new ArrayList<>();
        mPathList = new ArrayList<>();

        //定义商品规格的对象集合
        goodsPFBean = new ArrayList<>();
    }


    @Override
    protected void initData() {
        super.initData();
        //创建图片的保存路径
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        //save path不能为空
        File file = new File(tinyParentPath);
        // The result of mkdirs is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        /**
         * 设置图片显示
         */
        gridViewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果选择相册
                Intent intent = new Intent(GoodsAdd1Act.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The picker is limited to the remaining slots, e.g. with 4 photos shown it may
                // return at most 2.
                intent.putExtra("limit", 6-showPathList.size());
                startActivityForResult(intent, 10010);
            }
        });

        // The adapter is given the showPathList instance itself, so editing that list and calling
        // notifyDataSetChanged refreshes the grid.
        gridViewAddImges63Adpter = new GridViewAddImges63Adpter(showPathList, GoodsAdd1Act.this);
        gridViewPic.setAdapter(gridViewAddImges63Adpter);
        gridViewAddImges63Adpter.setmItemClickListener(this);
        //请求数据
        getGoodsCatList();
    }

    /**
     * 弹出popuwindow
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_shopinfo, null);

        // The list and its adapter are rebuilt on every show from the current shopTypeList.
        RecyclerView recyclerviewPop = (RecyclerView) contentView.findViewById(R.id.recyc_pop);
        recyclerviewPop.setLayoutManager(new LinearLayoutManager(this));
        goodsCatPopAdapter = new GoodsCatPopAdapter(this);
        goodsCatPopAdapter.addAll(shopTypeList);
        recyclerviewPop.setAdapter(goodsCatPopAdapter);

        goodsCatPopAdapter.setOnItemClickListener(new BaseRecyclerAdapter. onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                if (shopTypeList != null && shopTypeList.size() > 0) {
                    //设置选择类型的相关ID
                    tv_goods_type.setText(shopTypeList.get(position).getProduct_category_name());

                    // The id is kept as a string because getGoodsDetail compares it as a string
                    // and submit sends it as one.
                    goodsCatId = shopTypeList.get(position).getId() + "";
                }
                popupWindow.dismiss();
            }
        });

        // 创建一个PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 设置背景，不然无法实现点击弹窗外面消失的效果
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.grayf9));
        // 设置好参数之后再show
        popupWindow.showAsDropDown(parent);
    }



    //*******************************************************************
    /**
     * 获取商品的分类
     */
    private void getGoodsCatList(){

        apiService.getGoodsCatList(shopId).enqueue(new Callback<BaseBean<List<GoodsCatListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<GoodsCatListBean>>> call, @NonNull Response<BaseBean<List<GoodsCatListBean>>> response) {
                hideWaitDialog();
                BaseBean<List<GoodsCatListBean>> body = response.body();
                // On a failed or empty response shopTypeList stays null, so tapping the category
                // view shows a toast instead of a popup.
                if (body == null || body.getData() == null || !body.isSuccess()) {
                    return;
                }

                shopTypeList = body.getData();

                // The detail is fetched only after categories arrive, because its handler looks up
                // the category name in shopTypeList.
                if (!StringUtils.isBlank(goodsId)) {
                    //有商品id时查询商品详情
                    getGoodsDetail();
                }
            }
            @Override
            public void onFailure(@NonNull Call<BaseBean<List<GoodsCatListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 获取商品的详情，//有id时
     */
    private void getGoodsDetail(){
        apiService.getGoodsDetail(goodsId).enqueue(new Callback<BaseBean<GodsDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<GodsDetailBean>> call, @NonNull Response<BaseBean<GodsDetailBean>> response) {
                hideWaitDialog();
                BaseBean<GodsDetailBean> body = response.body();
                if (body == null || body.getData() == null || !body.isSuccess()) {
                    return;
                }
                GodsDetailBean data = body.getData();
                if(data != null){
                    //在这里接受商品的规格
                    goodsPFBean = data.getShopProductFormatList();
                    goodsId = data.getProductId() + ""; //商品id
                    goodsCatId = data.getCategoryId() + ""; //商品分类id
                    goodsName = data.getProductName(); //商品名称
                    goodsDetail = data.getProductDetail(); //商品详细说明详情
                    shopId = data.getShopId() + ""; //商铺id
                    // Replaces the staging list with the product's server image paths.
                    mPathList = StringUtils.StringToList(data.getImgUrl());//根据","分割字符串

                    //拼接为连接
                    for(int i = 0;i<mPathList.size();i++){
                        if (i != mPathList.size() - 1) {
                            imgList += mPathList.get(i) + ",";
                        } else {
                            imgList += mPathList.get(i);
                        }
                    }

                    isGetNetPicList = true;
                    //解析店铺类型
                    for(int i = 0 ;i < shopTypeList.size();i++){
                        if(goodsCatId.equals(shopTypeList.get(i).getId() + "")){
                            tv_goods_type.setText(shopTypeList.get(i).getProduct_category_name());
                        }
                    }

                    //设置商品名称
                    edit_goods_name.setText(goodsName);
                    //商品详情
                    edit_goods_detail.setText(goodsDetail);
                }else{
                    //如果没有数据
                    mPathList = new ArrayList<>();
                    isGetNetPicList = false;
                }
                // Server images enter showPathList marked not local, so the upload step never
                // sends them again.
                getShowPicList(false);
                // The adapter is rebuilt over the same showPathList so the grid shows the loaded
                // images.
                gridViewAddImges63Adpter = new GridViewAddImges63Adpter(showPathList, GoodsAdd1Act.this);
                gridViewPic.setAdapter(gridViewAddImges63Adpter);
                gridViewAddImges63Adpter.setmItemClickListener(GoodsAdd1Act.this);
            }
            @Override
            public void onFailure(@NonNull Call<BaseBean<GodsDetailBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }


    /**
     * 保存或提交修改的商品信息
     */
    private void submitUpdateGoodsInfo(){

        // The same call serves add and edit; imgList carries every image path for the product,
        // joined by commas.
        apiService.submitUpdateGoodsInfo(goodsCatId, goodsName, goodsDetail, shopId,imgList,goodsId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> body = response.body();
                if (body == null || body.getData() == null || !body.isSuccess()) {
                    return;
                }
                //设置goodsid
                goodsId = body.getData();


                Intent intent  = new Intent(GoodsAdd1Act.this,GoodsAdd2PriceAct.class);
                //传递商品ID
                intent.putExtra("goodsId",goodsId + "");
                //规格数据也传过去
                intent.putExtra("goodsPFBean", (Serializable) goodsPFBean);

                // Request code 200 is handled in onActivityResult, which closes this screen with
                // OK.
                startActivityForResult(intent,200);
            }
            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }







    /**
     * 压缩并上传本地图片
     */
    private String imgList = "";
    /**
     * Compresses every local photo not yet uploaded, uploads the results, appends the returned
     * paths to imgList and then calls submitUpdateGoodsInfo; imgList above is the comma-joined
     * path list that submit sends.
     */
    private void uploadFileToService() {
        //图片没有压缩的列表上传
        //获取时间
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        // Both arrays span the whole list; slots for server images or images already uploaded stay
        // null.
        String[] srcArry = new String[showPathList.size()];
        String[] outArry = new String[showPathList.size()];
        for (int i = 0; i < showPathList.size(); i++) {
            if (showPathList.get(i).isLocal() && showPathList.get(i).getIsUpload() == 0) {
                //本地未上传的图片，记录源路径和压缩输出路径
                srcArry[i] = showPathList.get(i).getUrl();
                outArry[i] = tinyParentPath + i + imageFileName;
            }
        }
        Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        options.outfiles = outArry;
        Tiny.getInstance().source(srcArry).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // When compression fails the callback does nothing: no dialog, no upload and no
                // submit.
                if (isSuccess) {
                    showWaitDialog("提交中...");
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (String s : outfile) {
                        // Empty entries are skipped, so only compressed files become parts.
                        if (TextUtils.isEmpty(s)) {
                            continue;
                        }
                        File file = new File(s);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Each file becomes its own form part under the name "file".
                        builder.addFormDataPart("file", file.getName(), fileBody);
                    }
                    List<MultipartBody.Part> parts = builder.build().parts();
                    APIClient.getInstance().getAPIService().upLoadPhoto(parts).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            BaseBean<List<String>> body = response.body();
                            // Unlike the other handlers, this one does not check isSuccess; only a
                            // missing body or data stops it.
                            if (body == null || body.getData() == null) {
                                hideWaitDialog();
                                ToastUtils.showErrorMessage(GoodsAdd1Act.this);
                                return;
                            }
                            //获取到了处理之后的path地址，这个地址不能随便乱写，直接新增的地址就无效
                            List<String> data = body.getData();
                            for (int i = 0; i < data.size(); i++) {

                                // Each returned path is added with a comma, e.g. imgList "a,b" and
                                // result "c" give "a,b,c"; with no server list and a blank imgList
                                // the first path is assigned directly so no leading comma appears.
                                if (isGetNetPicList) {
                                    //如果是列表拼接地址

                                    imgList += "," + data.get(i);

                                } else {

                                    //如果本身没有图片 或  url 删除所有图片，那么直接赋值给当前的图片路径
                                    if (StringUtils.isBlank(imgList)) {
                                        imgList = data.get(i);
                                    } else {
                                        imgList += "," + data.get(i);
                                    }
                                }
                            }

                            //设置已经上传过了
                            for (int i = 0; i < showPathList.size(); i++) {
                                if (showPathList.get(i).isLocal() && showPathList.get(i).getIsUpload() == 0) {
                                    showPathList.get(i).setIsUpload(1);
                                }
                            }
                            // The product is submitted only after the upload paths are in imgList.
                            submitUpdateGoodsInfo();
                        }
                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            Log.d("TAG", t.toString());
                            hideWaitDialog();
                            ToastUtils.showErrorMessage(GoodsAdd1Act.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化显示的图片，如有改变，刷新图片显示即可
     */
    private void getShowPicList(boolean isLocal) {
        // Pending paths are appended after the images already shown, keeping their order and
        // taking the given local flag.
        for (int i = 0; i < mPathList.size(); i++) {
            PicShowBean picShowBean = new PicShowBean();
            picShowBean.setUrl(mPathList.get(i));
            picShowBean.setLocal(isLocal);
            showPathList.add(picShowBean);
        }
        // Clearing stops a later call from adding the same paths twice.
        mPathList.clear();
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.ll_back,R.id.tv_goods_type,R.id.tv_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.ll_back:
                finish();
                break;
            //选择类型
            case R.id.tv_goods_type:
                if (shopTypeList != null && shopTypeList.size() > 0) {
                    //如果有数据
                    showPopupWindow(view);
                }else{
                    ToastUtils.showCustomToast(this,"暂无商品分类，请先添加商品分类");
                    return;
                }
                break;
            //下一步
            case R.id.tv_next:



                //商品分类id   goodsCatId;
                if(StringUtils.isBlank(goodsCatId)){
                    ToastUtils.showCustomToast(this,"请选择商品分类");
                    return;
                }

                //商品名称       goodsName
                goodsName = edit_goods_name.getText().toString().trim();
                if(StringUtils.isBlank(goodsName)){
                    ToastUtils.showCustomToast(this,"请输入商品名称");
                    return;
                }

                goodsDetail = edit_goods_detail.getText().toString().trim();
                if(StringUtils.isBlank(goodsDetail)){
                    ToastUtils.showCustomToast(this,"请输入商品详情信息");
                    return;
                }

                //判断图片是否有  showPathList
                if(showPathList == null || showPathList.size() == 0){
                    ToastUtils.showCustomToast(GoodsAdd1Act.this,"请你至少上传一张图片");
                    return;
                }
                // 如果有没有保存的图片
                for (int i = 0; i < showPathList.size(); i++) {
                    if (showPathList.get(i).isLocal() && showPathList.get(i).getIsUpload() == 0) {
                        //先压缩上传图片，上传完成后再提交商品信息
                        uploadFileToService();
                        return;
                    }
                }
                submitUpdateGoodsInfo();
                break;
        }
    }

    /**
     * 图片的选择，拍照  or 系统相册
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a cancelled price step are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10010:
                if (data != null) {
                    //多选
                    List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                    if (photos != null && photos.size() > 0) {
                        mPathList.addAll(photos);
                    }
                    //更新列表即可
                    getShowPicList(true);
                    // The grid adapter shares showPathList, so notifying it shows the new photos.
                    gridViewAddImges63Adpter.notifyDataSetChanged();
                }
                break;
            case  200:
                // Passes the price step's OK back to whoever opened this screen.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }



    /**
     * 点击删除按钮，移除对应图片
     * @param position 位置
     * @param v 被点击控件的id
     */
    @Override
    public void onItemClick(int position, int v) {
        // Removes the clicked index from imgList, when it has that many entries, and from
        // showPathList, e.g. imgList "a,b,c" and position 1 leave "a,c"; an empty imgList clears
        // isGetNetPicList so the next uploaded path is not prefixed with a comma.
        if (v == R.id.bt_del) {
            //删除当前选中的下标的id，response源地址也要同步

            if (!StringUtils.isBlank(imgList)) {
                List<String> strings = StringUtils.StringToList(imgList);
                //大于就删除
                if (strings.size() > position) {
                    strings.remove(position);
                }
                imgList = StringUtils.listToString(strings);
                if (StringUtils.isBlank(imgList)) {
                    isGetNetPicList = false;
                }

            } else {
                isGetNetPicList = false;
            }
            showPathList.remove(position);
            gridViewAddImges63Adpter.notifyDataSetChanged();
        }
    }

}
