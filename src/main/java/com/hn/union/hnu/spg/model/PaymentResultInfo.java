/*
 * Holds the outcome of a payment: subscription validity and times, pay code, product name and
 * vendor order id. It is filled either by the deprecated three-argument constructor, which sets
 * only the identifiers, or from JSON through setupData; DetailedPayInfo builds it both ways. The
 * String constructor swallows parse errors, while the JSONObject constructor lets a null argument
 * throw.
 */
package com.hn.union.hnu.spg.model;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONObject;

/**
 * 用来保存支付结果的model
 */
public class PaymentResultInfo {

    private boolean subsIsValid;    //订阅是否有效
    private long purchaseTime;  //购买时间
    private long expirationDate;    //到期时间
    private String payCode;     //支付码（计费码）
    private String productName;     //订单对应商品Name
    private String cpOrderId;   //厂商订单Id

    static {
        //注册本类的native方法
        NativeLoader.load(223);
    }

    /**
     * @param payCode     支付码（计费码）
     * @param cpOrderId 厂商订单Id
     * @param productName 商品Name
     */
    @Deprecated
    public PaymentResultInfo(String payCode, String cpOrderId, String productName) {
        this.payCode = payCode;
        this.cpOrderId = cpOrderId;
        this.productName = productName;
    }

    public PaymentResultInfo() {
    }

    /**
     * @param param json字符串
     */
    public PaymentResultInfo(String param) {
        // A malformed string is printed and swallowed, leaving subsIsValid false, times 0 and
        // strings null.
        try {
            JSONObject orderJson = new JSONObject(param);
            setupData(orderJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No try here; a null jsonObject throws NullPointerException to the caller.
     */
    public PaymentResultInfo(JSONObject jsonObject) {
        setupData(jsonObject);
    }

    /**
     * 设置内部数据
     *
     * @param jsonObject 支付结果json
     */
    private void setupData(JSONObject jsonObject) {
        // Absent keys give false for the flag, 0 for each time and null for each string, so 0
        // stands for an unknown time.
        subsIsValid = jsonObject.optBoolean("subsIsValid");
        purchaseTime = jsonObject.optLong("purchaseTime");
        expirationDate = jsonObject.optLong("expirationDate");
        payCode = jsonObject.optString("payCode", null);
        productName = jsonObject.optString("productName", null);
        cpOrderId = jsonObject.optString("cpOrderId", null);
    }


    public boolean isSubsIsValid() {
        return subsIsValid;
    }

    public void setSubsIsValid(boolean subsIsValid) {
        this.subsIsValid = subsIsValid;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "PaymentResultInfo{subsIsValid=" + subsIsValid + ", purchaseTime=" + purchaseTime + ", expirationDate=" + expirationDate + ", payCode=" + payCode + ", productName=" + productName + ", cpOrderId=" + cpOrderId + "}";
    }
}
