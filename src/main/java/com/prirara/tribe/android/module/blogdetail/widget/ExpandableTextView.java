package com.prirara.tribe.android.module.blogdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;

/**
 * The text of a comment: shown whole, or cut to a few lines with a toggle that expands and
 * collapses it. The expanded state of a list row is kept in the array the list hands in, by row
 * position, so a recycled view shows each row as the reader left it.
 */
public class ExpandableTextView extends LinearLayout {

    /**
     * Text of more lines than this gets the toggle and is cut to this height while collapsed.
     */
    private static final int COLLAPSED_LINES = 6;

    private final TextView contentText;
    private final TextView toggleText;

    /**
     * Supplied by the list and keyed by row position; this view only reads and writes the entry at
     * its own position.
     */
    private SparseBooleanArray expandedStates;
    private int position;
    private boolean collapsible;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(15);
        contentText.setLineSpacing(0, 1.2f);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextSize(14);
        toggleText.setTextColor(getResources().getColor(R.color.colorAccent));
        toggleText.setVisibility(GONE);
        // The state is flipped and stored before it is applied, so a view later bound to this row
        // shows it the same way.
        toggleText.setOnClickListener(v -> {
            boolean expanded = !expandedStates.get(position);
            expandedStates.put(position, expanded);
            applyState(expanded);
        });
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getContentTextView() {
        return contentText;
    }

    public void setContentTextColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * Shows the text whole when fullText is true, else cut without a remembered state.
     */
    public void setText(CharSequence text, boolean fullText) {
        // A throwaway array at position 0 means the toggle state is never remembered across binds.
        setExpandableText(text, new SparseBooleanArray(), 0);
        if (fullText) {
            // collapsible is cleared before the posted check runs, which keeps the toggle hidden
            // for whole text.
            collapsible = false;
            contentText.setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setExpandableText(CharSequence text, SparseBooleanArray expandedStates, int position) {
        this.expandedStates = expandedStates;
        this.position = position;
        collapsible = true;
        contentText.setText(text);
        // Hidden until the posted check, so a recycled view never keeps the previous row's toggle.
        toggleText.setVisibility(GONE);
        // A position with no entry reads false, so a new row starts collapsed.
        applyState(expandedStates.get(position));
        // The line count is known once the text is laid out.
        contentText.post(() -> {
            // Reads the fields rather than the arguments, so a view rebound before this runs
            // checks its newest row. A row stored as expanded keeps its toggle so it can be
            // collapsed again.
            if (collapsible && (contentText.getLineCount() > COLLAPSED_LINES || this.expandedStates.get(this.position))) {
                toggleText.setVisibility(VISIBLE);
            }
        });
    }

    private void applyState(boolean expanded) {
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleText.setText(expanded ? R.string.collapse_text : R.string.expand_text);
    }
}
