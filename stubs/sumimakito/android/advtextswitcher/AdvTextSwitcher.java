// Stand-in for AdvTextSwitcher (sumimakito.android.advtextswitcher): a TextSwitcher over a list of
// texts, fading from one to the next; text size, colour and gravity come from the view's
// android:textSize, android:textColor and android:gravity.
package sumimakito.android.advtextswitcher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AdvTextSwitcher extends TextSwitcher {

    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity};

    private String[] texts = new String[0];
    private int currentPos;

    public AdvTextSwitcher(Context context) {
        this(context, null);
    }

    public AdvTextSwitcher(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        final float textSize = a.getDimension(0, 0);
        final ColorStateList textColor = a.getColorStateList(1);
        final int gravity = a.getInt(2, Gravity.CENTER_VERTICAL | Gravity.START);
        a.recycle();
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(gravity);
                if (textSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                if (textColor != null) {
                    textView.setTextColor(textColor);
                }
                return textView;
            }
        });
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * Replaces the texts. With resetPosition the first text is shown; otherwise the position is
     * kept (within the new texts). The text shown is changed without animation.
     */
    public void setTexts(String[] texts, boolean resetPosition) {
        this.texts = texts;
        if (resetPosition || currentPos >= texts.length) {
            currentPos = 0;
        }
        setCurrentText(texts.length > 0 ? texts[currentPos] : "");
    }

    public int getCurrentPos() {
        return currentPos;
    }

    /** Fades to the following text, after the last one back to the first. */
    public void next() {
        if (texts.length > 0) {
            currentPos = (currentPos + 1) % texts.length;
            setText(texts[currentPos]);
        }
    }
}
