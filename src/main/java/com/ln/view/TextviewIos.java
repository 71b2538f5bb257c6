/*
 * A bare TextView subclass with only the XML-inflation constructor (Context, AttributeSet).
 */
package com.ln.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextviewIos extends TextView {

    public TextviewIos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
