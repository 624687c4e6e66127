/*
 * Pairs a charge code with the vendor's order id as a plain holder; nothing is parsed or checked,
 * so either field may be null.
 */
package com.hn.union.hnu.spg.model;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

/**
 * 支付信息的model对象
 */
public class PayInfo {

    private String payCode; //计费码code
    private String cpOrderId;   //cp订单Id

    static {
        //注册本类的native方法
        NativeLoader.load(228);
    }

    public PayInfo() {
    }

    /**
     * @param payCode    计费码code
     * @param cpOrderId cp订单Id
     */
    public PayInfo(String payCode, String cpOrderId) {
        // Both values are stored as given, with no validation or copying.
        this.payCode = payCode;
        this.cpOrderId = cpOrderId;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String paycode) {
        this.payCode = paycode;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "PayInfo{payCode=" + payCode + ", cpOrderId=" + cpOrderId + "}";
    }
}
