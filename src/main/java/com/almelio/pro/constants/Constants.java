/*
 * Holds the app's shared compile-time constants: the API base URL and the endpoint URLs built from
 * it, numeric codes for app type, login type, account state, products and match types, and the
 * store product strings. Every field of an interface is implicitly public static final, and each
 * value here is a constant expression. Because of that, other classes copy these values into
 * themselves when they are compiled, so they must be recompiled after any value here changes.
 */
package com.almelio.pro.constants;

public interface Constants {

    /**
     * Ends with a slash because every METHOD_* path below is appended to it without a leading one;
     * dropping the slash would join host and path into broken URLs.
     */
    String API_DOMAIN = "http://api.example/";

    String TAG = "TAG";
    String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * The app-type and login-type codes are separate numbering schemes, so 2 and 1 here do not
     * relate to each other or to the other groups.
     */
    int APP_TYPE_ANDROID = 2;
    int OAUTH_TYPE_GOOGLE = 1;

    int VOLLEY_REQUEST_SECONDS = 15;
    /**
     * Only states 0 and 2 are named, so a state value of 1 matches neither constant when compared
     * against them.
     */
    int ACCOUNT_STATE_ENABLED = 0;
    int ACCOUNT_STATE_BLOCKED = 2;

    /**
     * A plain count of 20 kept as a shared constant.
     */
    int LIST_ITEMS = 20;

    /**
     * The coin ids 1–7 and the VIP ids 8–20 below form one run with no overlap, so a new product
     * id must avoid 1 through 20 to stay distinct.
     */
    int AND_COIN_1 = 1;
    int AND_COIN_2 = 2;
    int AND_COIN_3 = 3;
    int AND_COIN_4 = 4;
    int AND_COIN_5 = 5;
    int AND_COIN_6 = 6;
    int AND_COIN_7 = 7;

    int AND_VIP_1 = 8;
    int AND_VIP_2 = 9;
    int AND_VIP_3 = 10;
    int AND_VIP_HTFT = 11;
    int AND_VIP_CORRECT = 12;
    int AND_VIP_OVER = 13;
    int AND_VIP_MULTI = 14;
    int AND_VIP_SINGLE = 15;
    int AND_VIP_FIXED = 16;
    int AND_VIP_SURE = 17;
    int AND_VIP_LIVE = 18;
    int AND_VIP_MEGA = 19;
    int AND_VIP_PREMIUM = 20;

    /**
     * The numbers in these constant names do not match the numbers inside the strings
     * (AND_COIN_1_SKU holds coin5), so look a product up by its string value, not by its constant
     * name.
     */
    String AND_COIN_1_SKU = "analyst.coin.coin5";
    String AND_COIN_5_SKU = "analyst.coin.coin10";
    String AND_COIN_10_SKU = "analyst.coin.coin40";
    String AND_COIN_20_SKU = "analyst.coin.coin60";
    String AND_COIN_50_SKU = "analyst.coin.coin80";
    String AND_COIN_100_SKU = "analyst.coin.coin100";
    String AND_COIN_999_SKU = "analyst.coin.coin999";

    String AND_VIP_1_SKU = "analyst.vip.yenivip1";
    String AND_VIP_2_SKU = "analyst.vip.yenivip2";
    String AND_VIP_3_SKU = "analyst.vip.yenivip3";

    /**
     * Each of the ten categories from HTFT to PREMIUM has exactly three product strings, suffixed
     * 1 to 3, in the same category order as AND_VIP_HTFT through AND_VIP_PREMIUM.
     */
    String AND_VIP_HTFT_SKU_1 = "analyst.vip.htft1";
    String AND_VIP_HTFT_SKU_2 = "analyst.vip.htft2";
    String AND_VIP_HTFT_SKU_3 = "analyst.vip.htft3";
    String AND_VIP_CORRECT_SKU_1 = "analyst.vip.correct1";
    String AND_VIP_CORRECT_SKU_2 = "analyst.vip.correct2";
    String AND_VIP_CORRECT_SKU_3 = "analyst.vip.correct3";
    String AND_VIP_OVER_SKU_1 = "analyst.vip.over1";
    String AND_VIP_OVER_SKU_2 = "analyst.vip.over2";
    String AND_VIP_OVER_SKU_3 = "analyst.vip.over3";
    String AND_VIP_MULTI_SKU_1 = "analyst.vip.multi1";
    String AND_VIP_MULTI_SKU_2 = "analyst.vip.multi2";
    String AND_VIP_MULTI_SKU_3 = "analyst.vip.multi3";
    String AND_VIP_SINGLE_SKU_1 = "analyst.vip.single1";
    String AND_VIP_SINGLE_SKU_2 = "analyst.vip.single2";
    String AND_VIP_SINGLE_SKU_3 = "analyst.vip.single3";
    String AND_VIP_FIXED_SKU_1 = "analyst.vip.fixed1";
    String AND_VIP_FIXED_SKU_2 = "analyst.vip.fixed2";
    String AND_VIP_FIXED_SKU_3 = "analyst.vip.fixed3";
    String AND_VIP_SURE_SKU_1 = "analyst.vip.sure1";
    String AND_VIP_SURE_SKU_2 = "analyst.vip.sure2";
    String AND_VIP_SURE_SKU_3 = "analyst.vip.sure3";
    String AND_VIP_LIVE_SKU_1 = "analyst.vip.live1";
    String AND_VIP_LIVE_SKU_2 = "analyst.vip.live2";
    String AND_VIP_LIVE_SKU_3 = "analyst.vip.live3";
    String AND_VIP_MEGA_SKU_1 = "analyst.vip.mega1";
    String AND_VIP_MEGA_SKU_2 = "analyst.vip.mega2";
    String AND_VIP_MEGA_SKU_3 = "analyst.vip.mega3";
    String AND_VIP_PREMIUM_SKU_1 = "analyst.vip.premium1";
    String AND_VIP_PREMIUM_SKU_2 = "analyst.vip.premium2";
    String AND_VIP_PREMIUM_SKU_3 = "analyst.vip.premium3";

