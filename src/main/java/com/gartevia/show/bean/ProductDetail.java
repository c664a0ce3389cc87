/*
 * Wraps a product listing whose details live in the productJson text. getProductId,
 * getFormattedPrice and getVipFormattedPrice re-parse that text on each call and cache what they
 * find in fields. The remaining fields are set and read plainly. setProductJson must run before
 * the parsing getters, or they have nothing to read.
 */
package com.gartevia.show.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail {
    public String productJson;
    public JSONObject extraJson;

    public String currencyCode;
    public String priceAmountMicros;
    public String subscriptionPeriod;
    public String formattedPrice;
    public String introPrice;
    public String productTitle;
    public String productDescription;

    /**
     * Has no setter, so it is filled only by getProductId.
     */
    private String productId;

    /**
     * For productJson {"oneTimePurchaseOfferDetails":{"formattedPrice":"$1.99"}}, this returns
     * "$1.99". If parsing or either key fails, the exception is printed and the last cached
     * formattedPrice is returned, which may be null or a value set by getVipFormattedPrice.
     */
    public String getFormattedPrice(){
        try {
            JSONObject jobj = new JSONObject(productJson);
            formattedPrice = jobj.getJSONObject("oneTimePurchaseOfferDetails").getString("formattedPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formattedPrice;
    }

    /**
     * Re-parses on every call; on a JSONException it returns the previous cached productId, or
     * null if none was ever found.
     */
    public String getProductId(){
        try {
            JSONObject jobj = new JSONObject(productJson);
            productId = jobj.getString("productId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productId;
    }

    /**
     * Takes the first offer and its first pricing phase, so later offers or phases are ignored. An
     * empty array or a missing key throws JSONException, which is caught, and the previous
     * formattedPrice is returned. It shares that field with getFormattedPrice.
     */
    public String getVipFormattedPrice(){
        try {
            JSONObject jobj = new JSONObject(productJson);
            formattedPrice = jobj.getJSONArray("subscriptionOfferDetails").getJSONObject(0).getJSONArray("pricingPhases").getJSONObject(0).getString("formattedPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formattedPrice;
    }

    public String getProductJson() {
        return productJson;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getIntroPrice() {
        return introPrice;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPriceAmountMicros(String priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public void setIntroPrice(String introPrice) {
        this.introPrice = introPrice;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProductDetail{");
        // Prints only productJson, under the label "zza"; the other fields are left out.
        sb.append("zza='").append(productJson).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
