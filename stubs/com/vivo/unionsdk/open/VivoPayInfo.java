package com.vivo.unionsdk.open;

/*
 * Stand-in for the sign-in and billing service's SDK, which is not part of this project.
 */
public class VivoPayInfo {
    public final String appId;
    public final String cpOrderNumber;
    public final String productName;
    public final String productDesc;
    public final String orderAmount;
    public final String notifyUrl;
    public final String vivoSignature;

    private VivoPayInfo(Builder builder) {
        appId = builder.appId;
        cpOrderNumber = builder.cpOrderNumber;
        productName = builder.productName;
        productDesc = builder.productDesc;
        orderAmount = builder.orderAmount;
        notifyUrl = builder.notifyUrl;
        vivoSignature = builder.vivoSignature;
    }

    public static class Builder {
        private String appId, cpOrderNumber, productName, productDesc, orderAmount, notifyUrl, vivoSignature;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setProductDes(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }
    }
}
