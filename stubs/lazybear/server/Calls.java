/*
 * Answers each app call by name from a JSON state held in memory: the constructor fills a map from
 * call name to handler, call runs the handler and, on a refusal, sets data to null unless the call
 * is one whose data is text, and the handlers read and change the state's arrays in place. An
 * unknown name gives null. getSmsCode must come before userLogin: it keeps a six-digit code per
 * phone for five minutes, and a successful login removes that code and creates the shop if the
 * phone has none. Uploaded images and generated QR codes are written to the uploads folder.
 */
package lazybear.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The app server stand-in's calls, one for each APIService method, over the state loaded from
 * the seed file. Every answer is {"success", "message", "data"}; a refused call carries its text
 * in message, and in data too where data is text. Merchant id and shop id are one id.
 */
class Calls {

    /** What one call gets: its form or query fields, uploaded files, or a JSON body. */
    static class Request {
        final Map<String, String> params;
        final List<LazyBearServer.Upload> files;
        final JsonElement json;

        Request(Map<String, String> params, List<LazyBearServer.Upload> files, JsonElement json) {
            this.params = params;
            this.files = files;
            this.json = json;
        }

        String str(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int integer(String key) {
            return Integer.parseInt(str(key));
        }
    }

    private static final int PAGE_SIZE = 10;
    /** The calls whose data is text. */
    private static final Set<String> TEXT_CALLS = new HashSet<>(Arrays.asList("getSmsCode", "submitAudit", "submitShopInfo",
            "upDownGoods", "delGoods", "addUpdateShopCat", "submitUpdateGoodsInfo", "addUpdateGoodsPF", "changeOrderStatus",
            "shopReplyOrder", "balancePay", "aliPay", "addBankCard", "userDZBalance", "applyBalance", "addChangeTXPwd", "gotoBalance"));
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    private final JsonObject state;
    private final Path uploads;
    private final String base;
    private final PrintStream console;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Function<Request, JsonObject>> calls = new HashMap<>();

    Calls(JsonObject state, Path uploads, String base, PrintStream console) {
        this.state = state;
        this.uploads = uploads;
        this.base = base;
        this.console = console;
        register();
    }

    JsonObject call(String name, Request request) {
        Function<Request, JsonObject> call = calls.get(name);
        if (call == null) {
            return null;
        }
        JsonObject answer = call.apply(request);
        // The refusal's text goes in data too, where data is text; elsewhere the app would read
        // it as its object and fail on it.
        if (!answer.get("success").getAsBoolean() && !TEXT_CALLS.contains(name)) {
            answer.add("data", JsonNull.INSTANCE);
        }
        return answer;
    }

    byte[] updatePackage() {
        return ("update package of version " + state.getAsJsonObject("version").get("version_android").getAsString())
                .getBytes(StandardCharsets.UTF_8);
    }

