/*
 * Acts as the PayActionListener that fills RechargeDialog's gold product list in two stages.
 * onStart shows BillingManager's cached gold products right away. onFinish queries product details
 * for productIds, and on a non-empty result caches them as JSON, converts them to ProductDetail
 * through Gson and refreshes the list. Every call passes the same targetProducts and
 * fallbackProducts lists to the dialog.
 */
package app.dialog;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.ProductDetail;

import java.util.List;

import app.billing.BillingManager;
import app.billing.PayActionListener;
import app.billing.ProductsLoadListener;

public class ProductLoader implements PayActionListener {
    public final RechargeDialog dialog;
    public final List productIds;
    public final List fallbackProducts;
    public final List targetProducts;
    public ProductLoader(RechargeDialog dialog, List productIds, List fallbackProducts, List targetProducts) {
        this.dialog = dialog;
        this.productIds = productIds;
        this.fallbackProducts = fallbackProducts;
        this.targetProducts = targetProducts;
    }

    @Override
    public void onStart() {
        List<ProductDetail> cachedGoldProducts =
                BillingManager.getInstance().getCachedGoldProducts();
        dialog.setupGoldList(targetProducts, cachedGoldProducts, fallbackProducts);
    }

    @Override
    public void onFinish() {
        BillingManager.getInstance().queryProductDetailsList(1,
                productIds, new ProductsLoadListener() {

                    @Override
                    public void onProductsLoaded(List<ProductDetails> productDetailsList) {
                        // Results that arrive after the dialog has closed are dropped, so a
                        // dismissed dialog's views are never updated.
                        if (!ProductLoader.this.dialog.isShowing()) {
                            return;
                        }

                        // An empty query result sets up only the pay methods from fallbackProducts
                        // and leaves the gold list as onStart built it.
                        if (productDetailsList.isEmpty()) {
                            dialog.setupPayMethods(fallbackProducts);
                        } else {
                            // Serializing and then parsing the result converts ProductDetails into
                            // ProductDetail, and the same JSON string is stored through
                            // cacheGoldData.
                            String goldProductsJsonString = new Gson().toJson(productDetailsList);
                            BillingManager.getInstance().cacheGoldData(goldProductsJsonString);
                            List products = new Gson().fromJson(goldProductsJsonString,
                                    new TypeToken<List<ProductDetail>>() {
                                    }.getType());
                            dialog.setupGoldList(targetProducts, products,
                                    fallbackProducts);
                        }
                    }
                });
    }
}
