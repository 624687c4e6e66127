/*
 * Holds a subscription's state: a valid flag, purchase and expiry times, and the pay code, filled
 * from JSON. The String constructor goes through a private overload that parses and catches
 * errors; the JSONObject constructor reads the fields directly and throws on null.
 */
package com.hn.union.hnu.spg.model;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONObject;

/**
 * 订阅信息的model
 */
public class EPSubscriptionInfo {

    private boolean subsValid;    //订阅是否有效
    private long purchaseTime;  //购买时间
    private long expirationDate;    //到期时间
    private String payCode;     //支付码（计费码）

    static {
        //注册本类的native方法
        NativeLoader.load(1);
    }

    public EPSubscriptionInfo() {
    }

    public EPSubscriptionInfo(String param) {
        setupData(param);
    }

    public EPSubscriptionInfo(JSONObject jsonObject) {
        setupData(jsonObject);
    }

    /**
     * Wraps the parse in a try so malformed text leaves subsValid false, both times 0 and payCode
     * null instead of throwing from the constructor.
     */
    private void setupData(String param) {
        try {
            setupData(new JSONObject(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置内部数据
     *
     * @param jsonObject 订阅信息json
     */
    private void setupData(JSONObject jsonObject) {
        // The key read is subsValid, while PaymentResultInfo reads subsIsValid, so one payload
        // fills both flags only if it carries both keys; absent booleans give false and absent
        // times give 0.
        subsValid = jsonObject.optBoolean("subsValid");
        purchaseTime = jsonObject.optLong("purchaseTime");
        expirationDate = jsonObject.optLong("expirationDate");
        payCode = jsonObject.optString("payCode", null);
    }


    public boolean isSubsValid() {
        return subsValid;
    }

    public void setSubsValid(boolean subsValid) {
        this.subsValid = subsValid;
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

    @Override
    public String toString() {
        return "EPSubscriptionInfo{subsValid=" + subsValid + ", purchaseTime=" + purchaseTime + ", expirationDate=" + expirationDate + ", payCode=" + payCode + "}";
    }
}