    private void register() {
        calls.put("getVersionCode", r -> {
            JsonObject version = state.getAsJsonObject("version").deepCopy();
            version.addProperty("address_android", base + version.get("address_android").getAsString());
            return ok(version);
        });
        calls.put("getSmsCode", this::getSmsCode);
        calls.put("userLogin", this::userLogin);
        calls.put("upLoadPhoto", this::upLoadPhoto);
        calls.put("submitAudit", this::submitAudit);
        calls.put("getShopInfo", r -> {
            JsonObject shop = shopByPhone(r.str("phone"));
            return shop == null ? fail("商户不存在") : ok(shopView(shop));
        });
        calls.put("isRest", r -> setShopFlag(r, "is_license", r.integer("isLicense")));
        calls.put("isJD", r -> setShopFlag(r, "auto_order", r.integer("autoOrder")));
        calls.put("getQRCode", this::getQRCode);
        calls.put("findShopHY", r -> {
            JsonArray industries = new JsonArray();
            for (JsonObject industry : rows("industries")) {
                industries.add(typeView(industry));
            }
            return ok(industries);
        });
        calls.put("findShopCategory", r -> {
            JsonObject industry = byId("industries", r.str("parentId"));
            JsonArray children = new JsonArray();
            if (industry != null) {
                for (JsonElement child : industry.getAsJsonArray("children")) {
                    children.add(typeView(child.getAsJsonObject()));
                }
            }
            return ok(children);
        });
        calls.put("getShopInfoChange", this::getShopInfoChange);
        calls.put("submitShopInfo", this::submitShopInfo);
        calls.put("getGoodsList", this::getGoodsList);
        calls.put("upDownGoods", this::upDownGoods);
        calls.put("delGoods", r -> {
            JsonObject goods = byId("goods", r.str("goodsId"));
            if (goods == null) {
                return fail("商品不存在");
            }
            state.getAsJsonArray("goods").remove(goods);
            return ok("删除成功");
        });
        calls.put("getGoodsCatList", r -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : rows("goods_categories")) {
                if (category.get("shop_id").getAsString().equals(r.str("shopId"))) {
                    categories.add(category);
                }
            }
            return ok(categories);
        });
        calls.put("addUpdateShopCat", this::addUpdateShopCat);
        calls.put("getGoodsDetail", this::getGoodsDetail);
        calls.put("submitUpdateGoodsInfo", this::submitUpdateGoodsInfo);
        calls.put("addUpdateGoodsPF", this::addUpdateGoodsPF);
        calls.put("getShopShowInfo", r -> {
            JsonObject shop = byId("shops", r.str("shopId"));
            return shop == null ? fail("店铺不存在") : ok(shopView(shop));
        });
        calls.put("getShopGoodsList", this::getShopGoodsList);
        calls.put("getShopOrders", this::getShopOrders);
        calls.put("changeOrderStatus", r -> {
            JsonObject order = byId("orders", r.str("orderId"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (order.get("order_receive").getAsInt() == 1) {
                return fail("该订单已接单");
            }
            order.addProperty("order_receive", 1);
            return ok("接单成功");
        });
        calls.put("getOrderDetailInfo", this::getOrderDetailInfo);
        calls.put("shopReplyOrder", r -> {
            JsonObject order = byId("orders", r.str("orderId"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (r.str("shopReply").isEmpty()) {
                return fail("请填写给用户的话");
            }
            order.addProperty("shop_reply", r.str("shopReply"));
            return ok("发布成功");
        });
        calls.put("getShopExList", r -> {
            JsonObject promotes = state.getAsJsonObject("promotes");
            JsonObject offers = new JsonObject();
            offers.add("twoCodePromote", promotes.get("twoCodePromote"));
            offers.add("browsePromote", notDeleted(promotes.getAsJsonArray("browsePromote")));
            offers.add("carPromote", notDeleted(promotes.getAsJsonArray("carPromote")));
            return ok(offers);
        });
        calls.put("balancePay", r -> buyPromotion(r, "balance"));
        calls.put("aliPay", r -> buyPromotion(r, "ali"));
        calls.put("wxPay", r -> buyPromotion(r, "wx"));
        calls.put("getShopTGList", r -> {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject order : rows("promote_orders")) {
                if (order.get("shop_id").getAsString().equals(r.str("shopId")) && order.get("status").getAsString().equals("paid")) {
                    paid.add(0, order);
                }
            }
            return ok(page(paid, r.integer("page")));
        });
        calls.put("getBankCardList", r -> ok(mine("bank_cards", r.str("userId"))));
        calls.put("addBankCard", this::addBankCard);
        calls.put("userDZBalance", r -> {
            double amount = money(r.str("amount"));
            if (amount <= 0) {
                return fail("提现金额必须大于0");
            }
            double fee = cents(amount * state.getAsJsonObject("config").get("instant_fee_rate").getAsDouble());
            return ok(String.format("%.2f", amount - fee));
        });
        calls.put("applyBalance", this::applyBalance);
        calls.put("getBalanceList", r -> ok(page(newestFirst(mine("balance_details", r.str("userId"))), r.integer("page"))));
        calls.put("addChangeTXPwd", this::addChangeTXPwd);
        calls.put("getRmoneyList", r -> ok(page(newestFirst(mine("bonus_details", r.str("userId"))), r.integer("page"))));
        calls.put("gotoBalance", this::gotoBalance);
        calls.put("getNewsList", r -> {
            JsonArray messages = mine("messages", r.str("userId"));
            for (JsonElement message : messages) {
                message.getAsJsonObject().addProperty("read", 1);
            }
            return ok(page(newestFirst(messages), r.integer("page")));
        });
    }

    // ---- login and certification

    private JsonObject getSmsCode(Request r) {
        String phone = r.str("phone");
        if (phone.isEmpty()) {
            return fail("请正确填写手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        // The SMS gateway is outside; this line stands in for the message.
        console.println("SMS code for " + phone + ": " + code);
        return ok("发送成功");
    }

    private JsonObject userLogin(Request r) {
        String phone = r.str("phone");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(r.str("code")) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return fail("验证码错误或已过期");
        }
        smsCodes.remove(phone);
        JsonObject shop = shopByPhone(phone);
        if (shop == null) {
            shop = newShop(phone);
            state.getAsJsonArray("shops").add(shop);
        }
        return ok(shopView(shop));
    }

    private JsonObject newShop(String phone) {
        JsonObject shop = new JsonObject();
        int id = nextId("shops");
        shop.addProperty("id", id);
        shop.addProperty("user_id", String.valueOf(id));
        shop.addProperty("shop_phone", phone);
        shop.addProperty("shop_name", "");
        for (String key : new String[]{"authentication_state", "is_apply", "auto_order", "category_id", "category_two_id",
                "residue_day", "owner_coupons", "is_promote", "browse_num", "attentions", "like_num", "recommend_star"}) {
            shop.addProperty(key, 0);
        }
        for (String key : new String[]{"shop_balance", "shop_bonus", "total_bonus", "full_reduc_amount", "coupon_amount"}) {
            shop.addProperty(key, 0.0);
        }
        shop.addProperty("is_license", 1);
        shop.addProperty("business_time", "09:00-21:00");
        shop.addProperty("consumption_per_person", "");
        shop.addProperty("shop_img", "");
        shop.addProperty("environment_img", "");
        shop.addProperty("withdraw_password", "");
        shop.addProperty("create_time", now());
        return shop;
    }

    private JsonObject upLoadPhoto(Request r) {
        if (r.files.isEmpty()) {
            return fail("请选择图片");
        }
        JsonArray names = new JsonArray();
        for (LazyBearServer.Upload upload : r.files) {
            String name = UUID.randomUUID().toString().replace("-", "") + extension(upload.filename);
            try {
                Files.write(uploads.resolve(name), upload.bytes);
            } catch (IOException e) {
                return fail("图片保存失败");
            }
            names.add(name);
        }
        return ok(names);
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase();
    }

    private JsonObject submitAudit(Request r) {
        JsonObject shop = shopByPhone(r.str("phone"));
        if (shop == null) {
            return fail("商户不存在");
        }
        if (r.str("businessLicense").isEmpty()) {
            return fail("请上传营业执照");
        }
        if (r.str("idCardFront").isEmpty() || r.str("idCardBack").isEmpty()) {
            return fail("请上传身份证");
        }
        shop.addProperty("shop_name", r.str("businessName"));
        shop.addProperty("shop_lon", r.str("businessLon"));
        shop.addProperty("shop_lat", r.str("businessLat"));
        shop.addProperty("shop_license", r.str("businessLicense"));
        shop.addProperty("front_identity_card", r.str("idCardFront"));
        shop.addProperty("reverse_identity_card", r.str("idCardBack"));
        shop.addProperty("shop_province", r.str("province"));
        shop.addProperty("shop_city", r.str("city"));
        shop.addProperty("shop_address", r.str("street"));
        shop.addProperty("authentication_state", 1);
        shop.addProperty("is_apply", 1);
        return ok("提交成功，请等待审核");
    }

    // ---- dashboard

    /** The shop as its screens read it: the withdrawal password only as "1" when one is set. */
    private JsonObject shopView(JsonObject shop) {
        JsonObject view = shop.deepCopy();
        view.addProperty("withdraw_password", shop.get("withdraw_password").getAsString().isEmpty() ? "" : "1");
        int unread = 0;
        for (JsonElement message : mine("messages", shop.get("id").getAsString())) {
            unread |= message.getAsJsonObject().get("read").getAsInt() == 0 ? 1 : 0;
        }
        view.addProperty("is_read", unread);
        return view;
    }

    private JsonObject setShopFlag(Request r, String key, int value) {
        JsonObject shop = byId("shops", r.str("shopId"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        if (value != 0 && value != 1) {
            return fail("参数有误");
        }
        shop.addProperty(key, value);
        return ok(shopView(shop));
    }

    private JsonObject getQRCode(Request r) {
        JsonObject shop = byId("shops", r.str("shopId"));
        int type = r.integer("qrcodeType");
        if (shop == null) {
            return fail("店铺不存在");
        }
        String key = type == 1 ? "collect_qrcode" : "shop_qrcode";
        if (!shop.has(key) || shop.get(key).isJsonNull() || !Files.exists(uploads.resolve(shop.get(key).getAsString()))) {
            String name = "qr_" + shop.get("id").getAsString() + "_" + type + ".png";
            try {
                BitMatrix matrix = new QRCodeWriter().encode("lazybearuser://shop?id=" + shop.get("id").getAsString()
                        + "&type=" + type, BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 300; x++) {
                    for (int y = 0; y < 300; y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                ImageIO.write(image, "png", uploads.resolve(name).toFile());
            } catch (WriterException | IOException e) {
                return fail("二维码生成失败");
            }
            shop.addProperty(key, name);
        }
        JsonObject qr = new JsonObject();
        qr.addProperty("id", type);
        qr.add("shop_id", shop.get("id"));
        qr.addProperty("qrcode_type", type);
        qr.addProperty("create_time", now());
        qr.add("qrcode_img", shop.get(key));
        qr.add("download_img", shop.get(key));
        return ok(qr);
    }

    // ---- shop settings

    private static JsonObject typeView(JsonObject type) {
        JsonObject view = new JsonObject();
        view.add("id", type.get("id"));
        view.add("category_name", type.get("category_name"));
        return view;
    }

    private JsonObject getShopInfoChange(Request r) {
        JsonObject shop = byId("shops", r.str("shopId"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonObject industry = byId("industries", shop.get("category_id").getAsString());
        JsonObject category = industry == null ? null : child(industry, shop.get("category_two_id").getAsString());
        JsonObject info = new JsonObject();
        info.add("categoryId", shop.get("category_id"));
        info.add("categoryTwoId", shop.get("category_two_id"));
        info.add("categoryName", industry == null ? new JsonPrimitive("") : industry.get("category_name"));
        info.add("categoryTwoName", category == null ? new JsonPrimitive("") : category.get("category_name"));
        info.add("businessTime", shop.get("business_time"));
        info.add("consumptionPerPerson", shop.get("consumption_per_person"));
        info.add("fullReducAmount", shop.get("full_reduc_amount"));
        info.add("couponAmount", shop.get("coupon_amount"));
        info.add("shopImg", shop.get("shop_img"));
        info.add("environmentImg", shop.get("environment_img"));
        return ok(info);
    }

    private static JsonObject child(JsonObject industry, String id) {
        for (JsonElement child : industry.getAsJsonArray("children")) {
            if (child.getAsJsonObject().get("id").getAsString().equals(id)) {
                return child.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject submitShopInfo(Request r) {
        JsonObject shop = byId("shops", r.str("shopId"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonObject industry = byId("industries", r.str("parentId"));
        if (industry == null) {
            return fail("请选择所属行业");
        }
        if (child(industry, r.str("catId")) == null) {
            return fail("请选择所属类别");
        }
        double full = money(r.str("allMoney"));
        double reduce = money(r.str("reduceMoney"));
        if (full < 0 || reduce < 0 || reduce > full) {
            return fail("折扣金额不能大于满减金额");
        }
        shop.addProperty("category_id", Integer.parseInt(r.str("parentId")));
        shop.addProperty("category_two_id", Integer.parseInt(r.str("catId")));
        shop.addProperty("business_time", r.str("beginTime") + "-" + r.str("endTime"));
        shop.addProperty("consumption_per_person", r.str("personMoney"));
        shop.addProperty("full_reduc_amount", full);
        shop.addProperty("coupon_amount", reduce);
        shop.addProperty("shop_img", r.str("shopLogo"));
        shop.addProperty("environment_img", r.str("shopPic"));
        return ok("修改成功");
    }

    // ---- goods

    private JsonObject getGoodsList(Request r) {
        List<JsonObject> found = new ArrayList<>();
        String isSale = r.str("isSale");
        String name = r.str("productName");
        for (JsonObject goods : rows("goods")) {
            if (goods.get("shop_id").getAsString().equals(r.str("shopId"))
                    && (isSale.isEmpty() || goods.get("is_sale").getAsString().equals(isSale))
                    && goods.get("product_name").getAsString().contains(name)) {
                JsonObject row = new JsonObject();
                row.add("id", goods.get("id"));
                row.add("product_name", goods.get("product_name"));
                row.add("img_url", goods.get("img_url"));
                row.add("is_sale", goods.get("is_sale"));
                row.addProperty("counts", goods.getAsJsonArray("specs").size());
                found.add(0, row);
            }
        }
        return ok(page(found, r.integer("page")));
    }

    private JsonObject upDownGoods(Request r) {
        JsonObject goods = byId("goods", r.str("goodsId"));
        int isSale = r.integer("isSale");
        if (goods == null) {
            return fail("商品不存在");
        }
        if (isSale == 1 && goods.getAsJsonArray("specs").size() == 0) {
            return fail("请先添加商品规格");
        }
        goods.addProperty("is_sale", isSale == 1 ? 1 : 0);
        return ok(isSale == 1 ? "上架成功" : "下架成功");
    }

    private JsonObject addUpdateShopCat(Request r) {
        String name = r.str("catName");
        if (name.isEmpty()) {
            return fail("请填写分类名称");
        }
        if (byId("shops", r.str("shopId")) == null) {
            return fail("店铺不存在");
        }
        JsonObject category;
        if (r.str("goodsCatId").isEmpty()) {
            category = new JsonObject();
            category.addProperty("id", nextId("goods_categories"));
            category.addProperty("shop_id", r.integer("shopId"));
            state.getAsJsonArray("goods_categories").add(category);
        } else {
            category = byId("goods_categories", r.str("goodsCatId"));
            if (category == null) {
                return fail("分类不存在");
            }
        }
        category.addProperty("product_category_name", name);
        return ok(category.get("id").getAsString());
    }

    private JsonObject getGoodsDetail(Request r) {
        JsonObject goods = byId("goods", r.str("goodsId"));
        if (goods == null) {
            return fail("商品不存在");
        }
        JsonObject detail = new JsonObject();
        detail.add("productId", goods.get("id"));
        detail.add("categoryId", goods.get("category_id"));
        detail.add("productName", goods.get("product_name"));
        detail.add("productDetail", goods.get("product_detail"));
        detail.add("shopId", goods.get("shop_id"));
        detail.add("imgUrl", goods.get("img_url"));
        JsonArray specs = new JsonArray();
        for (JsonElement spec : goods.getAsJsonArray("specs")) {
            JsonObject row = new JsonObject();
            row.add("productId", goods.get("id"));
            row.add("productFormatName", spec.getAsJsonObject().get("name"));
            row.add("productPrice", spec.getAsJsonObject().get("price"));
            specs.add(row);
        }
        detail.add("shopProductFormatList", specs);
        return ok(detail);
    }

    private JsonObject submitUpdateGoodsInfo(Request r) {
        if (byId("goods_categories", r.str("goodsCatId")) == null) {
            return fail("请选择商品分类");
        }
        if (r.str("goodsName").isEmpty() || r.str("imgList").isEmpty()) {
            return fail("请填写商品名称并上传图片");
        }
        JsonObject goods;
        if (r.str("goodsId").isEmpty()) {
            goods = new JsonObject();
            goods.addProperty("id", nextId("goods"));
            goods.addProperty("shop_id", r.integer("shopId"));
            goods.addProperty("is_sale", 0);
            goods.add("specs", new JsonArray());
            state.getAsJsonArray("goods").add(goods);
        } else {
            goods = byId("goods", r.str("goodsId"));
            if (goods == null) {
                return fail("商品不存在");
            }
        }
        goods.addProperty("category_id", r.integer("goodsCatId"));
        goods.addProperty("product_name", r.str("goodsName"));
        goods.addProperty("product_detail", r.str("goodsDetail"));
        goods.addProperty("img_url", r.str("imgList"));
        return ok(goods.get("id").getAsString());
    }

    private JsonObject addUpdateGoodsPF(Request r) {
        JsonObject goods = byId("goods", r.str("goodsId"));
        if (goods == null) {
            return fail("商品不存在");
        }
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) {
            return fail("请添加商品规格和价格");
        }
        JsonArray specs = new JsonArray();
        for (JsonElement posted : r.json.getAsJsonArray()) {
            JsonObject spec = new JsonObject();
            spec.add("name", posted.getAsJsonObject().get("productFormatName"));
            spec.addProperty("price", money(posted.getAsJsonObject().get("productPrice").getAsString()));
            specs.add(spec);
        }
        goods.add("specs", specs);
        return ok("上传成功");
    }

    private JsonObject getShopGoodsList(Request r) {
        JsonArray menu = new JsonArray();
        for (JsonObject category : rows("goods_categories")) {
            if (!category.get("shop_id").getAsString().equals(r.str("shopId"))) {
                continue;
            }
            JsonArray products = new JsonArray();
            for (JsonObject goods : rows("goods")) {
                if (goods.get("category_id").getAsString().equals(category.get("id").getAsString())
                        && goods.get("is_sale").getAsInt() == 1) {
                    double lowest = Double.MAX_VALUE;
                    for (JsonElement spec : goods.getAsJsonArray("specs")) {
                        lowest = Math.min(lowest, spec.getAsJsonObject().get("price").getAsDouble());
                    }
                    JsonObject product = new JsonObject();
                    product.add("product_name", goods.get("product_name"));
                    product.add("product_detail", goods.get("product_detail"));
                    product.addProperty("product_price", lowest);
                    product.add("img_url", goods.get("img_url"));
                    products.add(product);
                }
            }
            if (products.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("productCategoryName", category.get("product_category_name"));
                group.add("productList", products);
                menu.add(group);
            }
        }
        return ok(menu);
    }

    // ---- orders

    private JsonObject getShopOrders(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : rows("orders")) {
            if (order.get("shop_id").getAsString().equals(r.str("merId"))
                    && order.get("order_receive").getAsString().equals(r.str("orderType"))) {
                JsonObject row = order.deepCopy();
                row.remove("lines");
                row.add("oredr_code", order.get("order_code"));
                found.add(0, row);
            }
        }
        return ok(page(found, r.integer("page")));
    }

    private JsonObject getOrderDetailInfo(Request r) {
        JsonObject order = byId("orders", r.str("orderId"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonArray products = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject l = line.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.add("productName", l.get("product_name"));
            product.add("productPrice", l.get("product_price"));
            product.add("productNum", l.get("product_num"));
            product.add("formatName", l.get("format_name"));
            product.add("imgUrl", l.get("img_url"));
            products.add(product);
        }
        JsonObject shopOrder = order.deepCopy();
        shopOrder.remove("lines");
        JsonObject detail = new JsonObject();
        detail.add("shopProduct", products);
        detail.add("couponAmount", order.get("coupon_amount"));
        detail.add("shopOrder", shopOrder);
        return ok(detail);
    }

    // ---- promotion and payment

    private static JsonArray notDeleted(JsonArray offers) {
        JsonArray kept = new JsonArray();
        for (JsonElement offer : offers) {
            if (offer.getAsJsonObject().get("is_delete").getAsInt() == 0) {
                kept.add(offer);
            }
        }
        return kept;
    }

    private JsonObject promote(String id) {
        JsonObject promotes = state.getAsJsonObject("promotes");
        List<JsonObject> all = new ArrayList<>();
        all.add(promotes.getAsJsonObject("twoCodePromote"));
        for (String list : new String[]{"browsePromote", "carPromote"}) {
            for (JsonElement offer : promotes.getAsJsonArray(list)) {
                all.add(offer.getAsJsonObject());
            }
        }
        for (JsonObject offer : all) {
            if (offer.get("id").getAsString().equals(id) && offer.get("is_delete").getAsInt() == 0) {
                return offer;
            }
        }
        return null;
    }

    /** Prices the order from the catalogue; balance pays at once, Alipay and WeChat Pay leave it pending. */
    private JsonObject buyPromotion(Request r, String method) {
        JsonObject shop = byId("shops", r.str("shopId"));
        JsonObject offer = promote(r.str("promoteId"));
        if (shop == null || offer == null) {
            return fail("推广不存在");
        }
        int num;
        try {
            num = r.integer("orderNum");
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            return fail("购买数量有误");
        }
        double total = cents(offer.get("promote_price").getAsDouble() * num);
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId("promote_orders"));
        order.add("shop_id", shop.get("id"));
        order.add("promote_id", offer.get("id"));
        order.add("promote_name", offer.get("promote_name"));
        order.add("promote_type", offer.get("promote_type"));
        order.add("promote_price", offer.get("promote_price"));
        order.addProperty("order_price", total);
        order.addProperty("order_num", num);
        order.addProperty("begin_time", r.str("beginTime"));
        order.addProperty("end_time", r.str("endTime"));
        order.addProperty("pay_method", method);
        order.addProperty("create_time", now());
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id").getAsString();
        order.addProperty("trade_no", tradeNo);
        JsonObject config = state.getAsJsonObject("config");
        if (method.equals("balance")) {
            double balance = shop.get("shop_balance").getAsDouble();
            if (balance < total) {
                return fail("当前菜金不足");
            }
            shop.addProperty("shop_balance", cents(balance - total));
            addDetail("balance_details", shop, "detail_type", 2, "detail_title", "推广支出：" + offer.get("promote_name").getAsString(),
                    new JsonPrimitive(String.format("-%.2f", total)));
            order.addProperty("status", "paid");
            state.getAsJsonArray("promote_orders").add(order);
            applyPromotion(shop, offer, num, r.str("beginTime"), r.str("endTime"));
            return ok("购买成功");
        }
        order.addProperty("status", "pending");
        state.getAsJsonArray("promote_orders").add(order);
        if (method.equals("ali")) {
            String bizContent = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + String.format("%.2f", total)
                    + "\",\"subject\":\"" + offer.get("promote_name").getAsString() + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // The sign added below is a lowercase MD5 hex digest of this unsigned string. Alipay,
            // for sign_type=RSA2, expects an RSA SHA-256 signature in Base64. Alipay's order
            // strings also carry URL-encoded values, which this one does not.
            String unsigned = "app_id=" + config.get("alipay_app_id").getAsString() + "&biz_content=" + bizContent
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
            return ok(unsigned + "&sign=" + md5(unsigned));
        }
        JsonObject pay = new JsonObject();
        pay.add("appid", config.get("wx_app_id"));
        pay.add("partnerid", config.get("wx_partner_id"));
        // The prepay id here is built from the trade number. In WeChat Pay it is issued by the
        // unified order call.
        pay.addProperty("prepayid", "wx" + tradeNo);
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the uppercased MD5 of the five values joined with nothing between them.
        // WeChat Pay signs the sorted key=value pairs joined by & with the merchant key appended.
        // Its app payment request also carries a package field, which this object does not have.
        pay.addProperty("sign", md5(pay.get("appid").getAsString() + pay.get("partnerid").getAsString()
                + pay.get("prepayid").getAsString() + pay.get("noncestr").getAsString() + pay.get("timestamp").getAsString()).toUpperCase());
        return ok(pay);
    }

    /** Browse promotion: hours of promotion; poster car: car tickets; the two-code offer only counts. */
    private static void applyPromotion(JsonObject shop, JsonObject offer, int num, String begin, String end) {
        int type = offer.get("promote_type").getAsInt();
        if (type == 1) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long hours = 0;
            try {
                hours = Math.max(0, (format.parse(end).getTime() - format.parse(begin).getTime()) / 3600000);
            } catch (ParseException e) {
                // no window given: no hours
            }
            shop.addProperty("is_promote", 1);
            shop.addProperty("residue_day", shop.get("residue_day").getAsLong() + hours);
        } else if (type == 2) {
            shop.addProperty("owner_coupons", shop.get("owner_coupons").getAsInt() + num);
        }
    }

    // ---- balance, cards, password, rebates

    private JsonObject addBankCard(Request r) {
        JsonObject shop = byId("shops", r.str("userId"));
        String account = r.str("bankAccount");
        if (shop == null) {
            return fail("商户不存在");
        }
        if (r.str("bankName").isEmpty() || r.str("holderName").isEmpty() || r.str("branchName").isEmpty()) {
            return fail("请填写完整的银行卡信息");
        }
        if (!account.matches("\\d{12,}")) {
            return fail("请填写至少12位以上的银行卡号");
        }
        for (JsonElement card : mine("bank_cards", r.str("userId"))) {
            if (card.getAsJsonObject().get("bank_account").getAsString().equals(account)) {
                return fail("该银行卡已添加");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", nextId("bank_cards"));
        card.add("shop_id", shop.get("id"));
        card.addProperty("bank_name", r.str("bankName"));
        card.addProperty("bank_account", account);
        card.addProperty("holder_name", r.str("holderName"));
        card.addProperty("branch_name", r.str("branchName"));
        state.getAsJsonArray("bank_cards").add(card);
        return ok("添加成功");
    }

    private JsonObject applyBalance(Request r) {
        JsonObject shop = byId("shops", r.str("userId"));
        if (shop == null) {
            return fail("商户不存在");
        }
        String password = shop.get("withdraw_password").getAsString();
        if (password.isEmpty()) {
            return fail("请先设置提现密码");
        }
        if (!password.equals(hash(r.str("txPwd")))) {
            return fail("提现密码错误");
        }
        JsonObject card = byId("bank_cards", r.str("bankCardId"));
        if (card == null || !card.get("shop_id").getAsString().equals(shop.get("id").getAsString())) {
            return fail("请选择提现银行卡");
        }
        double amount = money(r.str("amount"));
        double balance = shop.get("shop_balance").getAsDouble();
        if (amount <= 0) {
            return fail("提现金额必须大于0");
        }
        if (amount > balance) {
            return fail("当前可提现金额不足");
        }
        shop.addProperty("shop_balance", cents(balance - amount));
        String when = r.integer("timeType") == 0 ? "立即到账" : "次日到账";
        addDetail("balance_details", shop, "detail_type", 1, "detail_title", "小金库提现（" + when + "）",
                new JsonPrimitive(String.format("-%.2f", amount)));
        return ok("申请成功");
    }

    private JsonObject addChangeTXPwd(Request r) {
        JsonObject shop = byId("shops", r.str("userId"));
        if (shop == null) {
            return fail("商户不存在");
        }
        String newPwd = r.str("newPwd");
        if (newPwd.isEmpty()) {
            return fail("请输入新的密码");
        }
        if (!newPwd.equals(r.str("againPwd"))) {
            return fail("两次填写密码不一致");
        }
        String old = shop.get("withdraw_password").getAsString();
        if (!old.isEmpty() && !old.equals(hash(r.str("oldPwd")))) {
            return fail("原密码错误");
        }
        shop.addProperty("withdraw_password", hash(newPwd));
        return ok("设置成功");
    }

    private JsonObject gotoBalance(Request r) {
        JsonObject shop = byId("shops", r.str("userId"));
        if (shop == null) {
            return fail("商户不存在");
        }
        double money = money(r.str("money"));
        double bonus = shop.get("shop_bonus").getAsDouble();
        if (money <= 0) {
            return fail("转出金额必须大于0");
        }
        if (money > bonus) {
            return fail("转出红利大于可转金额");
        }
        shop.addProperty("shop_bonus", cents(bonus - money));
        shop.addProperty("shop_balance", cents(shop.get("shop_balance").getAsDouble() + money));
        addDetail("bonus_details", shop, "balance_type", 2, "balance_type_name", "红利转出", new JsonPrimitive(-money));
        addDetail("balance_details", shop, "detail_type", 0, "detail_title", "红利转入",
                new JsonPrimitive(String.format("+%.2f", money)));
        return ok("转出成功");
    }

    private void addDetail(String list, JsonObject shop, String typeKey, int type, String titleKey, String title, JsonPrimitive price) {
        JsonObject row = new JsonObject();
        row.add("shop_id", shop.get("id"));
        row.addProperty(typeKey, type);
        row.addProperty(titleKey, title);
        row.add("balance_price", price);
        row.addProperty("create_time", now());
        state.getAsJsonArray(list).add(row);
    }

    // ---- helpers

    private List<JsonObject> rows(String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : state.getAsJsonArray(list)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private JsonObject byId(String list, String id) {
        for (JsonObject row : rows(list)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    private JsonArray mine(String list, String shopId) {
        JsonArray mine = new JsonArray();
        for (JsonObject row : rows(list)) {
            if (row.get("shop_id").getAsString().equals(shopId)) {
                mine.add(row);
            }
        }
        return mine;
    }

    private JsonObject shopByPhone(String phone) {
        for (JsonObject shop : rows("shops")) {
            if (shop.get("shop_phone").getAsString().equals(phone)) {
                return shop;
            }
        }
        return null;
    }

    private int nextId(String list) {
        int max = 0;
        for (JsonObject row : rows(list)) {
            max = Math.max(max, row.get("id").getAsInt());
        }
        return max + 1;
    }

    private static List<JsonObject> newestFirst(JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            list.add(0, row.getAsJsonObject());
        }
        return list;
    }

    /** Page numbers start at 1; a page past the end has no rows. */
    private static JsonObject page(List<JsonObject> all, int page) {
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < all.size() && i < page * PAGE_SIZE; i++) {
            rows.add(all.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.addProperty("total", all.size());
        paged.add("rows", rows);
        return paged;
    }

    private static double money(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Money is kept to the cent. */
    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String hash(String password) {
        return digest("SHA-256", password).toString(16);
    }

    private static String md5(String text) {
        return String.format("%032x", digest("MD5", text));
    }

    private static BigInteger digest(String algorithm, String text) {
        try {
            return new BigInteger(1, MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "ok");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(String.valueOf(data)));
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        answer.addProperty("data", message);
        return answer;
    }
}
