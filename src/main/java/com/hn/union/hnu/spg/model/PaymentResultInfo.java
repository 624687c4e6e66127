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
        try {
            JSONObject orderJson = new JSONObject(param);
            setupData(orderJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PaymentResultInfo(JSONObject jsonObject) {
        setupData(jsonObject);
    }

    /**
     * 设置内部数据
     *
     * @param jsonObject 支付结果json
     */
    private native void setupData(JSONObject jsonObject);


    public native boolean isSubsIsValid();

    public native void setSubsIsValid(boolean subsIsValid);

    public native long getPurchaseTime();

    public native void setPurchaseTime(long purchaseTime);

    public native long getExpirationDate();

    public native void setExpirationDate(long expirationDate);

    public native String getPayCode();

    public native void setPayCode(String payCode);

    public native String getProductName();

    public native void setProductName(String productName);

    public native String getCpOrderId();

    public native void setCpOrderId(String cpOrderId);

    @Override
    public native String toString();
}
