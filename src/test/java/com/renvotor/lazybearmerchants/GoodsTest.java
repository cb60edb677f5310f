/*
 * Drives the goods list, the goods category screen and the add/edit flow for goods against the
 * test server. Most tests log in as merchant 1 and open GoodsListAct for shop 1. They read row
 * names straight from the recycler's adapter, and a row button is tapped only after scrolling so
 * that its view holder exists. Tests that need a second page stop the server, set manyGoods and
 * start it again, so that seedChange grows the seed before it is served. Screens that a click
 * would open are started by hand from the intent that click produced.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.activity.GoodsAdd1Act;
import com.renvotor.lazybearmerchants.activity.GoodsAdd2PriceAct;
import com.renvotor.lazybearmerchants.activity.GoodsAdd3PicAct;
import com.renvotor.lazybearmerchants.activity.GoodsListAct;
import com.renvotor.lazybearmerchants.activity.GoodsTypeAct;
import com.renvotor.lazybearmerchants.bean.GoodsListBean;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Goods and goods categories. */
public class GoodsTest extends AppTest {

    /**
     * Read by seedChange only when the server starts, so tests set it between server.stop() and
     * startServer().
     */
    private boolean manyGoods;

    @Override
    protected Consumer<JsonObject> seedChange() {
        // twelve more goods on sale, without pictures, so the list has a second page
        return seed -> {
            // Without the flag, the seed is left exactly as it is.
            if (!manyGoods) {
                return;
            }
            JsonArray goods = seed.getAsJsonArray("goods");
            for (int i = 0; i < 12; i++) {
                // Each extra item is a deep copy of the first seeded item, so changing its id,
                // name and picture leaves the original untouched. Ids run from 10 to 21, and names
                // are 特色小吃0 to 特色小吃11.
                JsonObject item = goods.get(0).getAsJsonObject().deepCopy();
                item.addProperty("id", 10 + i);
                item.addProperty("product_name", "特色小吃" + i);
                item.addProperty("img_url", "");
                goods.add(item);
            }
        };
    }

    /**
     * Waits until the adapter holds at least one row, so callers can look rows up by name at once.
     */
    private GoodsListAct openList() throws Exception {
        storeLogin(PHONE, "1", "1");
        GoodsListAct list = start(GoodsListAct.class, new Intent().putExtra("shopId", "1"));
        waitFor(() -> rows(list).size() > 0);
        return list;
    }

