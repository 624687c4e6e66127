/*
 * Holds the elements of one charge code (pay code, product data, platform and vendor order ids,
 * result notify URL) read from JSON, and keeps the JSON text it came from. The String and
 * JSONObject constructors both pass through setupData, which reads each field with an opt*
 * default, so a missing key leaves a null string or a productType of 0. The two
 * getPaymentResultInfo methods turn this object into a PaymentResultInfo: one copies three fields,
 * the other reparses jsonString.
 */
package com.hn.union.hnu.spg.model;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONObject;

/**
 * 计费码要素model
 */
public class DetailedPayInfo {

    private String payCode;
    private String productName;    //商品名称
    private String productPrice;    //商品单价
    private String productDesc;    //商品描述
    private String productId;    //平台商品ID
    private String platOrderId;    //平台订单ID
    private int productType;    //商品品类(付费类型)
    private String payResultNotifyUrl;   //支付结果通知
    private String cpOrderId;   //厂商订单ID
    /**
     * Set in setupData from payInfoJson.toString(), so it reflects the object as parsed; the
     * setters change the single fields without updating this text, and setJsonString changes this
     * text without touching the fields.
     */
    private String jsonString;  //详细支付信息的json格式数据

    static {
        //注册本类的native方法
        NativeLoader.load(94);
    }

    public DetailedPayInfo() {
    }

    /**
     * @param param jsonString
     */
    public DetailedPayInfo(String param) {

        // A malformed string is printed and swallowed, so the object is still built but every
        // field keeps its Java default (null strings, productType 0, jsonString null).
        try {
            //将json串转换为payInfo对象
            JSONObject payInfoJson = new JSONObject(param);
            setupData(payInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try here, so a null jsonObject throws NullPointerException out of setupData to
     * the caller.
     */
    public DetailedPayInfo(JSONObject jsonObject) {
        setupData(jsonObject);
    }

    /**
     * 设置内部数据
     *
     * @param payInfoJson 支付信息json
     */
    private void setupData(JSONObject payInfoJson) {
        // The null fallback makes an absent key give null rather than an empty string, so callers
        // must check each string field for null.
        payCode = payInfoJson.optString("payCode", null);
        productName = payInfoJson.optString("productName", null);
        productPrice = payInfoJson.optString("productPrice", null);
        productDesc = payInfoJson.optString("productDesc", null);
        productId = payInfoJson.optString("productId", null);
        platOrderId = payInfoJson.optString("platOrderId", null);
        // optInt gives 0 when the key is absent or cannot be read as a number, so a stored 0
        // cannot be told apart from a missing type.
        productType = payInfoJson.optInt("productType");
        payResultNotifyUrl = payInfoJson.optString("payResultNotifyUrl", null);
        cpOrderId = payInfoJson.optString("cpOrderId", null);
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

    public String getPayResultNotifyUrl() {
        return payResultNotifyUrl;
    }

    public void setPayResultNotifyUrl(String notifyUrl) {
        this.payResultNotifyUrl = notifyUrl;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPlatOrderId() {
        return platOrderId;
    }

    public void setPlatOrderId(String platOrderId) {
        this.platOrderId = platOrderId;
    }

    /**
     * Only three fields are copied; the new result keeps its subscription flag false and both
     * times 0.
     */
    public PaymentResultInfo getPaymentResultInfo() {
        return new PaymentResultInfo(payCode, cpOrderId, productName);
    }

    /**
     * 获取PaymentResultInfo
     */
    public PaymentResultInfo getPaymentResultInfoFormJsonObj() {
        // Reparses jsonString, so only keys that PaymentResultInfo reads (payCode, productName,
        // cpOrderId and the subscription keys if present) carry over; if jsonString is null or
        // malformed, that constructor catches the failure and returns an object with all defaults.
        return new PaymentResultInfo(jsonString);
    }

    @Override
    public String toString() {
        return "DetailedPayInfo{payCode=" + payCode + ", productName=" + productName + ", productPrice=" + productPrice + ", productDesc=" + productDesc + ", productId=" + productId + ", platOrderId=" + platOrderId + ", productType=" + productType + ", payResultNotifyUrl=" + payResultNotifyUrl + ", cpOrderId=" + cpOrderId + ", jsonString=" + jsonString + "}";
    }
}
