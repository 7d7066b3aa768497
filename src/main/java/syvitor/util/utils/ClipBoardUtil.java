/*
 * Puts plain text on the system clipboard.
 */
package syvitor.util.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtil {
    /**
     * One eager instance; the private constructor keeps it the only one.
     */
    private static final ClipBoardUtil INSTANCE = new ClipBoardUtil();

    private ClipBoardUtil() {}

    public static ClipBoardUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the current primary clip with a plain-text clip labelled "text"; the context only
     * supplies the clipboard service.
     */
    public void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
