/*
 * Gson type token for List<ProductDetail>, which keeps the erased element type; the second
 * constructor ignores its argument.
 */
package com.gartevia.show.presenter;

import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.ProductDetail;

import java.util.List;

 public class ProductDetailListToken extends TypeToken<List<ProductDetail>> {

    public ProductDetailListToken() {
    }

    public ProductDetailListToken(VipProductDetailsCallback productDetailsCallback) {
    }
}
