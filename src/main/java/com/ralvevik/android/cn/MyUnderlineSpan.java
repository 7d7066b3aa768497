package com.ralvevik.android.cn;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * An UnderlineSpan that turns underlining off, so spanned text shows no underline.
 */
public class MyUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
