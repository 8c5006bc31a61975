/*
 * Singleton client whose request methods each make one post call: an apiId the listener branches
 * on, an action name, the type the reply is parsed into, then alternating key and value pairs.
 * Replies pass through onResult, which returns them unchanged except a successful SignIn; that one
 * is merged into the one cached UserData, whose saruNum becomes the base engine's account. Only
 * obtainMessage reads the cached user. listOf supplies full generic types for list replies.
 */
package com.ixnezo.shoushua.net;

import com.google.gson.reflect.TypeToken;
import com.ixnezo.shoushua.data.AuthData;
import com.ixnezo.shoushua.data.BankEntity;
import com.ixnezo.shoushua.data.BillingDetails;
import com.ixnezo.shoushua.data.BranchData;
import com.ixnezo.shoushua.data.CameraCard;
import com.ixnezo.shoushua.data.CashDetailsData;
import com.ixnezo.shoushua.data.CashFeeData;
import com.ixnezo.shoushua.data.ChoosePayListData;
import com.ixnezo.shoushua.data.CityData;
import com.ixnezo.shoushua.data.FacePayData;
import com.ixnezo.shoushua.data.HelpData;
import com.ixnezo.shoushua.data.HomeMessageData;
import com.ixnezo.shoushua.data.IndustryNewsData;
import com.ixnezo.shoushua.data.KehuData;
import com.ixnezo.shoushua.data.LeverUpdate;
import com.ixnezo.shoushua.data.MainBannerData;
import com.ixnezo.shoushua.data.MainPosData;
import com.ixnezo.shoushua.data.MessageCountData;
import com.ixnezo.shoushua.data.MessageData;
import com.ixnezo.shoushua.data.MoreInfo;
import com.ixnezo.shoushua.data.MyInfo;
import com.ixnezo.shoushua.data.MyProfite2Data;
import com.ixnezo.shoushua.data.MyProfiteData;
import com.ixnezo.shoushua.data.MyProfiteListData;
import com.ixnezo.shoushua.data.Mycustomer;
import com.ixnezo.shoushua.data.NewRateData;
import com.ixnezo.shoushua.data.NoCardCheckData;
import com.ixnezo.shoushua.data.NoCardInfo;
import com.ixnezo.shoushua.data.ProfiteData;
import com.ixnezo.shoushua.data.ProfiteFenxiData;
import com.ixnezo.shoushua.data.PromotionData;
import com.ixnezo.shoushua.data.ProvinceData;
import com.ixnezo.shoushua.data.UpdataInfoData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.YeJiData;
import com.ixnezo.shoushua.data.YeJiProductData;
import com.ixnezo.shoushua.data.YeJiProductDayData;
import com.ixnezo.shoushua.data.YeJiProductDetailsData;
import com.ixnezo.shoushua.data.YeJiTradeData;
import com.ixnezo.shoushua.data.YeJiTradeDayData;
import com.ixnezo.shoushua.data.ZhiHnagData;
import com.ixnezo.shoushua.data.parsing;
import com.velvovik.library.HttpEngine;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;

import myapplication.activity.ItemEntity;

/**
 * 手刷接口：每个方法 POST 到同名 action（queryWaterBill 为 BankCardConsumerWater），结果交给 l 的 apiId 分支
 */
public class HandBrushHttpEngine extends HttpEngine {

    /**
     * Cached signed-in user. The first successful SignIn sets it, later ones update it in place
     * through copyFields, so once set the reference never changes; it is null until then, and
     * nothing shown resets it.
     */
    private UserData mUserData;

    /**
     * Private so instances come only from getInstance.
     */
    private HandBrushHttpEngine() {
    }

    /**
     * Uses the base class's shared static sInstance: if it is null or an engine of another type,
     * it is replaced by a new HandBrushHttpEngine, so one engine type at a time holds the slot.
     * synchronized stops two concurrent first calls from creating two instances.
     */
    public static synchronized HandBrushHttpEngine getInstance() {
        if (!(sInstance instanceof HandBrushHttpEngine)) {
            sInstance = new HandBrushHttpEngine();
        }
        return (HandBrushHttpEngine) sInstance;
    }

    /** 最近一次登录成功（resultCode 0）的用户，未登录为 null */
    public UserData getUserData() {
        return mUserData;
    }

