/*
 * Callback that receives the whole loaded product details list in one call.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * 刷新商品状态回调接口
 */
public interface ProductsLoadListener {
    void onProductsLoaded(List<ProductDetails> products);
}
