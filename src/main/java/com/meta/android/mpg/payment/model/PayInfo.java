/*
 * Fields are public, and the builder writes into one instance it holds. build returns that same
 * object each time, so setter calls made after build still change the order already built.
 */
package com.meta.android.mpg.payment.model;

/** An order to pay; the price is in fen. */
public class PayInfo {

    public String cpOrderId;
    public String productCode;
    public String productName;
    public int price;
    public int productCount;

    public static class Builder {
        private final PayInfo info = new PayInfo();

        public Builder setCpOrderId(String cpOrderId) {
            info.cpOrderId = cpOrderId;
            return this;
        }

        public Builder setProductCode(String productCode) {
            info.productCode = productCode;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        /**
         * Kept as given with no range check, so zero or negative prices pass through.
         */
        public Builder setPrice(int price) {
            info.price = price;
            return this;
        }

        public Builder setProductCount(int productCount) {
            info.productCount = productCount;
            return this;
        }

        public PayInfo build() {
            return info;
        }
    }
}
