/*
 * Holds the elements of one subscription charge code (pay code, product name, price, description,
 * id and type) read from JSON, plus the JSON text it came from. Both parsing constructors go
 * through setupData; the String constructor catches parse errors while the JSONObject one lets a
 * null argument throw. Unlike DetailedPayInfo it carries no order ids or notify URL, and it offers
 * no conversion to a result object.
 */
package com.hn.union.hnu.spg.model;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONObject;

/**
 * 订阅计费码要素model
 */
public class EPProductInfo {

    private String payCode;
    private String productName;    //商品名称
    private String productPrice;    //商品单价
    private String productDesc;    //商品描述
    private String productId;    //平台商品ID
    private int productType;    //商品品类(付费类型)
    /**
     * Filled from payInfoJson.toString() in setupData; later setter calls do not rewrite it, and
     * setJsonString does not reparse it.
     */
    private String jsonString;  //详细支付信息的json格式数据

    static {
        //注册本类的native方法
        NativeLoader.load(21);
    }

    public EPProductInfo() {
    }

    /**
     * @param param json字符串
     */
    public EPProductInfo(String param) {

        // A malformed string is printed and swallowed, leaving every field at its default (null
        // strings, productType 0, jsonString null).
        try {
            //将json串转换为对象数据
            JSONObject payInfoJson = new JSONObject(param);
            setupData(payInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EPProductInfo(JSONObject jsonObject) {
        setupData(jsonObject);
    }

    /**
     * 设置内部数据
     *
     * @param payInfoJson 商品信息json
     */
    private void setupData(JSONObject payInfoJson) {
        // An absent key gives null, not an empty string.
        payCode = payInfoJson.optString("payCode", null);
        productName = payInfoJson.optString("productName", null);
        productPrice = payInfoJson.optString("productPrice", null);
        productDesc = payInfoJson.optString("productDesc", null);
        productId = payInfoJson.optString("productId", null);
        // 0 when the key is absent or not numeric, the same value a real type 0 would give.
        productType = payInfoJson.optInt("productType");
        jsonString = payInfoJson.toString();
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }


    @Override
    public String toString() {
        return "EPProductInfo{payCode=" + payCode + ", productName=" + productName + ", productPrice=" + productPrice + ", productDesc=" + productDesc + ", productId=" + productId + ", productType=" + productType + ", jsonString=" + jsonString + "}";
    }
}
