/*
 * Reports a payment's result info, or a failure code with error text.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IHNEPayResultListener {
    void onSuccess(PaymentResultInfo resultInfo);

    void onFailure(int code, String errorInfo);
}
