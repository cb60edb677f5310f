/*
 * Keeps a list of strings and a center index, and draws the items around the middle of the view
 * with the center item highlighted. Dragging adds up a pixel offset; each time it passes half a
 * row, the center index moves by whole rows and the offset drops by the same amount. As a result
 * the drawing shifts smoothly while the offset stays within about half a row. Releasing resets the
 * offset to zero, so the wheel snaps to the current center item. No listener is called; callers
 * read getCenterItem.
 */
package com.renvotor.lazybearmerchants.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: dragging moves it, and the item that stops in the middle row is the
 * chosen one.
 */
public class WheelView extends View {

    /**
     * rowHeight divides the view height by this, so a 250px-tall view has 50px rows.
     */
    private static final int VISIBLE_ROWS = 5;
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in range by setCenterItem; addData never moves it.
     */
    private int centerIndex;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addData(String item) {
        items.add(item);
        invalidate();
    }

    public void setCenterItem(int index) {
        // On an empty list min gives -1 and max lifts it to 0, so index 0 is kept; getCenterItem
        // checks isEmpty for that case.
        centerIndex = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public String getCenterItem() {
        return items.isEmpty() ? null : items.get(centerIndex);
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down gives a positive y change and so a positive offset.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // With 50px rows, an offset of 26 rounds to 1 row and an offset of -30 rounds to
                // -1.
                int rows = Math.round(dragOffset / rowHeight());
                if (rows != 0) {
                    // Dragging down brings earlier items to the middle. From center 3 with offset
                    // 26, center becomes 2 and offset becomes -24. At either end the index is
                    // clamped, but the row is still taken off the offset.
                    setCenterItem(centerIndex - rows);
                    dragOffset -= rows * rowHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the partial drag so the center item is drawn exactly in the middle.
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Height 250 gives 50px rows and a middle of 125; the item after the center is drawn
            // at 175 plus the drag offset.
            float y = middle + (i - centerIndex) * row + dragOffset;
            // Skips items more than one row beyond the top or bottom, but the loop still visits
            // every item.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            // The center item gets the accent color and all others are gray.
            paint.setColor(i == centerIndex ? Color.parseColor("#FEBD00") : Color.GRAY);
            // ascent is negative and descent positive, so this shift puts the text's vertical
            // middle on y.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
