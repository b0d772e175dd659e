package su.fentelin.paymaster.ui.qr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the QR scanner screens that holds the camera preview.
 */
public class CameraSourcePreview extends FrameLayout {

    public CameraSourcePreview(Context context) {
        super(context);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
