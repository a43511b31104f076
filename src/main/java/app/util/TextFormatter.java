/*
 * Has one static helper that chooses between Html.fromHtml and plain setText by the type code.
 */
package app.util;

import android.text.Html;
import android.widget.TextView;

/**
 * Sets server text on a view: type 1 is HTML (colours, bold, line breaks), any other type plain text.
 */
public class TextFormatter {

    public static void setFormattedText(TextView view, int type, String text) {
        // A null text skips HTML parsing and goes to setText, which shows empty text.
        if (type == 1 && text != null) {
            view.setText(Html.fromHtml(text));
        } else {
            view.setText(text);
        }
    }
}