    private static RecyclerView recycler(Activity screen) {
        return screen.findViewById(R.id.recycle_view);
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(GoodsListAct list) {
        // The list's adapter holds GoodsListBean.RowsBean items, hence the unchecked cast. Names
        // are read from the data, not from bound views.
        BaseRecyclerAdapter<GoodsListBean.RowsBean> adapter = (BaseRecyclerAdapter<GoodsListBean.RowsBean>) recycler(list).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getProduct_name());
        }
        return names;
    }

    /**
     * Returns -1 when no row has that name.
     */
    private static int row(GoodsListAct list, String name) {
        return rows(list).indexOf(name);
    }

    /** Taps a button of a goods row. */
    private static void tapInRow(GoodsListAct list, String name, int buttonId) {
        // Scrolls first and idles, so the row is laid out. Without this,
        // findViewHolderForAdapterPosition could return null for an off-screen row.
        RecyclerView recycler = recycler(list);
        recycler.scrollToPosition(row(list, name));
        idle();
        // The row index is looked up again after the idle, because the list may have changed while
        // the looper ran.
        recycler.findViewHolderForAdapterPosition(row(list, name)).itemView.findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void theListPagesAndRefreshes() throws Exception {
        server.stop();
        manyGoods = true;
        startServer();
        GoodsListAct list = openList();
        // 3 seeded goods plus 12 added make 15. The first page shows 10, and the load-more at the
        // end brings in the remaining 5.
        assertEquals(10, rows(list).size());
        scrollToEnd(recycler(list));
        // Pulling with false at the bottom asks for the next page. Pulling with true at the top,
        // below, must go back to the first page of 10.
        pull(list.findViewById(R.id.refresh_recycler), false);
        waitFor(() -> rows(list).size() == 15);
        recycler(list).scrollToPosition(0);
        idle();
        pull(list.findViewById(R.id.refresh_recycler), true);
        waitFor(() -> rows(list).size() == 10);
    }

    @Test
    public void aFailedLoadMoreKeepsTheGoodsAndAsksForTheSamePage() throws Exception {
        server.stop();
        manyGoods = true;
        startServer();
        // The shared helper breaks getGoodsList for one load-more and then lets it work. It checks
        // that the rows shown are kept and that the same page is requested again.
        loadMoreFailsThenWorks(openList().getWindow().getDecorView(), "getGoodsList");
    }

    @Test
    public void aDeleteAnsweredAfterARefreshRemovesNoOtherItem() throws Exception {
        GoodsListAct list = openList();
        // From here on, list loads fail, so the search below empties the list before the delete's
        // answer comes back.
        server.breakCall("getGoodsList");
        recycler(list).scrollToPosition(row(list, "菌汤锅底"));
        idle();
        // No confirmation is needed: the tap itself sends the delete for the row it was bound to.
        recycler(list).findViewHolderForAdapterPosition(row(list, "菌汤锅底")).itemView.findViewById(R.id.tv_goods_del).performClick();
        list.findViewById(R.id.tv_search).performClick();
        waitForToast("删除成功");
        // After its success toast, the delete must not remove whatever now sits at the tapped
        // position. Here that means the list stays empty.
        assertTrue(rows(list).isEmpty());
    }

    /**
     * Fills the newest dialog, which is the add-category dialog, and confirms it. It does not wait
     * for the server.
     */
    private static void addCategory(GoodsTypeAct types, String name) {
        click(types, R.id.tv_add_goods_type);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theCategoriesShowAgainAfterAFailedLoadOrSave() throws Exception {
        // With the server down, the category load shows the network toast, and the loading dialog
        // must be closed again.
        server.stop();
        start(GoodsTypeAct.class, new Intent().putExtra("shopId", "1"));
        waitForToast("网络异常，请稍后再试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        startServer();
        // A failed category load shows the no-data view. The add below then has to bring the list
        // back.
        server.breakCall("getGoodsCatList");
        GoodsTypeAct types = start(GoodsTypeAct.class, new Intent().putExtra("shopId", "1"));
        RecyclerView recycler = recycler(types);
        waitFor(() -> types.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);
        server.healCall("getGoodsCatList");
        addCategory(types, "小吃");
        // After a successful save the list is shown again, with the 2 existing categories plus 小吃.
        waitFor(() -> recycler.getVisibility() == View.VISIBLE && recycler.getAdapter().getItemCount() == 3);

        server.breakCall("addUpdateShopCat");
        addCategory(types, "甜品");
        // Waits until the broken save has actually been answered with its failure. Only then is
        // the list checked.
        waitFor(() -> server.failures("addUpdateShopCat") == 1);
        settle();
        // A failed save must leave the list visible with the same 3 categories.
        waitFor(() -> recycler.getVisibility() == View.VISIBLE && recycler.getAdapter().getItemCount() == 3);
    }

    /** The picture of the first row once the window has drawn (a picture loads at its drawn size). */
    private static android.graphics.drawable.Drawable pictureOfTheFirstRow(GoodsListAct list) {
        // Runs 20 ms of main-looper time, so a picture load sized to the drawn view can finish
        // before the drawable is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return ((ImageView) recycler(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_goods)).getDrawable();
    }

    @Test
    public void aRowShownAgainForAnItemWithoutAPictureDropsTheOldPicture() throws Exception {
        server.stop();
        manyGoods = true;
        startServer();
        GoodsListAct list = openList();
        // Searching for 麻辣锅底 leaves one row. That row must first get a real picture, not the
        // default logo.
        type(list, R.id.edit_search, "麻辣锅底");
        click(list, R.id.tv_search);
        waitFor(() -> rows(list).size() == 1);
        waitFor(() -> pictureOfTheFirstRow(list) != null && shadowOf(pictureOfTheFirstRow(list)).getCreatedFromResId() != R.mipmap.default_logo);
        // 特色小吃0 has an empty img_url. The same row view, bound again, must fall back to
        // default_logo instead of keeping the earlier picture.
        type(list, R.id.edit_search, "特色小吃0");
        click(list, R.id.tv_search);
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("特色小吃0")));
        assertEquals(R.mipmap.default_logo, shadowOf(pictureOfTheFirstRow(list)).getCreatedFromResId());
    }

    @Test
    public void theFilterAndTheSearchNarrowTheList() throws Exception {
        GoodsListAct list = openList();
        click(list, R.id.tv_choose);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The ll_03 option leaves only 菌汤锅底 and sets the selector label to 下架.
        popup.getContentView().findViewById(R.id.ll_03).performClick();
        waitFor(() -> rows(list).size() == 1);
        assertEquals("菌汤锅底", rows(list).get(0));
        assertEquals("下架", text(list, R.id.tv_choose));

        click(list, R.id.tv_choose);
        // The ll_01 option shows all 3 seeded goods. The search for 锅底 then narrows them to the
        // two whose names contain it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_01).performClick();
        waitFor(() -> rows(list).size() == 3);
        type(list, R.id.edit_search, "锅底");
        click(list, R.id.tv_search);
        waitFor(() -> rows(list).size() == 2);
        assertTrue(rows(list).contains("麻辣锅底") && rows(list).contains("菌汤锅底"));
    }

    @Test
    public void anItemGoesOffAndOnSaleButNotWithoutSpecs() throws Exception {
        GoodsListAct list = openList();
        // 菌汤锅底 is refused because it has no specs. 酸梅汤 goes off sale and then back on.
        tapInRow(list, "菌汤锅底", R.id.tv_goods_sxj);
        waitForToast("请先添加商品规格");
        tapInRow(list, "酸梅汤", R.id.tv_goods_sxj);
        waitForToast("下架成功");
        tapInRow(list, "酸梅汤", R.id.tv_goods_sxj);
        waitForToast("上架成功");
        GoodsListAct reopened = openList();
        click(reopened, R.id.tv_choose);
        // In a fresh list, the ll_02 option must show 酸梅汤 again and leave out 菌汤锅底.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_02).performClick();
        waitFor(() -> rows(reopened).contains("酸梅汤") && !rows(reopened).contains("菌汤锅底"));
    }

    @Test
    public void anItemOffSaleIsDeleted() throws Exception {
        GoodsListAct list = openList();
        tapInRow(list, "菌汤锅底", R.id.tv_goods_del);
        waitForToast("删除成功");
        assertFalse(rows(list).contains("菌汤锅底"));
        GoodsListAct reopened = openList();
        type(reopened, R.id.edit_search, "菌汤");
        click(reopened, R.id.tv_search);
        // In the reopened list the search finds nothing. This empty result is expected with the
        // no-data view hidden.
        waitFor(() -> reopened.findViewById(R.id.ll_noData).getVisibility() == android.view.View.GONE && rows(reopened).isEmpty());
    }

    @Test
    public void anItemOffSaleOpensPrefilledForEditing() throws Exception {
        GoodsListAct list = openList();
        tapInRow(list, "菌汤锅底", R.id.tv_goods_change);
        Intent toEdit = waitForStart(list, GoodsAdd1Act.class);
        // The edit intent carries the item's id as a string.
        assertEquals("2", toEdit.getStringExtra("goodsId"));
        GoodsAdd1Act edit = start(GoodsAdd1Act.class, toEdit);
        waitFor(() -> text(edit, R.id.edit_goods_name).length() > 0);
        assertEquals("菌汤锅底", text(edit, R.id.edit_goods_name));
        assertEquals("七种菌菇慢炖", text(edit, R.id.edit_goods_detail));
        assertEquals("招牌锅底", text(edit, R.id.tv_goods_type));
        // the stored picture and the "add" cell
        assertEquals(2, ((GridView) edit.findViewById(R.id.gridView_pic)).getAdapter().getCount());
    }

    @Test
    public void anItemIsAddedWithPicturesAndSpecsAndThenListed() throws Exception {
        // Two generated picture files with different colours are made to be picked later.
        String dish = picture("dish.jpg", 0xFFAA5500);
        String plate = picture("plate.jpg", 0xFF0055AA);
        GoodsListAct list = openList();
        click(list, R.id.tv_add_goods);
        GoodsAdd1Act add = start(GoodsAdd1Act.class, waitForStart(list, GoodsAdd1Act.class));
        // The next button checks, in turn: category, name, detail, then at least one picture. Each
        // step is filled only after its toast.
        click(add, R.id.tv_next);
        waitForToast("请选择商品分类");
        // The category popup is clicked again until it shows, because the category list may still
        // be loading when the screen opens.
        waitFor(() -> {
            click(add, R.id.tv_goods_type);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        // Row 1 of the popup is 饮品.
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyc_pop), 1);
        assertEquals("饮品", text(add, R.id.tv_goods_type));
        click(add, R.id.tv_next);
        waitForToast("请输入商品名称");
        type(add, R.id.edit_goods_name, "柠檬茶");
        click(add, R.id.tv_next);
        waitForToast("请输入商品详情信息");
        type(add, R.id.edit_goods_detail, "现泡");
        click(add, R.id.tv_next);
        waitForToast("请你至少上传一张图片");
        GridView grid = add.findViewById(R.id.gridView_pic);
        // Position 0 is the add cell. It opens the picker with a limit of 6 pictures.
        grid.performItemClick(grid, 0, 0);
        Intent toPicker = waitForStart(add, PhotoSelectorActivity.class);
        assertEquals(6, toPicker.getIntExtra("limit", 0));
        pick(add, toPicker, dish, plate);
        // Two picked pictures plus the add cell give 3 grid cells.
        assertEquals(3, grid.getAdapter().getCount());
        click(add, R.id.tv_next);
        Intent toPrice = waitForStart(add, GoodsAdd2PriceAct.class);

        GoodsAdd2PriceAct price = start(GoodsAdd2PriceAct.class, toPrice);
        click(price, R.id.tv_next);
        waitForToast("请添加商品规格和价格");
        click(price, R.id.tv_add_goods_price);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming an empty spec dialog is refused with its own toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("请填写商品规格和价格");
        addSpec(price, "中杯", "12");
        assertEquals(1, ((LinearLayout) price.findViewById(R.id.ll_add_shop_price)).getChildCount());
        click(price, R.id.tv_next);
        waitForToast("上传成功");
        assertTrue(price.isFinishing());
        // Sending RESULT_OK from the price screen back to the first screen must finish it too.
        shadowOf(add).receiveResult(toPrice, Activity.RESULT_OK, null);
        assertTrue(add.isFinishing());

        GoodsListAct reopened = openList();
        // The new item is listed first, and it can be put on sale.
        assertEquals("柠檬茶", rows(reopened).get(0));
        tapInRow(reopened, "柠檬茶", R.id.tv_goods_sxj);
        waitForToast("上架成功");
    }

    /** Adds a spec through the add dialog. */
    private static void addSpec(GoodsAdd2PriceAct price, String name, String amount) {
        click(price, R.id.tv_add_goods_price);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_guige)).setText(name);
        ((EditText) dialog.findViewById(R.id.edit_price)).setText(amount);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles, so the new spec row is added before the caller counts rows.
        idle();
    }

    /** Opens an item for editing and goes on to its specs, which the edit screen hands on. */
    private static GoodsAdd2PriceAct openSpecs(String goodsId) throws Exception {
        // The edit screen is filled from the server before next is pressed. The waitFor ensures
        // the name has arrived.
        GoodsAdd1Act edit = start(GoodsAdd1Act.class, new Intent().putExtra("shopId", "1").putExtra("goodsId", goodsId));
        waitFor(() -> text(edit, R.id.edit_goods_name).length() > 0);
        click(edit, R.id.tv_next);
        return start(GoodsAdd2PriceAct.class, waitForStart(edit, GoodsAdd2PriceAct.class));
    }

    @Test
    public void deletingARowDropsItsOwnSpecNotAnotherOfTheSameName() throws Exception {
        storeLogin(PHONE, "1", "1");
        // Item 3 already has one stored spec. Its reloaded price below is 18.0.
        GoodsAdd2PriceAct price = openSpecs("3");
        addSpec(price, "一扎", "20");
        LinearLayout rows = price.findViewById(R.id.ll_add_shop_price);
        // Row 1 is the spec just added at 20. Deleting it must remove that row's spec and keep the
        // stored one at 18.0.
        rows.getChildAt(1).findViewById(R.id.img_delete).performClick();
        click(price, R.id.tv_next);
        waitForToast("上传成功");

        LinearLayout stored = openSpecs("3").findViewById(R.id.ll_add_shop_price);
        assertEquals(1, stored.getChildCount());
        assertEquals("18.0", ((EditText) stored.getChildAt(0).findViewById(R.id.edit_price)).getText().toString());
    }

    @Test
    public void withoutCategoriesAnItemCantBeAdded() throws Exception {
        storeLogin("13800138001", "2", "1");
        // Merchant 2's shop has no goods categories, so the category picker only shows the toast.
        GoodsAdd1Act add = start(GoodsAdd1Act.class, new Intent().putExtra("shopId", "2").putExtra("goodsId", ""));
        click(add, R.id.tv_goods_type);
        waitForToast("暂无商品分类，请先添加商品分类");
    }

    @Test
    public void categoriesAreListedAddedAndRenamed() throws Exception {
        GoodsListAct list = openList();
        click(list, R.id.same_right_title);
        GoodsTypeAct types = start(GoodsTypeAct.class, waitForStart(list, GoodsTypeAct.class));
        RecyclerView recycler = recycler(types);
        // Shop 1 starts with 2 categories.
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);

        click(types, R.id.tv_add_goods_type);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty name is refused before any save.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("请填写分类名称");
        addCategory(types, "小吃");
        waitForToast("添加成功");
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);

        // Lays the list out, so the holder for the new third row exists.
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_change).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_text);
        assertEquals("小吃", name.getText().toString());
        name.setText("甜品");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lays out again on each check, because the renamed row only shows after the list is
        // rebound.
        waitFor(() -> {
            layout(recycler);
            RecyclerView.ViewHolder third = recycler.findViewHolderForAdapterPosition(2);
            return third != null && "甜品".equals(((TextView) third.itemView.findViewById(R.id.tv_name)).getText().toString());
        });
        // Renaming must not add a row: the count stays at 3.
        assertEquals(3, recycler.getAdapter().getItemCount());
    }

    @Test
    public void thePicturesScreenOpensWithItsTitleAndGoesBack() {
        // Started with no intent at all. The screen must still set its title and close on back.
        GoodsAdd3PicAct pictures = start(GoodsAdd3PicAct.class, null);
        assertEquals("商品图片", text(pictures, R.id.same_top_title));
        click(pictures, R.id.ll_back);
        assertTrue(pictures.isFinishing());
    }
}
