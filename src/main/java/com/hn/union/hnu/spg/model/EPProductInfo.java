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

    public native String getProductId();

    public native void setProductId(String productId);


    @Override
    public native String toString();
}
