package su.fentelin.paymaster.ui.qr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer of the QR scanner screens drawn over the camera preview.
 */
public class BarcodeGraphicOverlay extends View {

    public BarcodeGraphicOverlay(Context context) {
        super(context);
    }

    public BarcodeGraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
