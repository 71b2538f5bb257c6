/*
 * Adds nothing to TextView; only the constructor used when inflating from XML exists.
 */
package com.ln.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextView2 extends TextView {

    public TextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
