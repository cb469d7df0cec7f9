/*
 * setItems replaces all children with styled TextViews. onMeasure places visible children in rows
 * greedily and sums the row heights, using spacing both between tags and between rows. onLayout
 * repeats the same row breaking with the measured widths, shifts each row by the horizontal
 * gravity and centres each tag vertically in its row. The two passes must break rows the same way;
 * a change to the wrap rule in one needs the same change in the other.
 */
package com.telvevan.aplacash.clientes.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.R;

import java.util.List;

/**
 * Shows texts as tags, side by side, wrapping to a new row when a row is full. Each row is placed
 * by the horizontal part of the gravity (start by default).
 */
public class TagsCollectionView extends ViewGroup {

    private static final int TAG_SPACING_DP = 4;
    private static final int TAG_PADDING_HORIZONTAL_DP = 8;
    private static final int TAG_PADDING_VERTICAL_DP = 2;
    private static final int TAG_TEXT_SIZE_SP = 12;

    /**
     * Only the horizontal part is used; START is turned into LEFT or RIGHT for the layout
     * direction in onLayout.
     */
    private int gravity = Gravity.START;
    /**
     * Pixel value of TAG_SPACING_DP, computed once at construction.
     */
    private int spacing;

    public TagsCollectionView(Context context) {
        super(context);
        init();
    }

    public TagsCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagsCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        spacing = dpToPx(TAG_SPACING_DP);
    }

    /**
     * Only a new layout pass is requested, since gravity changes positions but not the measured
     * size.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    /**
     * Replaces the tags shown with one tag per item; null shows none.
     */
    public void setItems(List<String> items) {
        removeAllViews();
        if (items == null)
            return;

        for (String item : items) {
            addView(createTag(item));
        }
    }

    private TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextColor(Color.WHITE);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAG_TEXT_SIZE_SP);
        tag.setBackgroundResource(R.drawable.bg_tag_primary);
        int horizontal = dpToPx(TAG_PADDING_HORIZONTAL_DP);
        int vertical = dpToPx(TAG_PADDING_VERTICAL_DP);
        tag.setPadding(horizontal, vertical, horizontal, vertical);
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width the available width is Integer.MAX_VALUE, so nothing wraps and
        // all tags sit in one row.
        int availableWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        // Children are measured AT_MOST the available width, so a tag wider than a row is capped
        // to it; max with 0 guards against padding wider than the view.
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(availableWidth, 0), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int rowWidth = 0;
        int rowHeight = 0;
        int maxRowWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            child.measure(childWidthSpec, childHeightSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A tag wraps only when the row already has one, so an empty row always takes the next
            // tag. With 100px free and spacing 8, tags of 60 and 40 need 108, so the second starts
            // a new row.
            if (rowWidth > 0 && rowWidth + spacing + childWidth > availableWidth) {
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                // Spacing is added only between rows, never after the last one.
                totalHeight += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }

            rowWidth += (rowWidth > 0 ? spacing : 0) + childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // Closes the last row; with no visible children both sums stay 0 and only padding is
        // measured.
        maxRowWidth = Math.max(maxRowWidth, rowWidth);
        totalHeight += rowHeight;

        // resolveSize keeps the parent's EXACTLY or AT_MOST limit while asking for the rows' size.
        int width = resolveSize(maxRowWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final bounds given to this layout pass.
        int availableWidth = r - l - getPaddingLeft() - getPaddingRight();
        // The mask drops the vertical bits; anything other than CENTER_HORIZONTAL or RIGHT places
        // the row at the left padding.
        int horizontalGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;

        int top = getPaddingTop();
        int rowStart = 0;
        while (rowStart < getChildCount()) {
            // Finds the children that fit in this row.
            int rowEnd = rowStart;
            int rowWidth = 0;
            int rowHeight = 0;
            while (rowEnd < getChildCount()) {
                View child = getChildAt(rowEnd);
                // GONE children still advance rowEnd, so the placing loop below skips them too.
                if (child.getVisibility() != GONE) {
                    int childWidth = child.getMeasuredWidth();
                    // The first visible tag of a row always fits, so rowEnd passes rowStart and
                    // the outer loop always moves on.
                    if (rowWidth > 0 && rowWidth + spacing + childWidth > availableWidth)
                        break;
                    rowWidth += (rowWidth > 0 ? spacing : 0) + childWidth;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                }
                rowEnd++;
            }

            int left = getPaddingLeft();
            if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                // A 60px row in 100px of space starts 20px in when centred, and 40px in when
                // right-aligned.
                left += (availableWidth - rowWidth) / 2;
            } else if (horizontalGravity == Gravity.RIGHT) {
                left += availableWidth - rowWidth;
            }

            for (int i = rowStart; i < rowEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE)
                    continue;
                // In a 30px row a 20px tag starts 5px down.
                int childTop = top + (rowHeight - child.getMeasuredHeight()) / 2;
                child.layout(left, childTop, left + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + spacing;
            }

            top += rowHeight + spacing;
            rowStart = rowEnd;
        }
    }

    private int dpToPx(int dp) {
        // At display density 2, the 4dp spacing becomes 8px; the result is rounded to whole
        // pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }
}
