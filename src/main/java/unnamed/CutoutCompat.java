/*
 * Copies the caller's cutout mode straight into the given window layout attributes.
 */
package unnamed;

import android.view.WindowManager;

public final class CutoutCompat {
    public static void setCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }
}
