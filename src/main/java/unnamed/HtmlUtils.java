/*
 * Turns push text into HTML-styled spanned text when configuration enables it, and otherwise
 * returns the text as given.
 */
package unnamed;

import android.os.Build;
import android.text.Html;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.support.BrazeLogger;
import com.braze.support.StringUtils;

public class HtmlUtils {
    public static final String TAG = BrazeLogger.getBrazeLogTag(HtmlUtils.class);

    public static CharSequence toSpanned(BrazeConfigurationProvider brazeConfigurationProvider, String str) {
        if (StringUtils.isNullOrBlank(str)) {
            BrazeLogger.d(TAG, "Cannot create html spanned text on null or empty text. Returning blank string.");
            // Null or blank input comes back unchanged, so callers can receive null.
            return str;
        } else if (!brazeConfigurationProvider.isPushNotificationHtmlRenderingEnabled()) {
            return str;
        } else {
            // API 24 and later use the flags overload with 0, the legacy mode; older devices use
            // the single-argument form.
            return Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 0) : Html.fromHtml(str);
        }
    }
}
