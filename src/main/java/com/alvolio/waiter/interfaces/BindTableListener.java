/*
 * Callback that receives the QR-code list entry of a clicked item.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.response.QRCodeListResponse;

public interface BindTableListener {
    void onClickItem(QRCodeListResponse.ListInfoBean tableBean);
}
