/*
 * Shows short string-resource toasts through the application context, so no activity is needed.
 */
package unnamed;

import android.widget.Toast;

import com.gardelia.mirror.casttotv.App;

public final class ToastUtils {
    public static void show(int stringRes) {
        Toast.makeText(App.getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }
}