    /**
     * Override of the base engine's hook, given an action name and its parsed reply. Only a SignIn
     * reply that is a UserData with result code 0 is taken over, and the cached instance is
     * returned in its place, so each successful sign-in hands out the same object. Failed
     * sign-ins, regist and every other action return result as it came, leaving mUserData as it
     * was.
     */
    @Override
    protected Object onResult(String action, Object result) {
        if ("SignIn".equals(action) && result instanceof UserData && ((UserData) result).getResultCode() == 0) {
            if (mUserData == null) {
                mUserData = (UserData) result;
            } else {
                // 原地更新，已持有 getUserData() 引用的界面也能看到新状态
                copyFields(result, mUserData);
            }
            // Runs on both branches so the account follows the latest sign-in, e.g. signing in as
            // another user switches it to that user's saruNum.
            setAccount(mUserData.getSaruNum());
            return mUserData;
        }
        return result;
    }

    /**
     * Copies each non-static field, private ones included, walking from the runtime class of from
     * up through its superclasses until Object, so inherited fields come across too. Object values
     * are copied by reference, so lists in the new reply become shared with to. to must be an
     * instance of every class walked, or Field.set throws IllegalArgumentException, which is not
     * caught here.
     */
    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields belong to the class, not the instance, so they are left alone.
                if (!Modifier.isStatic(f.getModifiers())) {
                    try {
                        // The fields are private; without this, get and set throw
                        // IllegalAccessException.
                        f.setAccessible(true);
                        f.set(to, f.get(from));
                    } catch (IllegalAccessException e) {
                        // 不会发生：已 setAccessible
                    }
                }
            }
        }
    }

    /**
     * Builds a full generic Type, since ArrayList.class alone carries no element type; e.g.
     * listOf(BankEntity.class) gives ArrayList<BankEntity>, so each element can be parsed as
     * BankEntity.
     */
    private static Type listOf(Class<?> c) {
        return TypeToken.getParameterized(ArrayList.class, c).getType();
    }

    /**
     * The only action onResult takes over, so a successful reply reaches the listener as the
     * cached mUserData and also sets the base engine's account.
     */
    public void SignIn(DataListener l, String phone, String password, String brand) {
        post(l, 3, "SignIn", UserData.class, "phone", phone, "password", password, "brand", brand);
    }

    /**
     * Also parsed as UserData, but the action is not SignIn, so a successful registration neither
     * fills mUserData nor sets the account.
     */
    public void regist(DataListener l, String phone, String password, String recommendPhone, String authCode, String brand) {
        post(l, 4, "regist", UserData.class, "phone", phone, "password", password, "recommendPhone", recommendPhone,
                "authCode", authCode, "brand", brand);
    }

    /**
     * Sends no key/value pairs; the reply is a list of BankEntity.
     */
    public void getBanks(DataListener l) {
        post(l, 5, "getBanks", listOf(BankEntity.class));
    }

    /**
     * UserData also serves as the reply type for resetPass, modifyPassword, lirunsubmit and other
     * write actions below.
     */
    public void obtainAuthCode(DataListener l, String phone, String type, String brand) {
        post(l, 14, "obtainAuthCode", UserData.class, "phone", phone, "type", type, "brand", brand);
    }

    public void resetPass(DataListener l, String phone, String password, String confirmPassword, String authCode) {
        post(l, 16, "resetPass", UserData.class, "phone", phone, "password", password, "confirmPassword", confirmPassword,
                "authCode", authCode);
    }

    /**
     * Takes saruLruid as a parameter instead of reading mUserData, so the caller supplies the id.
     */
    public void modifyPassword(DataListener l, String saruLruid, String oldPass, String newPass, String brand) {
        post(l, 10, "modifyPassword", UserData.class, "saruLruid", saruLruid, "oldPass", oldPass, "newPass", newPass,
                "brand", brand);
    }

    /**
     * Reply is a list of BranchData for the given keyword and bank id.
     */
    public void searchBank(DataListener l, String keyWord, String bankId) {
        post(l, 12, "searchBank", listOf(BranchData.class), "keyWord", keyWord, "bankId", bankId);
    }

    /**
     * Reads the id from the cached user instead of a parameter; before any successful SignIn it
     * sends an empty saruLruid rather than failing. Paging keys are page and pageSize, not the
     * page and count used by most other calls.
     */
    public void obtainMessage(DataListener l, int page, int pageSize) {
        post(l, 23, "obtainMessage", listOf(MessageData.class), "saruLruid", mUserData == null ? "" : mUserData.getSaruNum(),
                "page", page, "pageSize", pageSize);
    }

    /**
     * Both water-bill calls share the parsing reply type and the same keys; only action and apiId
     * differ, so a listener tells them apart by 42 versus 8.
     */
    public void queryWaterBill(DataListener l, String saruLruid, int page, int count) {
        post(l, 42, "BankCardConsumerWater", parsing.class, "saruLruid", saruLruid, "page", page, "count", count);
    }

    public void queryWaterBill1(DataListener l, String saruLruid, int page, int count) {
        post(l, 8, "queryWaterBill1", parsing.class, "saruLruid", saruLruid, "page", page, "count", count);
    }

    public void queryProvince(DataListener l) {
        post(l, 28, "queryProvince", listOf(ProvinceData.class));
    }

    /**
     * The province id goes out as a String; the reply is a list of CityData.
     */
    public void queryCity(DataListener l, String provinceId) {
        post(l, 29, "queryCity", listOf(CityData.class), "provinceId", provinceId);
    }

    public void leverupdate(DataListener l, String saruLruid, String customerLevel) {
        post(l, 35, "leverupdate", LeverUpdate.class, "saruLruid", saruLruid, "customerLevel", customerLevel);
    }

    /**
     * The parameter is named saru but is sent under the key saruLruid, as in weChatFacePay,
     * qqFacePay and rpgrade.
     */
    public void mycustomer(DataListener l, String saru) {
        post(l, 36, "mycustomer", Mycustomer.class, "saruLruid", saru);
    }

    public void profitedetail(DataListener l, String saruLruid, String type) {
        post(l, 37, "profitedetail", MyProfiteData.class, "saruLruid", saruLruid, "type", type);
    }

    public void myinfo(DataListener l, String saruLruid) {
        post(l, 38, "myinfo", MyInfo.class, "saruLruid", saruLruid);
    }

    /**
     * money is sent as a String, so formatting the amount is left to the caller.
     */
    public void lirunsubmit(DataListener l, String saruLruid, String money, String customerType) {
        post(l, 39, "lirunsubmit", UserData.class, "saruLruid", saruLruid, "money", money, "customerType", customerType);
    }

    // 47 与 109 由同一分支处理（MyCustomerItemActivity），取 mykehuitem = 47，mykehuitem_fenxi = 109
    public void mykehuitem(DataListener l, String phone, String state) {
        post(l, 47, "mykehuitem", KehuData.class, "phone", phone, "state", state);
    }

    /**
     * Same reply type as mykehuitem but different keys: saruLruid and type here, phone and state
     * there.
     */
    public void mykehuitem_fenxi(DataListener l, String saruLruid, String type) {
        post(l, 109, "mykehuitem_fenxi", KehuData.class, "saruLruid", saruLruid, "type", type);
    }

    public void getcardinfo(DataListener l, String saruLruid, String type) {
        post(l, 48, "getcardinfo", listOf(NoCardInfo.class), "saruLruid", saruLruid, "type", type);
    }

    /**
     * Every card field is forwarded as a String in one request with no checks here; the reply is
     * read as UserData.
     */
    public void insertcardinfo(DataListener l, String saruLruid, String cardType, String phone, String cvv2, String cardNo,
                               String expDate, String bankId, String name, String idCardNo) {
        post(l, 49, "insertcardinfo", UserData.class, "saruLruid", saruLruid, "cardType", cardType, "phone", phone,
                "cvv2", cvv2, "cardNo", cardNo, "expDate", expDate, "bankId", bankId, "name", name, "idCardNo", idCardNo);
    }

    /**
     * The only card call keyed by cardId alone; no saruLruid is sent.
     */
    public void deletecardinfo(DataListener l, String cardId) {
        post(l, 50, "deletecardinfo", UserData.class, "cardId", cardId);
    }

    public void lirunxiangqing(DataListener l, String type1, String order, String saruLruid, String saleType) {
        post(l, 51, "lirunxiangqing", ProfiteData.class, "type1", type1, "order", order, "saruLruid", saruLruid,
                "saleType", saleType);
    }

    public void consumerdetail(DataListener l, String order, String type) {
        post(l, 52, "consumerdetail", BillingDetails.class, "order", order, "type", type);
    }

    /**
     * Reply is UpdataInfoData, whose result code is text, so callers test it differently from
     * replies read through an integer getResultCode.
     */
    public void updataInfo(DataListener l, String cityId, String provinceId, String eName, String bankId, String bankName,
                           String saruLruid, String bankNum) {
        post(l, 60, "updataInfo", UpdataInfoData.class, "cityId", cityId, "provinceId", provinceId, "eName", eName,
                "bankId", bankId, "bankName", bankName, "saruLruid", saruLruid, "bankNum", bankNum);
    }

    /**
     * Amount, card number, cvn2 and expiry all go out as Strings together with location and
     * address; the reply type NoCardCheckData is shared with nocardGetVersionCode.
     */
    public void noCardCommitPay(DataListener l, String saruLruid, String transAmt, String acctNo, String phoneNo, String cvn2,
                                String customerName, String expDate, String type, String location, String address,
                                String idCardNo, String soId) {
        post(l, 17, "noCardCommitPay", NoCardCheckData.class, "saruLruid", saruLruid, "transAmt", transAmt, "acctNo", acctNo,
                "phoneNo", phoneNo, "cvn2", cvn2, "customerName", customerName, "expDate", expDate, "type", type,
                "location", location, "address", address, "idCardNo", idCardNo, "soId", soId);
    }

    /**
     * Sends the same card fields as noCardCommitPay plus orderNo and verifyCode, but not soId,
     * location or address.
     */
    public void nocardGetVersionCode(DataListener l, String saruLruid, String transAmt, String type, String phoneNo,
                                     String customerName, String acctNo, String cvn2, String expDate, String orderNo,
                                     String verifyCode, String idCardNo) {
        post(l, 62, "nocardGetVersionCode", NoCardCheckData.class, "saruLruid", saruLruid, "transAmt", transAmt, "type", type,
                "phoneNo", phoneNo, "customerName", customerName, "acctNo", acctNo, "cvn2", cvn2, "expDate", expDate,
                "orderNo", orderNo, "verifyCode", verifyCode, "idCardNo", idCardNo);
    }

    public void authInfo(DataListener l, String saruLruid, String phone, String cardNum, String accountName, String idCard,
                         String bankNum, String zhihang) {
        post(l, 63, "authInfo", AuthData.class, "saruLruid", saruLruid, "phone", phone, "cardNum", cardNum,
                "accountName", accountName, "idCard", idCard, "bankNum", bankNum, "zhihang", zhihang);
    }

    public void authImg(DataListener l, String saruLruid, String extra, String image) {
        post(l, 64, "authImg", AuthData.class, "saruLruid", saruLruid, "extra", extra, "image", image);
    }

    // 调用方（AccountAuthActivity）不处理结果，apiId 66 无分支
    public void checkAuth(DataListener l, String saruLruid) {
        post(l, 66, "checkAuth", AuthData.class, "saruLruid", saruLruid);
    }

    public void customerHelp(DataListener l) {
        post(l, 65, "customerHelp", listOf(HelpData.class));
    }

    public void cashFeelist(DataListener l, String money, String type, String saruLruid) {
        post(l, 67, "cashFeelist", CashFeeData.class, "money", money, "type", type, "saruLruid", saruLruid);
    }

    public void zhihangInfo(DataListener l, String cardNum) {
        post(l, 69, "zhihangInfo", ZhiHnagData.class, "cardNum", cardNum);
    }

    public void fuwu(DataListener l, String saruLruid) {
        post(l, 70, "fuwu", MoreInfo.class, "saruLruid", saruLruid);
    }

    /**
     * Paged by page and count plus a type; home_message_count reuses the same HomeMessageData list
     * type with only saruLruid.
     */
    public void home_message(DataListener l, String saruLruid, int page, int count, String type) {
        post(l, 71, "home_message", listOf(HomeMessageData.class), "saruLruid", saruLruid, "page", page, "count", count,
                "type", type);
    }

    public void message_readAll(DataListener l, String saruLruid, String type) {
        post(l, 74, "message_readAll", MessageCountData.class, "saruLruid", saruLruid, "type", type);
    }

    public void promotion(DataListener l, String saruLruid) {
        post(l, 75, "promotion", PromotionData.class, "saruLruid", saruLruid);
    }

    // 76/77 按语义：onCreate 查询状态（应答为 JSON 字符串 "0" 关 / "1" 开），点击切换
    public void push_state(DataListener l, String saruLruid) {
        post(l, 76, "push_state", String.class, "saruLruid", saruLruid);
    }

    public void push_on_off(DataListener l, String saruLruid) {
        post(l, 77, "push_on_off", UserData.class, "saruLruid", saruLruid);
    }

    /**
     * The three face-pay calls send identical keys and share FacePayData; only action and apiId
     * (20, 21, 78) differ.
     */
    public void weChatFacePay(DataListener l, String amount, String saru, String flag) {
        post(l, 20, "weChatFacePay", FacePayData.class, "amount", amount, "saruLruid", saru, "flag", flag);
    }

    public void aliFacePay(DataListener l, String amount, String saruLruid, String flag) {
        post(l, 21, "aliFacePay", FacePayData.class, "amount", amount, "saruLruid", saruLruid, "flag", flag);
    }

    public void qqFacePay(DataListener l, String amount, String saru, String flag) {
        post(l, 78, "qqFacePay", FacePayData.class, "amount", amount, "saruLruid", saru, "flag", flag);
    }

    public void nocard_state(DataListener l, String saruLruid) {
        post(l, 79, "nocard_state", UserData.class, "saruLruid", saruLruid);
    }

    // 80 或 100：NoCardChooseActivity 两者同样处理，NoCardInputActivity 的 80 分支最具体，取 80
    public void nocard_h5(DataListener l, String transUrl, String amount, String saruLruid, String channelNo, String cardNo,
                          String expDate, String cvv, String phone) {
        post(l, 80, "nocard_h5", FacePayData.class, "transUrl", transUrl, "amount", amount, "saruLruid", saruLruid,
                "channelNo", channelNo, "cardNo", cardNo, "expDate", expDate, "cvv", cvv, "phone", phone);
    }

    /**
     * camera_idcard and camera_card send the same keys and share CameraCard; apiId 82 versus 83
     * separates their replies.
     */
    public void camera_idcard(DataListener l, String saruLruid, String image) {
        post(l, 82, "camera_idcard", CameraCard.class, "saruLruid", saruLruid, "image", image);
    }

    public void camera_card(DataListener l, String saruLruid, String image) {
        post(l, 83, "camera_card", CameraCard.class, "saruLruid", saruLruid, "image", image);
    }

    /**
     * Eight String fields besides saruLruid go out as given; the reply is read as UserData.
     */
    public void auth_merchant_info(DataListener l, String saruLruid, String nameMore, String nameLess, String number,
                                   String address, String type, String cardNum, String bankInfo, String bankNum) {
        post(l, 84, "auth_merchant_info", UserData.class, "saruLruid", saruLruid, "nameMore", nameMore, "nameLess", nameLess,
                "number", number, "address", address, "type", type, "cardNum", cardNum, "bankInfo", bankInfo,
                "bankNum", bankNum);
    }

    public void auth_merchant_camera(DataListener l, String saruLruid, String images) {
        post(l, 85, "auth_merchant_camera", UserData.class, "saruLruid", saruLruid, "images", images);
    }

    public void industry_news(DataListener l) {
        post(l, 86, "industry_news", listOf(IndustryNewsData.class));
    }

    /**
     * Reply elements are ItemEntity from myapplication.activity rather than the data package;
     * paging keys are page and pageSize, as in obtainMessage.
     */
    public void share_wenan(DataListener l, String saruLruid, int page, int pageSize) {
        post(l, 87, "share_wenan", listOf(ItemEntity.class), "saruLruid", saruLruid, "page", page, "pageSize", pageSize);
    }

    /**
     * Sends JSON text built by the caller as the single value of key json, so its structure is set
     * by the caller, not here.
     */
    public void credit_card_info(DataListener l, String json) {
        post(l, 89, "credit_card_info", UserData.class, "json", json);
    }

    public void sms_push(DataListener l, String saruLruid, String phones, String names) {
        post(l, 91, "sms_push", UserData.class, "saruLruid", saruLruid, "phones", phones, "names", names);
    }

    public void choose_pay_list(DataListener l, String saruLruid, String type) {
        post(l, 93, "choose_pay_list", listOf(ChoosePayListData.class), "saruLruid", saruLruid, "type", type);
    }

    public void home_message_count(DataListener l, String saruLruid) {
        post(l, 97, "home_message_count", listOf(HomeMessageData.class), "saruLruid", saruLruid);
    }

    public void myrate(DataListener l, String saruLruid) {
        post(l, 98, "myrate", NewRateData.class, "saruLruid", saruLruid);
    }

    public void main_banner(DataListener l, String saruLruid) {
        post(l, 102, "main_banner", listOf(MainBannerData.class), "saruLruid", saruLruid);
    }

    /**
     * Adds saleType and dateTime to page and count; the reply is one MyProfiteListData object, not
     * a list.
     */
    public void profite_details_list(DataListener l, String saruLruid, String type, String saleType, int page, int count,
                                     String dateTime) {
        post(l, 103, "profite_details_list", MyProfiteListData.class, "saruLruid", saruLruid, "type", type,
                "saleType", saleType, "page", page, "count", count, "dateTime", dateTime);
    }

    public void main_pos(DataListener l, String saruLruid, String type) {
        post(l, 104, "main_pos", listOf(MainPosData.class), "saruLruid", saruLruid, "type", type);
    }

    public void rpgrade(DataListener l, String saru, String level) {
        post(l, 105, "rpgrade", UserData.class, "saruLruid", saru, "level", level);
    }

    /**
     * Reply is a list of ProfiteFenxiData rows, paged by page and count.
     */
    public void profite_fenxi(DataListener l, String saruLruid, String type, int page, int count) {
        post(l, 113, "profite_fenxi", listOf(ProfiteFenxiData.class), "saruLruid", saruLruid, "type", type, "page", page,
                "count", count);
    }

    /**
     * Keys are data and id; the reply is a list of MyProfite2Data entries.
     */
    public void profite2(DataListener l, String data, String id) {
        post(l, 114, "profite2", listOf(MyProfite2Data.class), "data", data, "id", id);
    }

    public void yeji(DataListener l, String saruLruid) {
        post(l, 115, "yeji", YeJiData.class, "saruLruid", saruLruid);
    }

    public void yeji_trade(DataListener l, String saruLruid) {
        post(l, 116, "yeji_trade", YeJiTradeData.class, "saruLruid", saruLruid);
    }

    // 116/117 两分支相同，按 121（日）/122（月）类推：日 = 116，月 = 117
    public void yeji_trade_day(DataListener l, String saruLruid, String month) {
        post(l, 116, "yeji_trade_day", YeJiTradeDayData.class, "saruLruid", saruLruid, "month", month);
    }

    public void yeji_trade_month(DataListener l, String saruLruid, String month) {
        post(l, 117, "yeji_trade_month", YeJiTradeDayData.class, "saruLruid", saruLruid, "month", month);
    }

    public void yeji_myteam_day(DataListener l, String saruLruid, String month) {
        post(l, 118, "yeji_myteam_day", YeJiTradeDayData.class, "saruLruid", saruLruid, "month", month);
    }

    /**
     * Unlike yeji_myteam_day, this parses into YeJiTradeData, not YeJiTradeDayData.
     */
    public void yeji_myteam_month(DataListener l, String saruLruid, String month) {
        post(l, 119, "yeji_myteam_month", YeJiTradeData.class, "saruLruid", saruLruid, "month", month);
    }

    public void yeji_product(DataListener l, String saruLruid) {
        post(l, 120, "yeji_product", YeJiProductData.class, "saruLruid", saruLruid);
    }

    /**
     * The day and month product calls, the myteam pair included, all parse into YeJiProductDayData
     * and send month as a String.
     */
    public void yeji_product_day(DataListener l, String saruLruid, String month) {
        post(l, 121, "yeji_product_day", YeJiProductDayData.class, "saruLruid", saruLruid, "month", month);
    }

    public void yeji_product_month(DataListener l, String saruLruid, String month) {
        post(l, 122, "yeji_product_month", YeJiProductDayData.class, "saruLruid", saruLruid, "month", month);
    }

    // 123/124 两分支相同：日 = 123，月 = 124
    public void yeji_product_myteam_day(DataListener l, String saruLruid, String month) {
        post(l, 123, "yeji_product_myteam_day", YeJiProductDayData.class, "saruLruid", saruLruid, "month", month);
    }

    public void yeji_product_myteam_month(DataListener l, String saruLruid, String month) {
        post(l, 124, "yeji_product_myteam_month", YeJiProductDayData.class, "saruLruid", saruLruid, "month", month);
    }

    // 125/126 两分支相同：日 = 125，月 = 126
    public void yeji_product_details_day(DataListener l, String saruLruid, String month, String loginLruid) {
        post(l, 125, "yeji_product_details_day", YeJiProductDetailsData.class, "saruLruid", saruLruid, "month", month,
                "loginLruid", loginLruid);
    }

    public void yeji_product_details_month(DataListener l, String saruLruid, String month, String loginLruid) {
        post(l, 126, "yeji_product_details_month", YeJiProductDetailsData.class, "saruLruid", saruLruid, "month", month,
                "loginLruid", loginLruid);
    }

    /**
     * Reply is one CashDetailsData object, paged by page and count, with type sent last.
     */
    public void cash_details(DataListener l, String saruLruid, int page, int count, String type) {
        post(l, 127, "cash_details", CashDetailsData.class, "saruLruid", saruLruid, "page", page, "count", count, "type", type);
    }
}
