// Stand-in for the Huawei HMS payment request: plain public fields set by the caller.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String applicationID;
    public String requestId;
    public String amount;
    public String merchantId;
    public String serviceCatalog;
    public String merchantName;
    public int sdkChannel;
    public String sign;

    public String getProductDesc() {
        return productDesc;
    }
}
