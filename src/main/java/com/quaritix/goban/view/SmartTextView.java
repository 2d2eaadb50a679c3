/*
 * Makes a text view show itself only while it holds text: every setText call leaves it GONE for
 * null or empty text and VISIBLE otherwise.
 */
package com.quaritix.goban.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        // Hide the view while the text is empty, show it otherwise
        if(TextUtils.isEmpty(text)) {
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        } else if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
        }
    }
}
