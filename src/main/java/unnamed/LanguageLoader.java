/*
 * The callback is chosen by whether the index is in range, and posting means it runs after load
 * returns, never inside it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class LanguageLoader {
    // 解析语言的 Locale，在主线程回调结果
    public static void load(Context context, int storedIndex, Runnable onSuccess, Runnable onError) {
        new Handler(context.getMainLooper()).post(Languages.getLocale(storedIndex) != null ? onSuccess : onError);
    }
}