    /**
     * HTFT to PREMIUM run in the same order as the AND_VIP_* ids and each is 8 lower, for example
     * HTFT is 3 here and 11 there, and PREMIUM is 12 and 20.
     */
    int MATCHTYPE_FREE = 1;
    int MATCHTYPE_PAID = 2;
    int MATCHTYPE_HTFT = 3;
    int MATCHTYPE_CORRECT = 4;
    int MATCHTYPE_OVER = 5;
    int MATCHTYPE_MULTI = 6;
    int MATCHTYPE_SINGLE = 7;
    int MATCHTYPE_FIXED = 8;
    int MATCHTYPE_SURE = 9;
    int MATCHTYPE_LIVE = 10;
    int MATCHTYPE_MEGA = 11;
    int MATCHTYPE_PREMIUM = 12;
    int MATCHTYPE_SUCCESS = 13;

    /**
     * Each endpoint is API_DOMAIN followed by "api/v2/method/" and a method name, so changing the
     * domain moves all endpoints together.
     */
    String METHOD_ACCOUNT_AUTHORIZE = API_DOMAIN +"api/v2/method/account.authorize";
    String METHOD_ACCOUNT_OAUTH = API_DOMAIN +"api/v2/method/account.oauth";
    String METHOD_ACCOUNT_LOGOUT = API_DOMAIN +"api/v2/method/account.logOut";
    String METHOD_ACCOUNT_SET_GCM_TOKEN =  API_DOMAIN +"api/v2/method/account.setGcmToken";
    String METHOD_FREE_GET =  API_DOMAIN +"api/v2/method/freeget";
    String METHOD_FREE_CLICK =  API_DOMAIN +"api/v2/method/freeclick";
    String METHOD_MATCH_GET =  API_DOMAIN +"api/v2/method/matchget";
    String METHOD_PAID_CLICK =  API_DOMAIN +"api/v2/method/paidclick";
    String METHOD_TASK_CLICK =  API_DOMAIN +"api/v2/method/taskclick";
    String METHOD_GET_TASK = API_DOMAIN +"api/v2/method/task.get";
    String METHOD_SUCCESS_GET =  API_DOMAIN +"api/v2/method/successget";
    String METHOD_CHECK_REWARD =  API_DOMAIN +"api/v2/method/reward.check";
    String METHOD_ADD_REWARD =  API_DOMAIN +"api/v2/method/reward.add";
    String METHOD_NEW_VIP =  API_DOMAIN +"api/v2/method/vip.new";
    String METHOD_SPECIAL_VIP =  API_DOMAIN +"api/v2/method/specialvip.new";
    String METHOD_GET_SPECIAL =  API_DOMAIN +"api/v2/method/getspecial";
    /**
     * There is one sub.* endpoint for each of the ten special categories, listed in the same order
     * as the product ids and match types above.
     */
    String METHOD_SUB_HTFT =  API_DOMAIN +"api/v2/method/sub.htft";
    String METHOD_SUB_CORRECT =  API_DOMAIN +"api/v2/method/sub.correct";
    String METHOD_SUB_OVER =  API_DOMAIN +"api/v2/method/sub.over";
    String METHOD_SUB_MULTI =  API_DOMAIN +"api/v2/method/sub.multi";
    String METHOD_SUB_SINGLE =  API_DOMAIN +"api/v2/method/sub.single";
    String METHOD_SUB_FIXED =  API_DOMAIN +"api/v2/method/sub.fixed";
    String METHOD_SUB_SURE =  API_DOMAIN +"api/v2/method/sub.sure";
    String METHOD_SUB_LIVE =  API_DOMAIN +"api/v2/method/sub.live";
    String METHOD_SUB_MEGA =  API_DOMAIN +"api/v2/method/sub.mega";
    String METHOD_SUB_PREMIUM =  API_DOMAIN +"api/v2/method/sub.premium";
    /**
     * These endpoints follow the same "api/v2/method/" pattern as the ones above.
     */
    String METHOD_PAYMENTS_NEW =  API_DOMAIN +"api/v2/method/payments.new";
    String METHOD_APP_TERMS =  API_DOMAIN +"api/v2/method/app.terms";
    String METHOD_CHECK_VERSION =  API_DOMAIN +"api/v2/method/version";
    String METHOD_TELEGRAM =  API_DOMAIN +"api/v2/method/telegram";
    String METHOD_COMMENTS_NEW =  API_DOMAIN +"api/v2/method/comments.new";
    String METHOD_ITEM_GET_COMMENTS =  API_DOMAIN +"api/v2/method/comments.get";
/**
 * These two have less indentation than the rest but are still members of the interface, built the
 * same way from API_DOMAIN.
 */
String METHOD_REFERENCE_TASK =  API_DOMAIN +"api/v2/method/referrals.get";
String METHOD_SLIDER =  API_DOMAIN +"api/v2/method/slider";



}
