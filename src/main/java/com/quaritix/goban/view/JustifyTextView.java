package com.quaritix.goban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that justifies its text: every wrapped line except the last line of a paragraph is
 * stretched to the full width by spreading the spare space evenly between its characters, which
 * also works for Chinese text that has no spaces to widen. Paragraph ends keep the normal
 * alignment from gravity.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Without text (a hint may be showing) the normal drawing is kept
        if (layout == null || getText().length() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The lines are drawn here instead of in super.onDraw, which leaves the paint unset. Set
        // the state's text color here, or pressed and disabled colors would not show.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        CharSequence text = getText();
        float left = getTotalPaddingLeft();
        float top = getTotalPaddingTop();
        // This is the width inside padding and compound drawables, and each stretched line fills
        // exactly this width.
        float width = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float baseline = top + layout.getLineBaseline(i);
            // 段落的最后一行（全文最后一行或以换行结束的行）不拉伸
            boolean paragraphEnd = i == lineCount - 1 || text.charAt(end - 1) == '\n';
            String line = text.subSequence(start, end).toString();
            if (paragraphEnd) {
                line = trimEnd(line);
                // getLineLeft keeps the position from gravity, for example a centered last line.
                canvas.drawText(line, left + layout.getLineLeft(i), baseline, paint);
            } else {
                drawJustifiedLine(canvas, trimEnd(line), left, baseline, width, paint);
            }
        }
    }

    /**
     * Draws the line character by character with the spare width shared out between them.
     */
    private void drawJustifiedLine(Canvas canvas, String line, float left, float baseline, float width, TextPaint paint) {
        int charCount = line.codePointCount(0, line.length());
        // For example, with a width of 300 and 7 characters measuring 270, the gap is 30 / 6 = 5.
        // One character, or a line already too wide, gives no gap and is drawn plainly.
        float gap = charCount > 1 ? (width - paint.measureText(line)) / (charCount - 1) : 0;
        if (gap <= 0) {
            canvas.drawText(line, left, baseline, paint);
            return;
        }
        float x = left;
        int index = 0;
        while (index < line.length()) {
            // Stepping by code points keeps surrogate pairs such as emoji in one piece.
            int next = line.offsetByCodePoints(index, 1);
            String c = line.substring(index, next);
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
            index = next;
        }
    }

    /**
     * Trailing spaces and the newline are removed so that they take no share of the spare width.
     */
    private static String trimEnd(String line) {
        int end = line.length();
        while (end > 0 && Character.isWhitespace(line.charAt(end - 1))) {
            end--;
        }
        return line.substring(0, end);
    }
}
