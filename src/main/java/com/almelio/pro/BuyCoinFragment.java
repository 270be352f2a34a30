/*
 * Sells seven one-time coin packs through the Play Billing library and reports each completed
 * purchase to the app's server so the user's coin balance grows. On view creation the fragment
 * binds its price labels and buy buttons, starts a billing connection and gives every button a
 * toast-only handler. When the connection reports OK, a product details query posts each pack's
 * price onto the UI thread and swaps in a click handler that launches the purchase flow. A
 * finished purchase arrives in purchasesUpdatedListener and is consumed. Only after a successful
 * consume does payment() POST the credits, price, token and SKU through Volley and store the
 * returned balance; the price fields link the details step to the payment step.
 */
package com.almelio.pro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.util.CustomRequest;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Constants to reach the server endpoint used by payment(), and holds one label, one
 * button and one cached price for each of the seven products.
 */
public class BuyCoinFragment extends Fragment implements Constants {
    /**
     * These ids are queried, matched in the details handler and matched again when a purchase is
     * consumed. The number in a constant's name differs from the one in its id, and credits come
     * from the switch in consume, so COIN_SKU_1 grants 5000 credits.
     */
    private static final String COIN_SKU_1 = "analyst.coin.coin5";
    private static final String COIN_SKU_5 = "analyst.coin.coin10";
    private static final String COIN_SKU_10 = "analyst.coin.coin40";
    private static final String COIN_SKU_30 = "analyst.coin.coin60";
    private static final String COIN_SKU_50 = "analyst.coin.coin80";
    private static final String COIN_SKU_100 = "analyst.coin.coin100";
    private static final String COIN_SKU_999 = "analyst.coin.coin999";
    /**
     * Each buy button starts with a toast handler from onCreateView; the details handler replaces
     * it once that product's details arrive.
     */
    private View buy_coin1;
    private View buy_coin5;
    private View buy_coin10;
    private View buy_coin30;
    private View buy_coin50;
    private View buy_coin100;
    private View buy_coin999;
    /**
     * Price labels are made visible and set to the store's formatted price on the UI thread, one
     * per product returned by the details query.
     */
    private TextView coin_fiyat1;
    private TextView coin_fiyat5;
    private TextView coin_fiyat10;
    private TextView coin_fiyat30;
    private TextView coin_fiyat50;
    private TextView coin_fiyat100;
    private TextView coin_fiyat999;
    /**
     * A new client is built on every setupBilling call, so onStart can replace this reference
     * while the fragment is alive.
     */
    private BillingClient mBillingClient;
    /**
     * Becomes true on the first product detail in an OK response and stays true; it is read only
     * in onCreateView to decide whether to attach the toast handlers.
     */
    private boolean active = false;
    /**
     * Formatted price strings, written by the posted runnables and read in the consume callback. A
     * product whose details never arrived leaves its field null, and that value is passed
     * unchanged as the price parameter.
     */
    private String price_1;
    private String price_2;
    private String price_3;
    private String price_4;
    private String price_5;
    private String price_6;
    private String price_7;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view must be bound before setupBilling, because the runnables posted from the
        // details callback write to these fields.
        View view = inflater.inflate(R.layout.buycoin_fragment, container, false);
        coin_fiyat1 = view.findViewById(R.id.coin_fiyat1);
        coin_fiyat5 = view.findViewById(R.id.coin_fiyat5);
        coin_fiyat10 = view.findViewById(R.id.coin_fiyat10);
        coin_fiyat30 = view.findViewById(R.id.coin_fiyat30);
        coin_fiyat50 = view.findViewById(R.id.coin_fiyat50);
        coin_fiyat100 = view.findViewById(R.id.coin_fiyat100);
        coin_fiyat999 = view.findViewById(R.id.coin_fiyat999);
        buy_coin1 = view.findViewById(R.id.buy_coin1);
        buy_coin5 = view.findViewById(R.id.buy_coin5);
        buy_coin10 = view.findViewById(R.id.buy_coin10);
        buy_coin30 = view.findViewById(R.id.buy_coin30);
        buy_coin50 = view.findViewById(R.id.buy_coin50);
        buy_coin100 = view.findViewById(R.id.buy_coin100);
        buy_coin999 = view.findViewById(R.id.buy_coin999);
        // The connection result comes back asynchronously, so the product query and the real click
        // handlers are set up later, not during this call.
        setupBilling();
        // On a first creation the details callback has not run yet, so active is false and every
        // button gets the toast. A product missing from the details response keeps its toast
        // handler.
        if (!active) {
            buy_coin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
            buy_coin999.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "We're sorry, in-app purchases are currently disabled. You cannot proceed with this transaction.", Toast.LENGTH_SHORT).show();
                }
            });
        }

        return view;
    }

    /**
     * The billing client calls this after a purchase flow ends. Only an OK result with a non-null
     * list is processed, and each purchase in it is consumed independently; a cancel or error
     * result leads to no consume and no server call.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @androidx.annotation.Nullable List<Purchase> list) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                for (Purchase purchase : list) {
                    try {
                        // The product id is read from the purchase's raw JSON, and a missing
                        // productId key throws, which the catch below handles.
                        JSONObject obj = new JSONObject(purchase.getOriginalJson());
                        String sku = obj.getString("productId");

                        // The SKU travels with the token so the consume callback can choose the
                        // credit amount and cached price for this purchase.
                        consume(purchase.getPurchaseToken(), purchase.getDeveloperPayload(), sku);

                        // Only the product id is logged; the purchase JSON holds the purchase token
                        Log.e("Billing", "Purchase: " + sku);
                    } catch (Throwable e) {
                        // Catching Throwable keeps one bad purchase from stopping the loop; that
                        // purchase is skipped without being consumed and the next one is still
                        // handled.
                        Log.e("Billing", "Could not parse malformed JSON");
                    }
                }
            } else {
                int responseCode = billingResult.getResponseCode();
            }
        }
    };

    /**
     * Asks the store for the details of all seven products in a single request, all typed as
     * in-app products and not subscriptions.
     */
    private void querySkuDetails() {
        List<String> skuList = Arrays.asList(COIN_SKU_1, COIN_SKU_5, COIN_SKU_10, COIN_SKU_30, COIN_SKU_50, COIN_SKU_100, COIN_SKU_999);
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : skuList) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();
            products.add(product);
        }
        // The product list goes into one params object, so the response returns every known
        // product in one callback.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
        // For each returned product the handler marks billing active, builds that product's flow
        // params, and switches on its id to post the label and button update. An id outside the
        // seven cases matches no case and is ignored.
        ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                // Process the result.

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                    // The productDetailsList variable is now populated with the product information.
                    for (final ProductDetails productDetails : productDetailsList) {
                        // Set inside the loop, so an OK response with an empty list leaves active
                        // false.
                        active = true;
                        Log.d("TAG", "onProductDetailsResponse: " +productDetails);


                        // Built once per product outside the posted runnable; the click handler
                        // captures it, so every click builds fresh flow params from the same
                        // details.
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                Collections.singletonList(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .build()
                                );

                        // Switching on strings works here because the SKU constants are
                        // compile-time constant strings.
                        switch (productDetails.getProductId()) {
                            case COIN_SKU_5:
                                // Posting to the main looper keeps the view changes and the price
                                // field writes on the UI thread, whichever thread delivers this
                                // callback.
                                findUiHandler().post(()->{
                                    coin_fiyat5.setVisibility(View.VISIBLE);
                                    // The one-time offer details carry the localized price text,
                                    // and the same string is cached in price_2 for the server
                                    // request.
                                    coin_fiyat5.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    price_2 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    buy_coin5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Launching only opens the store's purchase screen;
                                            // the outcome arrives later through
                                            // purchasesUpdatedListener, not here.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                            // Launch the billing flow
                                            mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                        }
                                    });
                                });

                                break;
                            case COIN_SKU_10:
                                findUiHandler().post(()->{
                                    coin_fiyat10.setVisibility(View.VISIBLE);
                                    coin_fiyat10.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    price_3 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    buy_coin10.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                            // Launch the billing flow
                                            mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                        }
                                    });
                                });


                                break;
                            case COIN_SKU_30:
                                findUiHandler().post(()->{

                                    coin_fiyat30.setVisibility(View.VISIBLE);
                                    coin_fiyat30.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    price_4 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    buy_coin30.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                            // Launch the billing flow
                                            mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                        }
                                    });
                                });

                                break;
                            case COIN_SKU_50:
                                findUiHandler().post(()->{
                                    coin_fiyat50.setVisibility(View.VISIBLE);
                                    coin_fiyat50.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    price_5 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    buy_coin50.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                            // Launch the billing flow
                                            mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                        }
                                    });
                                });

                                break;
                            // Same pattern as the other cases: this one fills price_1 and wires
                            // buy_coin1 for the COIN_SKU_1 product.
                            case COIN_SKU_1:
                                findUiHandler().post(()->{
                                    coin_fiyat1.setVisibility(View.VISIBLE);
                                    coin_fiyat1.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    price_1 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    buy_coin1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                            // Launch the billing flow
                                            mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                        }
                                    });
                                });

                                break;
                            case COIN_SKU_100:
                                findUiHandler().post(()->{
                                    coin_fiyat100.setVisibility(View.VISIBLE);
                                    coin_fiyat100.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    price_6 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    buy_coin100.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                            // Launch the billing flow
                                            mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                        }
                                    });
                                });


                                break;
                            case COIN_SKU_999:
                                findUiHandler().post(()->{

                                    coin_fiyat999.setVisibility(View.VISIBLE);
                                    coin_fiyat999.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    price_7 = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    buy_coin999.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                            // Launch the billing flow
                                            mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                        }
                                    });
                                });


                                break;
                        }
                    }

                }
            }
        };
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }

    /**
     * A fresh Handler on the main looper is created on each call, and posted runnables run in the
     * order they were posted.
     */
    private Handler findUiHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Builds the client with pending purchases enabled and purchasesUpdatedListener as the
     * purchase callback, then connects. The product query runs only from the success callback, so
     * no query runs without a connection.
     */
    private void setupBilling() {
        mBillingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        // The listener is tied to this client instance; its callbacks report only on this
        // connection attempt.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any result other than OK skips the query, so the buttons keep their toast
                // handlers.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    Log.e("onBillingSetupFinished", "WORKS");

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged here; onStart builds a new client when the
                // current one is not ready.
                Log.e("onBillingSetupFinished", "NOT WORKS");

            }
        });
    }

    /**
     * Consuming the token lets the same pack be bought again and is the gate for crediting: the
     * server is contacted only from an OK consume result, so a failed consume sends nothing.
     */
    private void consume(String token, final String payload, String sku) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        // The callback captures the token and SKU from the enclosing call, so the token sent to
        // the server is the one just consumed.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Each SKU maps to a credit amount, a payment type from 1 to 7 and its cached
                    // price. For example, COIN_SKU_10 sends 40000 credits, type 3 and price_3. A
                    // SKU outside the seven cases sends nothing.
                    switch (sku) {
                        case COIN_SKU_1:
                            payment(5000, 1, token, COIN_SKU_1, price_1);
                            break;
                        case COIN_SKU_5:
                            payment(10000, 2, token, COIN_SKU_5, price_2);
                            break;
                        case COIN_SKU_10:
                            payment(40000, 3, token, COIN_SKU_10, price_3);
                            break;
                        case COIN_SKU_30:
                            payment(60000, 4, token, COIN_SKU_30, price_4);
                            break;
                        case COIN_SKU_50:
                            payment(80000, 5, token, COIN_SKU_50, price_5);
                            break;
                        case COIN_SKU_100:
                            payment(100000, 6, token, COIN_SKU_100, price_6);
                            break;
                        case COIN_SKU_999:
                            // 999999999 is below Integer.MAX_VALUE (2147483647), so it fits the
                            // int credits parameter without overflow.
                            payment(999999999, 7, token, COIN_SKU_999, price_7);
                            break;
                    }


                }
            }
        };
        // The result is delivered to the listener above and is not returned to
        // purchasesUpdatedListener.
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    // Reports a consumed purchase to the server and updates the shown balance
    private void payment(int cost, int paymentType, String tokens, String skus, String price) {
        // The activity is read when the request is built and cast to MainActivity, so a fragment
        // hosted by any other activity throws ClassCastException here.
        final MainActivity activity = (MainActivity) getActivity();
        // The POST has no JSON body; its form fields come from the getParams override below, and
        // the endpoint constant comes from Constants.
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST, METHOD_PAYMENTS_NEW, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The stored balance changes only when error is false and a balance
                            // field is present. A missing error key throws JSONException, which is
                            // printed and otherwise ignored.
                            if (!response.getBoolean("error") && response.has("balance")) {
                                App.getInstance().setBalance(response.getInt("balance"));
                                // The shared App holds the balance first, then the activity
                                // redraws its coin display from it.
                                activity.updateCoin();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // The form carries the account id and access token from App, plus the credits,
                // payment type, price, purchase token and SKU chosen in consume.
                Map<String, String> params = new HashMap<>();
                params.put("clientId", "YOUR_CLIENT_ID");
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("credits", Integer.toString(cost));
                params.put("paymentType", Integer.toString(paymentType));
                // This is the formatted price text cached from the details response, not a numeric
                // amount.
                params.put("price", price);
                params.put("tokens", tokens);
                params.put("skus", skus);
                params.put("apptype", "android");
                return params;
            }
        };
        // The request goes through the app's shared Volley queue, and Volley delivers onResponse
        // on the main thread, where the view update in onResponse runs.
        App.getInstance().addToRequestQueue(jsonReq);
    }


    /**
     * Closing the connection here ends billing callbacks for the current client when the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBillingClient.endConnection();
    }

    @Override
    public void onStart() {
        // Connect to Google Play Billing Service.
        super.onStart();
        // isReady is false whenever the current client has no live connection, so this builds and
        // connects a fresh client, for example after a disconnect, and reruns the product query on
        // success.
        if (!mBillingClient.isReady()) {
            setupBilling();
        }
    }

}
