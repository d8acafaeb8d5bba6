// Stand-in for the Huawei HMS payment result details: carries nothing, its presence marks a payment.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
