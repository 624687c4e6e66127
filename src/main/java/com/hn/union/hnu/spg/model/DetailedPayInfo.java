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

        try {
            //将json串转换为payInfo对象
            JSONObject payInfoJson = new JSONObject(param);
            setupData(payInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DetailedPayInfo(JSONObject jsonObject) {
        setupData(jsonObject);
    }

    /**
     * 设置内部数据
     *
     * @param payInfoJson 支付信息json
     */
    private native void setupData(JSONObject payInfoJson);

    public native String getJsonString();

    public native void setJsonString(String jsonString);

    public native String getProductName();

    public native void setProductName(String productName);

    public native String getProductPrice();

    public native void setProductPrice(String productPrice);

    public native String getProductDesc();

    public native void setProductDesc(String productDesc);

    public native String getPayCode();

    public native void setPayCode(String payCode);

    public native int getProductType();

    public native void setProductType(int productType);

    public native String getPayResultNotifyUrl();

    public native void setPayResultNotifyUrl(String notifyUrl);

    public native String getCpOrderId();

    public native void setCpOrderId(String cpOrderId);

    public native String getProductId();

    public native void setProductId(String productId);

    public native String getPlatOrderId();

    public native void setPlatOrderId(String platOrderId);

    public native PaymentResultInfo getPaymentResultInfo();

    /**
     * 获取PaymentResultInfo
     */
    public native PaymentResultInfo getPaymentResultInfoFormJsonObj();

    @Override
    public native String toString();
}
