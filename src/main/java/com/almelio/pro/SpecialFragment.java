/*
 * Sells thirteen subscription products through the Google Play Billing client and reports each
 * acknowledged purchase to the app's backend, which then unlocks a matching flag and adds to the
 * balance held in App. onCreateView binds the views and hides every product row. It shows only the
 * rows the special-offer model in App switches on, swapping in that model's product ids, and
 * starts one countdown shared by all rows. It then builds the BillingClient and calls
 * setupBilling, whose successful connection runs querySkuDetails to fill in prices and wire each
 * row to launch a billing flow. Purchases arrive through purchasesUpdatedListener or the onResume
 * query; both paths call verifySubPurchase, which acknowledges the purchase and then calls
 * payment. The product id fields are static, so ids set by one instance carry over to later ones.
 */
package com.almelio.pro;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.util.CustomRequest;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment showing a price list of subscription offers; it implements Constants to reach
 * METHOD_SPECIAL_VIP, the URL that payment posts to. It keeps one row of views per product, and
 * all thirteen rows are handled by parallel blocks of code that differ only in which fields they
 * touch, so a change to one product's handling must usually be repeated for the others.
 */
public class SpecialFragment extends Fragment implements Constants {
    /**
     * Current-price labels, one per product, written on the main thread by querySkuDetails from
     * the first pricing phase of the first subscription offer and made visible at that point.
     */
    private TextView vip1_fiyat,vip2_fiyat,vip3_fiyat,htft_fiyat,correct_fiyat,over_fiyat,multi_fiyat,single_fiyat,fixed_fiyat,sure_fiyat,live_fiyat,mega_fiyat,premium_fiyat;
    /**
     * Crossed-out comparison-price labels, one per product; querySkuDetails fills each with double
     * the current price and adds the strike-through paint flag.
     */
    private TextView vip1_fiyat_old,vip2_fiyat_old,vip3_fiyat_old,htft_fiyat_old,correct_fiyat_old,over_fiyat_old,multi_fiyat_old,single_fiyat_old,fixed_fiyat_old,sure_fiyat_old,live_fiyat_old,mega_fiyat_old,premium_fiyat_old;
    /**
     * Clickable product rows. onCreateView sets them all GONE, then shows those enabled by the
     * special model; their click listener is first the "purchases disabled" toast and is replaced
     * by a launchBillingFlow listener once that product's details arrive.
     */
    private View vip1_buton,vip2_buton,vip3_buton,htft_buton,correct_buton,over_buton,multi_buton,single_buton,fixed_buton,sure_buton,live_buton,mega_buton,premium_buton;
    /**
     * Countdown buttons, one per row; baslatGeriSayim writes the same remaining-time text into all
     * thirteen on every tick.
     */
    private Button gerisayim_vip1,gerisayim_vip2,gerisayim_vip3,gerisayim_htft,gerisayim_correct,gerisayim_over,gerisayim_multi,gerisayim_single,gerisayim_fixed,gerisayim_sure,gerisayim_live,gerisayim_mega,gerisayim_premium;
    /**
     * The countdown started by baslatGeriSayim; onCreateView cancels it before starting a new one
     * so that two timers do not write to the same buttons.
     */
    private CountDownTimer geriSayimTimer;
    /**
     * Built in onCreateView and used by setupBilling, querySkuDetails, onResume and
     * verifySubPurchase; the fragment lifecycle runs onCreateView before onResume, so it is
     * non-null by the time onResume reads it.
     */
    private BillingClient vipBillingClient;
    /**
     * Default product ids, static and not final: onCreateView overwrites any of them that the
     * special model enables, before setupBilling runs, so querySkuDetails asks the store for the
     * overwritten ids and verifySubPurchase matches purchases against them.
     */
    private static String ITEM_SKU_VIP1 = "analyst.vip.vss1";
    private static String ITEM_SKU_VIP2 = "analyst.vip.vss2";
    private static String ITEM_SKU_VIP3 = "analyst.vip.vss3";
    private static String ITEM_SKU_HTFT = "analyst.vip.vss4";
    private static String ITEM_SKU_CORRECT = "analyst.vip.vss5";
    private static String ITEM_SKU_OVER = "analyst.vip.vss6";
    private static String ITEM_SKU_MULTI = "analyst.vip.vss7";
    private static String ITEM_SKU_SINGLE = "analyst.vip.vss8";
    private static String ITEM_SKU_FIXED = "analyst.vip.vss9";
    private static String ITEM_SKU_SURE = "analyst.vip.vss10";
    private static String ITEM_SKU_LIVE = "analyst.vip.vss11";
    private static String ITEM_SKU_MEGA = "analyst.vip.vss12";
    private static String ITEM_SKU_PREMIUM = "analyst.vip.vss13";
    /**
     * Formatted store price strings, such as a currency symbol plus amount, cached on the main
     * thread by querySkuDetails and passed to payment as the "price" parameter; each stays null
     * until its product's details have been processed.
     */
    private String price_vip1,price_vip2,price_vip3,price_htft,price_correct,price_over,price_multi,price_single,price_fixed,price_sure,price_live,price_mega,price_premium;
    /**
     * Set to true by querySkuDetails whenever a product's details come back; onCreateView installs
     * the fallback toast listeners only while it is false, and each new fragment instance starts
     * with false.
     */
    private boolean active = false;
    /**
     * Registered on the BillingClient in onCreateView, so the billing library calls it with the
     * outcome of every launchBillingFlow started from a product row.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Only a successful result with a purchase list is handled; cancelled or failed flows,
            // and an OK result with a null list, fall through and nothing is done.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {

                // A single update may carry several purchases, and each goes through
                // verifySubPurchase on its own, so each gets its own acknowledgement and its own
                // server call.
                for (Purchase purchase : purchases) {

                    verifySubPurchase(purchase);

                }

            }
        }
    };

    /**
     * Returns a new Handler bound to the main looper on every call; posting to it moves view
     * updates onto the main thread regardless of which thread delivers the billing callback.
     */
    private Handler findUiHandler(){
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Formats a price for the crossed-out label with a comma grouping separator and at most two
     * decimals, dropping trailing zeros; for example 1234.5 becomes "1,234.5", 19.98 stays "19.98"
     * and 20.0 becomes "20".
     */
    private static String formatFiyat(double readValue) {

        // Symbols are fixed to US style instead of the device locale, so the crossed-out amount
        // always uses "." for decimals even where the store's own formatted price uses a comma.
        DecimalFormatSymbols custom=new DecimalFormatSymbols(Locale.US);
        custom.setGroupingSeparator(',');
        custom.setDecimalSeparator('.');


        // In "###,###.##" every '#' is optional, so no leading or trailing zeros are forced, and
        // the grouping separator places a comma every three digits, for example 1234567.891 gives
        // "1,234,567.89".
        DecimalFormat formatter = new DecimalFormat("###,###.##", custom);
        // DecimalFormat rounds with HALF_EVEN by default, so an amount like 0.125 formats as
        // "0.12" while 0.135 formats as "0.14".
        return formatter.format(readValue);
    }

    /**
     * Posts one acknowledged purchase to METHOD_SPECIAL_VIP and, when the JSON reply has "error"
     * set to false, updates local state in App to match: paymentType 8 to 20 picks the flag to set
     * and the amount added to the balance. Values outside 8 to 20 change nothing. credits, tokens,
     * skus and price are only forwarded to the server; for example a call with paymentType 10 and
     * a reply of {"error": false} sets vip_3 to 1 and adds 9999999 to the balance.
     */
    private void payment(int credits, final int paymentType, final String tokens, final String skus, final String price) {
        // The activity is cast and captured when the request is built, so the response handler
        // updates the activity that was attached at that moment; the cast requires the host to be
        // MainActivity.
        final MainActivity activity = (MainActivity) getActivity();
        // The request is POST, and the parameters come from the getParams override below rather
        // than from a JSON body, which is passed as null here.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, METHOD_SPECIAL_VIP, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                JSONObject result;
                try {
                    result = response;
                    // getBoolean throws JSONException when "error" is missing or not a boolean;
                    // the catch below then logs it and no flag or balance is changed.
                    if (!result.getBoolean("error")) {
                        // Types 8, 9 and 10 are used for the first three products and 11 to 20 for
                        // the remaining ten, in the same order as the ITEM_SKU fields;
                        // verifySubPurchase must keep this numbering.
                        if (paymentType == 8){
                            // The local unlock happens only after the server accepts the purchase,
                            // so a rejected or failed request leaves the user locked out locally
                            // even though the store purchase stands.
                            App.getInstance().setVip_1(1);
                            // The balance is read and written back through App in two steps, so
                            // the amount shown is the previous local balance plus 100000.
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 9) {
                            App.getInstance().setVip_2(1);
                            // The second product adds 500000 rather than the 100000 used by most
                            // types.
                            App.getInstance().setBalance(App.getInstance().getBalance()+500000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 10) {
                            App.getInstance().setVip_3(1);
                            // The third product adds 9999999, the largest grant in this method.
                            App.getInstance().setBalance(App.getInstance().getBalance()+9999999);
                            activity.updateCoin();
                        }
                        else if (paymentType == 11) {
                            // From type 11 on, every branch grants exactly 100000 and differs only
                            // in which vip setter it calls.
                            App.getInstance().setVip_htft(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 12) {
                            App.getInstance().setVip_correct(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 13) {
                            App.getInstance().setVip_over(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 14) {
                            App.getInstance().setVip_multi(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 15) {
                            App.getInstance().setVip_single(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 16) {
                            App.getInstance().setVip_fixed(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 17) {
                            App.getInstance().setVip_sure(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 18) {
                            App.getInstance().setVip_live(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 19) {
                            App.getInstance().setVip_mega(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                        else if (paymentType == 20) {
                            App.getInstance().setVip_premium(1);
                            App.getInstance().setBalance(App.getInstance().getBalance()+100000);
                            activity.updateCoin();
                        }
                    }
                } catch (JSONException e) {
                    // Malformed replies are only printed to the stack trace; nothing is shown to
                    // the user and the request is not retried.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network and HTTP errors are dropped without any action, so the purchase stays
            // acknowledged in the store but unrecorded on the server.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            // Volley calls this when it builds the request body, so values are read then: the
            // account id and token come from App at send time, not at call time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // A fixed clientId string sent with every request, identical for all users.
                params.put("clientId", "YOUR_CLIENT_ID");
                // accountId and accessToken identify the signed-in user to the backend; both are
                // read from App.
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("credits", Integer.toString(credits));
                params.put("paymentType", Integer.toString(paymentType));
                // price is the store's display string for the product, or null if its details had
                // not been loaded when the purchase was verified.
                params.put("price", price);
                // tokens carries the Play purchase token, which the backend can use to look up the
                // purchase; skus carries the product id that matched.
                params.put("tokens", tokens);
                params.put("skus", skus);
                // apptype is always "android" for requests from this fragment.
                params.put("apptype", "android");
                return params;
            }
        };
        // The request runs asynchronously on App's queue; payment returns before any reply
        // arrives.
        App.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Asks the store for the details of all thirteen subscription products and, for each one
     * returned, posts a main-thread task that fills its price labels and makes its row launch a
     * billing flow. It runs only after setupBilling's connection succeeds.
     */
    private void querySkuDetails() {
        // Built from the static ids at call time, so any ids replaced in onCreateView are the ones
        // queried; the order of the list does not matter because replies are matched by product
        // id.
        List<String> skuList = Arrays.asList(ITEM_SKU_VIP1,ITEM_SKU_VIP2,ITEM_SKU_VIP3,ITEM_SKU_HTFT,ITEM_SKU_CORRECT,ITEM_SKU_OVER,ITEM_SKU_MULTI,ITEM_SKU_SINGLE,ITEM_SKU_FIXED,ITEM_SKU_SURE,ITEM_SKU_LIVE,ITEM_SKU_MEGA,ITEM_SKU_PREMIUM);
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String product : skuList) {
            // Every product is queried as SUBS; an id that is not a subscription in the store is
            // simply missing from the reply, and its row keeps the toast listener.
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        // The reply comes back asynchronously, possibly off the main thread, which is why each
        // branch below posts its view work to findUiHandler.
        vipBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // On any non-OK response, or a null list, no label is filled and every visible row
                // keeps its toast listener.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                        list != null) {
                    // One pass per returned product; products absent from the reply are never
                    // touched here.
                    for (final ProductDetails productDetails : list) {
                        // Set for every returned product, including ones whose id matches none of
                        // the branches below.
                        active = true;
                        // Each product requires at least one subscription offer, because index 0
                        // is read for its offer token; the single-element list built here is what
                        // the click listener later passes to BillingFlowParams.
                        final List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build());
                        // Ids are compared case-sensitively here, while verifySubPurchase compares
                        // with equalsIgnoreCase.
                        if (ITEM_SKU_VIP1.equals(productDetails.getProductId())){
                            // All view writes and the price_vip1 write happen inside this posted
                            // task, so they run on the main thread in posting order.
                            findUiHandler().post(()-> {
                                // The label becomes visible only once a price is available; until
                                // then it keeps whatever visibility the layout gives it.
                                vip1_fiyat.setVisibility(View.VISIBLE);
                                // The text shown is the store's own formatted price, so its
                                // currency symbol and decimal mark follow the store's locale
                                // rather than formatFiyat.
                                vip1_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment, which sends it to the server as the price of
                                // the first product.
                                price_vip1 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener set in onCreateView, so once details
                                // arrive a tap on this row opens the purchase sheet instead.
                                vip1_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The BillingFlowParams are rebuilt on every tap from the
                                        // offer list captured when the details arrived.
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        // getActivity is read at tap time; the result of the flow
                                        // is delivered to purchasesUpdatedListener, not returned
                                        // here.
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                // An ISO 4217 code such as "USD" or "EUR", used in the crossed-out
                                // label in place of a symbol; for example 4990000 micros in USD
                                // gives 4.99, doubled to 9.98.
                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // struck-through "old" price shown at twice the current price
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                // The crossed-out label is shown together with the current price,
                                // so both appear only for products whose details came back.
                                vip1_fiyat_old.setVisibility(View.VISIBLE);

                                // The code goes on the same side as the store's own formatting: a
                                // price starting with a digit, such as "4,99 €", puts the code
                                // after the number, anything else, such as "$4.99", puts it
                                // before.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    // For a store price of "4,99 €" and currency EUR this gives
                                    // "9.98 EUR".
                                    vip1_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    // For a store price of "$4.99" and currency USD this gives
                                    // "USD 9.98".
                                    vip1_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                // The strike-through flag is ORed into the existing paint flags so
                                // that other flags, such as anti-aliasing, are kept.
                                vip1_fiyat_old.setPaintFlags(vip1_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_VIP2.equals(productDetails.getProductId())){
                            // Same steps as the first product, applied to the second product's
                            // labels, row and cached price.
                            findUiHandler().post(()-> {
                                vip2_fiyat.setVisibility(View.VISIBLE);
                                vip2_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment, which sends it with paymentType 9.
                                price_vip2 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for the second row once its details
                                // exist.
                                vip2_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // Same doubling: a price of 12990000 micros is 12.99, shown
                                // crossed out as 25.98.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                vip2_fiyat_old.setVisibility(View.VISIBLE);

                                // Decides the position of the currency code by the first character
                                // of the formatted store price, as for the first product.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    vip2_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    vip2_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                // Adds the strike-through while keeping the label's other paint
                                // flags.
                                vip2_fiyat_old.setPaintFlags(vip2_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_VIP3.equals(productDetails.getProductId())){
                            // Same steps for the third product, whose purchase later maps to
                            // paymentType 10.
                            findUiHandler().post(()-> {
                                vip3_fiyat.setVisibility(View.VISIBLE);
                                vip3_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 10.
                                price_vip3 = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Once set, this listener launches the store flow for the third
                                // product's first offer.
                                vip3_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // For 99990000 micros the crossed-out label shows 199.98, grouped
                                // as needed by formatFiyat.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                vip3_fiyat_old.setVisibility(View.VISIBLE);

                                // A store price beginning with a digit puts the currency code
                                // after the amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    vip3_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    vip3_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                vip3_fiyat_old.setPaintFlags(vip3_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_HTFT.equals(productDetails.getProductId())){
                            // Same steps for the fourth product, matched against ITEM_SKU_HTFT,
                            // which onCreateView may have replaced.
                            findUiHandler().post(()-> {
                                htft_fiyat.setVisibility(View.VISIBLE);
                                htft_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 11.
                                price_htft = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                htft_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // For 1000000000 micros the amount is 1000.0, doubled to 2000.0
                                // and shown as "2,000".
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                htft_fiyat_old.setVisibility(View.VISIBLE);

                                // Position of the code follows the first character of the
                                // formatted store price.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    htft_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    htft_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                htft_fiyat_old.setPaintFlags(htft_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_CORRECT.equals(productDetails.getProductId())){
                            // Same steps for the fifth product, matched against ITEM_SKU_CORRECT.
                            findUiHandler().post(()-> {
                                correct_fiyat.setVisibility(View.VISIBLE);
                                correct_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 12.
                                price_correct = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                correct_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // A whole-number price such as 5000000 micros, that is 5.0,
                                // doubles to 10.0 and shows as "10" because formatFiyat drops
                                // trailing zeros.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                correct_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    correct_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    correct_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                correct_fiyat_old.setPaintFlags(correct_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_OVER.equals(productDetails.getProductId())){
                            // Same steps for the sixth product, matched against ITEM_SKU_OVER.
                            findUiHandler().post(()-> {
                                over_fiyat.setVisibility(View.VISIBLE);
                                over_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 13.
                                price_over = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                over_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // The micros division uses 1000000.0, a double, so amounts below
                                // one unit, such as 990000 micros giving 0.99, are not truncated
                                // to zero.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                over_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    over_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    over_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                over_fiyat_old.setPaintFlags(over_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_MULTI.equals(productDetails.getProductId())){
                            // Same steps for the seventh product, matched against ITEM_SKU_MULTI.
                            findUiHandler().post(()-> {
                                multi_fiyat.setVisibility(View.VISIBLE);
                                multi_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 14.
                                price_multi = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                multi_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // Doubled from the first pricing phase of the first offer, the
                                // same phase the current-price label shows.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                multi_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    multi_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    multi_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                multi_fiyat_old.setPaintFlags(multi_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_SINGLE.equals(productDetails.getProductId())){
                            // Same steps for the eighth product, matched against ITEM_SKU_SINGLE.
                            findUiHandler().post(()-> {
                                single_fiyat.setVisibility(View.VISIBLE);
                                single_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 15.
                                price_single = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                single_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // As in the other blocks, the crossed-out amount is exactly twice
                                // the current one.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                single_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    single_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    single_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                single_fiyat_old.setPaintFlags(single_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_FIXED.equals(productDetails.getProductId())){
                            // Same steps for the ninth product, matched against ITEM_SKU_FIXED.
                            findUiHandler().post(()-> {
                                fixed_fiyat.setVisibility(View.VISIBLE);
                                fixed_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 16.
                                price_fixed = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                fixed_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // For 2490000 micros the crossed-out label shows 4.98 next to the
                                // currency code.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                fixed_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    fixed_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    fixed_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                fixed_fiyat_old.setPaintFlags(fixed_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_SURE.equals(productDetails.getProductId())){
                            // Same steps for the tenth product, matched against ITEM_SKU_SURE.
                            findUiHandler().post(()-> {
                                sure_fiyat.setVisibility(View.VISIBLE);
                                sure_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 17.
                                price_sure = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                sure_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // Same doubling of the first phase's micros as in every product
                                // block.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                sure_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    sure_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    sure_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                sure_fiyat_old.setPaintFlags(sure_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_LIVE.equals(productDetails.getProductId())){
                            // Same steps for the eleventh product, matched against ITEM_SKU_LIVE.
                            findUiHandler().post(()-> {
                                live_fiyat.setVisibility(View.VISIBLE);
                                live_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 18.
                                price_live = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                live_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // Same doubling of the first phase's micros as in every product
                                // block.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                live_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    live_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    live_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                live_fiyat_old.setPaintFlags(live_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_MEGA.equals(productDetails.getProductId())){
                            // Same steps for the twelfth product, matched against ITEM_SKU_MEGA.
                            findUiHandler().post(()-> {
                                mega_fiyat.setVisibility(View.VISIBLE);
                                mega_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 19.
                                price_mega = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                mega_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // Same doubling of the first phase's micros as in every product
                                // block.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                mega_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    mega_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    mega_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                mega_fiyat_old.setPaintFlags(mega_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                        else if (ITEM_SKU_PREMIUM.equals(productDetails.getProductId())){
                            // Same steps for the last product, matched against ITEM_SKU_PREMIUM.
                            findUiHandler().post(()-> {
                                premium_fiyat.setVisibility(View.VISIBLE);
                                premium_fiyat.setText(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString());
                                // Cached for payment with paymentType 20, the highest type payment
                                // handles.
                                price_premium = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().toString();
                                // Replaces the toast listener for this row once its details exist.
                                premium_buton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        vipBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                    }
                                });

                                String currencyCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                // Same doubling of the first phase's micros as in every product
                                // block.
                                double oldPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000.0 * 2.0;
                                premium_fiyat_old.setVisibility(View.VISIBLE);

                                // A formatted price beginning with a digit puts the code after the
                                // amount.
                                if (Character.isDigit(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().charAt(0))) {
                                    premium_fiyat_old.setText(formatFiyat(oldPrice) + " " + currencyCode);
                                } else {
                                    premium_fiyat_old.setText(currencyCode + " " + formatFiyat(oldPrice));
                                }
                                // Last of the thirteen blocks; a new product needs its own id
                                // field, views, block here and branches in verifySubPurchase and
                                // payment.
                                premium_fiyat_old.setPaintFlags(premium_fiyat_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            });

                        }
                    }
                }
            }
        });
    }

    /**
     * Connects the billing client and, once connected, loads product details. A failed setup
     * result only leaves prices unloaded, while a lost connection calls this method again straight
     * away, with no delay or retry limit.
     */
    private void setupBilling(){
        vipBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Product details are requested only after a successful connection, since the
                // query needs a connected client.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    querySkuDetails();
                    Log.e("onBillingSetupFinished","WORKS");
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.e("onBillingSetupFinished","NOT WORKS");
                // Reconnecting reuses the same client and listener, so a successful reconnect runs
                // querySkuDetails again and re-wires the rows with fresh details.
                setupBilling();

            }
        });


    }

    /**
     * Starts a countdown to bitisZamani, an end time in epoch seconds, and writes the remaining
     * time into every countdown button once a second. An end time at or before the current second
     * starts nothing and leaves the buttons' text as it was.
     */
    @SuppressLint("SetTextI18n")
    public void baslatGeriSayim(long bitisZamani) {
        // Current time truncated to whole seconds, matching the unit of bitisZamani.
        long suankiZaman = new Date().getTime() / 1000;
        if (bitisZamani > suankiZaman) {

            // Converted back to milliseconds for CountDownTimer; for example an end 3661 seconds
            // away gives 3661000 ms.
            long geriSayimSuresi = (bitisZamani - suankiZaman) * 1000;

             // The 1000 ms interval gives one onTick per second; the new timer is stored so
             // onCreateView can cancel it later.
             geriSayimTimer = new CountDownTimer(geriSayimSuresi, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left; the leftover milliseconds are dropped, so 3661999 ms
                    // shows as 3661 seconds.
                    long sonuc = millisUntilFinished/1000;
                    // Hours are not wrapped at 24: with 90061 seconds left, 90061 / 3600 = 25
                    // hours, 90061 % 3600 = 61, giving 1 minute and 1 second, shown as "25:01:01".
                    long saat = (sonuc / 3600);
                    long dakika = ((sonuc % 3600) / 60);
                    long saniye = (sonuc % 60);
                    // Formatted with the default locale, so the digits follow the device locale;
                    // each field is padded to two digits, but hours of 100 or more print in full.
                    String gersay = String.format(Locale.getDefault(),"%02d:%02d:%02d",saat,dakika,saniye);
                    // The same string goes into all thirteen buttons, including those in hidden
                    // rows, so every row shows one shared deadline.
                    gerisayim_vip1.setText(""+gersay);
                    gerisayim_vip2.setText(""+gersay);
                    gerisayim_vip3.setText(""+gersay);
                    gerisayim_htft.setText(""+gersay);
                    gerisayim_correct.setText(""+gersay);
                    gerisayim_over.setText(""+gersay);
                    gerisayim_multi.setText(""+gersay);
                    gerisayim_single.setText(""+gersay);
                    gerisayim_fixed.setText(""+gersay);
                    gerisayim_sure.setText(""+gersay);
                    gerisayim_live.setText(""+gersay);
                    gerisayim_mega.setText(""+gersay);
                    gerisayim_premium.setText(""+gersay);
                }

                // Nothing is written at the end, so the buttons keep the last tick's text rather
                // than showing zero.
                @Override
                public void onFinish() {
                }


            }.start();

        }
    }

    /**
     * Inflates the layout, binds every view, applies the special-offer model from App, starts
     * billing and sets the fallback click listeners. The model must be applied before
     * setupBilling, because the ids it sets are the ones querySkuDetails asks the store for.
     */
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.special_fragment, container, false);
        // Name labels for each row; these locals are used only below, to show the model's custom
        // text.
        TextView vip1text = (TextView)v.findViewById(R.id.vip1text);
        TextView vip2text = (TextView)v.findViewById(R.id.vip2text);
        TextView vip3text = (TextView)v.findViewById(R.id.vip3text);
        TextView htfttext = (TextView)v.findViewById(R.id.htfttext);
        TextView correcttext = (TextView)v.findViewById(R.id.correcttext);
        TextView overtext = (TextView)v.findViewById(R.id.overtext);
        TextView multitext = (TextView)v.findViewById(R.id.multitext);
        TextView singletext = (TextView)v.findViewById(R.id.singletext);
        TextView fixedtext = (TextView)v.findViewById(R.id.fixedtext);
        TextView suretext = (TextView)v.findViewById(R.id.suretext);
        TextView livetext = (TextView)v.findViewById(R.id.livetext);
        TextView megatext = (TextView)v.findViewById(R.id.megatext);
        TextView premiumtext = (TextView)v.findViewById(R.id.premiumtext);
        vip1_fiyat = (TextView) v.findViewById(R.id.vip1_fiyat);
        vip2_fiyat = (TextView) v.findViewById(R.id.vip2_fiyat);
        vip3_fiyat = (TextView) v.findViewById(R.id.vip3_fiyat);
        htft_fiyat = (TextView) v.findViewById(R.id.htft_fiyat);
        correct_fiyat = (TextView) v.findViewById(R.id.correct_fiyat);
        over_fiyat = (TextView) v.findViewById(R.id.over_fiyat);
        multi_fiyat = (TextView) v.findViewById(R.id.multi_fiyat);
        single_fiyat = (TextView) v.findViewById(R.id.single_fiyat);
        fixed_fiyat = (TextView) v.findViewById(R.id.fixed_fiyat);
        sure_fiyat = (TextView) v.findViewById(R.id.sure_fiyat);
        live_fiyat = (TextView) v.findViewById(R.id.live_fiyat);
        mega_fiyat = (TextView) v.findViewById(R.id.mega_fiyat);
        premium_fiyat = (TextView) v.findViewById(R.id.premium_fiyat);
        vip1_fiyat_old = (TextView) v.findViewById(R.id.vip1_fiyat_old);
        vip2_fiyat_old = (TextView) v.findViewById(R.id.vip2_fiyat_old);
        vip3_fiyat_old = (TextView) v.findViewById(R.id.vip3_fiyat_old);
        htft_fiyat_old = (TextView) v.findViewById(R.id.htft_fiyat_old);
        correct_fiyat_old = (TextView) v.findViewById(R.id.correct_fiyat_old);
        over_fiyat_old = (TextView) v.findViewById(R.id.over_fiyat_old);
        multi_fiyat_old = (TextView) v.findViewById(R.id.multi_fiyat_old);
        single_fiyat_old = (TextView) v.findViewById(R.id.single_fiyat_old);
        fixed_fiyat_old = (TextView) v.findViewById(R.id.fixed_fiyat_old);
        sure_fiyat_old = (TextView) v.findViewById(R.id.sure_fiyat_old);
        live_fiyat_old = (TextView) v.findViewById(R.id.live_fiyat_old);
        mega_fiyat_old = (TextView) v.findViewById(R.id.mega_fiyat_old);
        premium_fiyat_old = (TextView) v.findViewById(R.id.premium_fiyat_old);
        vip1_buton = (View) v.findViewById(R.id.vip1_buton);
        vip2_buton = (View) v.findViewById(R.id.vip2_buton);
        vip3_buton = (View) v.findViewById(R.id.vip3_buton);
        htft_buton = (View) v.findViewById(R.id.htft_buton);
        correct_buton = (View) v.findViewById(R.id.correct_buton);
        over_buton = (View) v.findViewById(R.id.over_buton);
        multi_buton = (View) v.findViewById(R.id.multi_buton);
        single_buton = (View) v.findViewById(R.id.single_buton);
        fixed_buton = (View) v.findViewById(R.id.fixed_buton);
        sure_buton = (View) v.findViewById(R.id.sure_buton);
        live_buton = (View) v.findViewById(R.id.live_buton);
        mega_buton = (View) v.findViewById(R.id.mega_buton);
        premium_buton = (View) v.findViewById(R.id.premium_buton);
        gerisayim_vip1 = (Button) v.findViewById(R.id.gerisayim_vip1);
        gerisayim_vip2 = (Button) v.findViewById(R.id.gerisayim_vip2);
        gerisayim_vip3 = (Button) v.findViewById(R.id.gerisayim_vip3);
        gerisayim_htft = (Button) v.findViewById(R.id.gerisayim_htft);
        gerisayim_correct = (Button) v.findViewById(R.id.gerisayim_correct);
        gerisayim_over = (Button) v.findViewById(R.id.gerisayim_over);
        gerisayim_multi = (Button) v.findViewById(R.id.gerisayim_multi);
        gerisayim_single = (Button) v.findViewById(R.id.gerisayim_single);
        gerisayim_fixed = (Button) v.findViewById(R.id.gerisayim_fixed);
        gerisayim_sure = (Button) v.findViewById(R.id.gerisayim_sure);
        gerisayim_live = (Button) v.findViewById(R.id.gerisayim_live);
        gerisayim_mega = (Button) v.findViewById(R.id.gerisayim_mega);
        gerisayim_premium = (Button) v.findViewById(R.id.gerisayim_premium);

        // Every row starts hidden, so a row appears only when the special offer is running and its
        // own flag is on.
        vip1_buton.setVisibility(View.GONE);
        vip2_buton.setVisibility(View.GONE);
        vip3_buton.setVisibility(View.GONE);
        htft_buton.setVisibility(View.GONE);
        correct_buton.setVisibility(View.GONE);
        over_buton.setVisibility(View.GONE);
        multi_buton.setVisibility(View.GONE);
        single_buton.setVisibility(View.GONE);
        fixed_buton.setVisibility(View.GONE);
        sure_buton.setVisibility(View.GONE);
        live_buton.setVisibility(View.GONE);
        mega_buton.setVisibility(View.GONE);
        premium_buton.setVisibility(View.GONE);

        // Both checks are needed: the offer switch must be non-zero and its end time, in epoch
        // seconds, must still be in the future; otherwise all rows stay hidden and the default ids
        // are kept.
        if (App.getInstance().getSpecialon() != 0L && App.getInstance().getSpecialdate() > new Date().getTime()/1000) {
            // A non-zero per-product flag enables that row; a zero flag leaves it hidden and its
            // id unchanged.
            if (App.getInstance().getSpecialModel().getSub_vip1_on() != 0L) {
                // The model's code replaces the static id, so the store query and purchase
                // matching use it from now on, for this and later instances.
                ITEM_SKU_VIP1 = App.getInstance().getSpecialModel().getSub_vip1_code();
                // Custom text is applied only when non-empty, so an empty value keeps the layout's
                // label.
                if (!App.getInstance().getSpecialModel().getSub_vip1_text().isEmpty()) {
                    vip1text.setText(App.getInstance().getSpecialModel().getSub_vip1_text());
                }
                // Made visible here even before its price loads; the price labels appear later
                // when querySkuDetails runs.
                vip1_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the second product: id, optional text, visibility.
            if (App.getInstance().getSpecialModel().getSub_vip2_on() != 0L) {
                ITEM_SKU_VIP2 = App.getInstance().getSpecialModel().getSub_vip2_code();
                if (!App.getInstance().getSpecialModel().getSub_vip2_text().isEmpty()) {
                    vip2text.setText(App.getInstance().getSpecialModel().getSub_vip2_text());
                }
                vip2_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the third product.
            if (App.getInstance().getSpecialModel().getSub_vip3_on() != 0L) {
                ITEM_SKU_VIP3 = App.getInstance().getSpecialModel().getSub_vip3_code();
                if (!App.getInstance().getSpecialModel().getSub_vip3_text().isEmpty()) {
                    vip3text.setText(App.getInstance().getSpecialModel().getSub_vip3_text());
                }
                vip3_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the fourth product.
            if (App.getInstance().getSpecialModel().getSub_htft_on() != 0L) {
                ITEM_SKU_HTFT = App.getInstance().getSpecialModel().getSub_htft_code();
                if (!App.getInstance().getSpecialModel().getSub_htft_text().isEmpty()) {
                    htfttext.setText(App.getInstance().getSpecialModel().getSub_htft_text());
                }
                htft_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the fifth product.
            if (App.getInstance().getSpecialModel().getSub_correct_on() != 0L) {
                ITEM_SKU_CORRECT = App.getInstance().getSpecialModel().getSub_correct_code();
                if (!App.getInstance().getSpecialModel().getSub_correct_text().isEmpty()) {
                    correcttext.setText(App.getInstance().getSpecialModel().getSub_correct_text());
                }
                correct_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the sixth product.
            if (App.getInstance().getSpecialModel().getSub_over_on() != 0L) {
                ITEM_SKU_OVER = App.getInstance().getSpecialModel().getSub_over_code();
                if (!App.getInstance().getSpecialModel().getSub_over_text().isEmpty()) {
                    overtext.setText(App.getInstance().getSpecialModel().getSub_over_text());
                }
                over_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the seventh product.
            if (App.getInstance().getSpecialModel().getSub_multi_on() != 0L) {
                ITEM_SKU_MULTI = App.getInstance().getSpecialModel().getSub_multi_code();
                if (!App.getInstance().getSpecialModel().getSub_multi_text().isEmpty()) {
                    multitext.setText(App.getInstance().getSpecialModel().getSub_multi_text());
                }
                multi_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the eighth product.
            if (App.getInstance().getSpecialModel().getSub_single_on() != 0L) {
                ITEM_SKU_SINGLE = App.getInstance().getSpecialModel().getSub_single_code();
                if (!App.getInstance().getSpecialModel().getSub_single_text().isEmpty()) {
                    singletext.setText(App.getInstance().getSpecialModel().getSub_single_text());
                }
                single_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the ninth product.
            if (App.getInstance().getSpecialModel().getSub_fixed_on() != 0L) {
                ITEM_SKU_FIXED = App.getInstance().getSpecialModel().getSub_fixed_code();
                if (!App.getInstance().getSpecialModel().getSub_fixed_text().isEmpty()) {
                    fixedtext.setText(App.getInstance().getSpecialModel().getSub_fixed_text());
                }
                fixed_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the tenth product.
            if (App.getInstance().getSpecialModel().getSub_sure_on() != 0L) {
                ITEM_SKU_SURE = App.getInstance().getSpecialModel().getSub_sure_code();
                if (!App.getInstance().getSpecialModel().getSub_sure_text().isEmpty()) {
                    suretext.setText(App.getInstance().getSpecialModel().getSub_sure_text());
                }
                sure_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the eleventh product.
            if (App.getInstance().getSpecialModel().getSub_live_on() != 0L) {
                ITEM_SKU_LIVE = App.getInstance().getSpecialModel().getSub_live_code();
                if (!App.getInstance().getSpecialModel().getSub_live_text().isEmpty()) {
                    livetext.setText(App.getInstance().getSpecialModel().getSub_live_text());
                }
                live_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the twelfth product.
            if (App.getInstance().getSpecialModel().getSub_mega_on() != 0L) {
                ITEM_SKU_MEGA = App.getInstance().getSpecialModel().getSub_mega_code();
                if (!App.getInstance().getSpecialModel().getSub_mega_text().isEmpty()) {
                    megatext.setText(App.getInstance().getSpecialModel().getSub_mega_text());
                }
                mega_buton.setVisibility(View.VISIBLE);
            }
            // Same pattern for the last product.
            if (App.getInstance().getSpecialModel().getSub_premium_on() != 0L) {
                ITEM_SKU_PREMIUM = App.getInstance().getSpecialModel().getSub_premium_code();
                if (!App.getInstance().getSpecialModel().getSub_premium_text().isEmpty()) {
                    premiumtext.setText(App.getInstance().getSpecialModel().getSub_premium_text());
                }
                premium_buton.setVisibility(View.VISIBLE);
            }

            // Cancels a timer already started by this instance, for example when the view is
            // created again, before a new one is started.
            if (geriSayimTimer != null) {
                geriSayimTimer.cancel();
            }
            // The countdown runs to the same end time that the check above compared against, so it
            // is always started with a time still in the future.
            baslatGeriSayim(App.getInstance().getSpecialdate());
        }

        // The client is built from the host activity and given purchasesUpdatedListener, which
        // receives the result of every billing flow started from this fragment.
        vipBillingClient = BillingClient.newBuilder(getActivity())
                        .enablePendingPurchases()
                        .setListener(purchasesUpdatedListener)
                        .build();
        // Starts the asynchronous connection; the details, and with them the real click listeners,
        // arrive later.
        setupBilling();

        // While no product details have been processed, each row gets a listener that shows a
        // "purchases disabled" message instead of opening the store; querySkuDetails replaces the
        // listener of each row whose details arrive.
        if (!active) {
            vip1_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast is shown with the current activity as its context, read at tap
                    // time.
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            vip2_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            vip3_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            htft_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            correct_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            over_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            multi_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            single_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            fixed_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            sure_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            live_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            mega_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            premium_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The rows, labels and listeners set above all belong to this inflated view.
        return v;
    }

    /**
     * Each time the fragment resumes, checks the user's subscriptions for purchases that are
     * complete but not yet acknowledged and sends them through verifySubPurchase. This covers
     * purchases whose update arrived while the fragment was not listening.
     */
    @Override
    public void onResume() {
        super.onResume();
        vipBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, list) -> {
                    // A non-OK result skips the check until the next resume.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : list) {
                            // Pending purchases are skipped here and picked up on a later resume
                            // once their state becomes PURCHASED.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // Already-acknowledged purchases are skipped, so a purchase is
                                // reported to the server through this path only once.
                                if (!purchase.isAcknowledged()) {

                                    verifySubPurchase(purchase);
                                }
                            }
                        }
                    }
                }
        );

    }
    /**
     * Acknowledges one purchase with the store and, only when that succeeds, calls payment for
     * each of its products that matches a current product id. An already-acknowledged purchase
     * does nothing, and a failed acknowledgement means no server call. For example a purchase of
     * the third product leads to payment(365, 10, token, ITEM_SKU_VIP3, price_vip3), and a server
     * reply without error then adds 9999999 to the balance.
     */
    void verifySubPurchase(Purchase purchases) {
        if (!purchases.isAcknowledged()) {
            // The acknowledgement is identified by the purchase token; the same token is later
            // sent to the server as "tokens".
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();
            // The callback runs after the store replies, so payment is never called before the
            // purchase is acknowledged.
            vipBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // A purchase can list several products; each is matched on its own and
                    // produces its own payment call.
                    for (String product : purchases.getProducts()){
                        // Matched case-insensitively against the static ids as they are at
                        // callback time, so ids replaced in onCreateView are the ones that count;
                        // a product matching no id is ignored.
                        if (product.equalsIgnoreCase(ITEM_SKU_VIP1)) {
                            // Every call passes 365 as credits; the paymentType numbers 8 to 20
                            // follow the id order and must match the branches in payment.
                            payment(365, 8, purchases.getPurchaseToken(), ITEM_SKU_VIP1, price_vip1);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_VIP2)) {
                            payment(365, 9, purchases.getPurchaseToken(), ITEM_SKU_VIP2, price_vip2);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_VIP3)) {
                            payment(365, 10, purchases.getPurchaseToken(), ITEM_SKU_VIP3, price_vip3);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_HTFT)) {
                            payment(365, 11, purchases.getPurchaseToken(), ITEM_SKU_HTFT, price_htft);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_CORRECT)) {
                            payment(365, 12, purchases.getPurchaseToken(), ITEM_SKU_CORRECT, price_correct);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_OVER)) {
                            payment(365, 13, purchases.getPurchaseToken(), ITEM_SKU_OVER, price_over);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_MULTI)) {
                            payment(365, 14, purchases.getPurchaseToken(), ITEM_SKU_MULTI, price_multi);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_SINGLE)) {
                            payment(365, 15, purchases.getPurchaseToken(), ITEM_SKU_SINGLE, price_single);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_FIXED)) {
                            payment(365, 16, purchases.getPurchaseToken(), ITEM_SKU_FIXED, price_fixed);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_SURE)) {
                            payment(365, 17, purchases.getPurchaseToken(), ITEM_SKU_SURE, price_sure);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_LIVE)) {
                            payment(365, 18, purchases.getPurchaseToken(), ITEM_SKU_LIVE, price_live);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_MEGA)) {
                            payment(365, 19, purchases.getPurchaseToken(), ITEM_SKU_MEGA, price_mega);
                        } else if (product.equalsIgnoreCase(ITEM_SKU_PREMIUM)) {
                            // paymentType 20 for the last product is the highest value payment
                            // recognises.
                            payment(365, 20, purchases.getPurchaseToken(), ITEM_SKU_PREMIUM, price_premium);
                        }
                    }
                }
            });

        }
    }

}
