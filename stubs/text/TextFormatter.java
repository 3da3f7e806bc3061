// Small working replacement for an HTML text formatter: hands on to Html.fromHtml.
package text;

import android.text.Html;
import android.text.Spanned;

public final class TextFormatter {
    public static Spanned format(String html, int flags) {
        return Html.fromHtml(html, flags);
    }
}
