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

    private native void setupData(String param);

    /**
     * 设置内部数据
     *
     * @param jsonObject 订阅信息json
     */
    private native void setupData(JSONObject jsonObject);


    public native boolean isSubsValid();

    public native void setSubsValid(boolean subsValid);

    public native long getPurchaseTime();

    public native void setPurchaseTime(long purchaseTime);

    public native long getExpirationDate();

    public native void setExpirationDate(long expirationDate);

    public native String getPayCode();

    public native void setPayCode(String payCode);

    @Override
    public native String toString();
}
