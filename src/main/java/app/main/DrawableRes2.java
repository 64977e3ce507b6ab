package app.main;

import com.torlanix.R;

/** Drawable ids under another name: R's values. */
public final class DrawableRes2 {
    public static final int ic_custom_offline_payment = R.drawable.ic_custom_offline_payment;
    public static final int ic_icon_pay_type_payme = R.drawable.ic_icon_pay_type_payme;
    public static final int ic_product_nav_back = R.drawable.ic_product_nav_back;
    public static final int icon_delivery_711 = R.drawable.icon_delivery_711;
    public static final int icon_delivery_atm = R.drawable.icon_delivery_atm;
    public static final int icon_delivery_cashondelivery = R.drawable.icon_delivery_cashondelivery;
    public static final int icon_delivery_creditcard = R.drawable.icon_delivery_creditcard;
    public static final int icon_delivery_ewallet = R.drawable.icon_delivery_ewallet;
    public static final int icon_delivery_fami = R.drawable.icon_delivery_fami;
    public static final int icon_delivery_hilife = R.drawable.icon_delivery_hilife;
    public static final int icon_fans_fb = R.drawable.icon_fans_fb;
    public static final int icon_pay_aftee = R.drawable.icon_pay_aftee;
    public static final int icon_pay_atome = R.drawable.icon_pay_atome;
    public static final int icon_pay_type_alipayhk = R.drawable.icon_pay_type_alipayhk;
    public static final int icon_pay_type_boc = R.drawable.icon_pay_type_boc;
    public static final int icon_pay_type_boost = R.drawable.icon_pay_type_boost;
    public static final int icon_pay_type_easywallet = R.drawable.icon_pay_type_easywallet;
    public static final int icon_pay_type_googlepay = R.drawable.icon_pay_type_googlepay;
    public static final int icon_pay_type_grabpay = R.drawable.icon_pay_type_grabpay;
    public static final int icon_pay_type_icashpay = R.drawable.icon_pay_type_icashpay;
    public static final int icon_pay_type_jkopay = R.drawable.icon_pay_type_jkopay;
    public static final int icon_pay_type_line = R.drawable.icon_pay_type_line;
    public static final int icon_pay_type_online_bank = R.drawable.icon_pay_type_online_bank;
    public static final int icon_pay_type_pluspay = R.drawable.icon_pay_type_pluspay;
    public static final int icon_pay_type_poya = R.drawable.icon_pay_type_poya;
    public static final int icon_pay_type_pxpay = R.drawable.icon_pay_type_pxpay;
    public static final int icon_pay_type_pxpayplus = R.drawable.icon_pay_type_pxpayplus;
    public static final int icon_pay_type_tng = R.drawable.icon_pay_type_tng;
    public static final int icon_pay_type_unionpay = R.drawable.icon_pay_type_unionpay;
    public static final int icon_pay_type_wechatpayhk = R.drawable.icon_pay_type_wechatpayhk;
    public static final int icon_wallet_error = R.drawable.icon_wallet_error;
/** Resource ids under the names the code reads them by. */
    public static final int default_member_card = R.drawable.default_member_card;
    public static final int icon_buydetail_online = R.drawable.icon_buydetail_online;
    public static final int icon_buydetail_other = R.drawable.icon_buydetail_other;
    public static final int icon_buydetail_shop = R.drawable.icon_buydetail_shop;
    public static final int bg_nearby_retail_store_busy = R.drawable.bg_nearby_retail_store_busy;
    public static final int bg_nearby_retail_store_stock_disable_status = R.drawable.bg_nearby_retail_store_stock_disable_status;
    public static final int bg_nearby_retail_store_stock_enable_status = R.drawable.bg_nearby_retail_store_stock_enable_status;
    public static final int bg_nearby_retail_store_stocks_popup_item_disable_btn = R.drawable.bg_nearby_retail_store_stocks_popup_item_disable_btn;
    public static final int bg_no_retail_store_delivery_search_result = R.drawable.bg_no_retail_store_delivery_search_result;
}
