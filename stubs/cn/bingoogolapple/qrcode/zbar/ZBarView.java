/*
 * Stand-in for BGAQRCode's ZBarView, the ZBar camera scanner (BGAQRCode is not served for a
 * support-library build, and there is no camera here): all its behaviour is the stand-in
 * QRCodeView's.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context) {
        super(context);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
