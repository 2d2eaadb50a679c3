package com.quaritix.goban.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rich text view: the served jp.wasabeef.richeditor.RichEditor under the app's package,
 * so layouts and ViewBindings name com.quaritix.goban.view.RichEditor. Callers use the inherited
 * setHtml and setInputEnabled to show HTML read-only.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    /**
     * Every constructor passes its arguments on unchanged, so XML attributes and styles reach the
     * parent editor.
     */
    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
