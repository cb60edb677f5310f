/*
 * Shows a page titled 商品图片 on the act_goods_add2pic layout; its only action is the back button,
 * which closes the page.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseActivity;

public class GoodsAdd3PicAct extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_add2pic;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("商品图片");
    }


    /**
     * Only the back id is bound, so this switch has a single case.
     */
    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
