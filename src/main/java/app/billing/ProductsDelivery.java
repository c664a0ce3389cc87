/*
 * Runnable that passes a product list to a ProductsLoadListener when run, so delivery can be
 * posted to another thread. With a null listener it does nothing.
 */
package app.billing;

import java.util.List;

/**
 * 商品信息加载完成回调分发
 */
public final class ProductsDelivery implements Runnable {
    public final ProductsLoadListener callback;
    public final List products;

    public ProductsDelivery(ProductsLoadListener callback, List products) {
        this.callback = callback;
        this.products = products;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onProductsLoaded(products);
        }
    }
}
