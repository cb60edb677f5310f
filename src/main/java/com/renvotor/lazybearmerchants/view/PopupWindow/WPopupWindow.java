package com.renvotor.lazybearmerchants.view.PopupWindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.renvotor.lazybearmerchants.R;

/**
 * A full-width popup for a picker at the bottom of the screen; a tap outside closes it.
 */
public class WPopupWindow extends android.widget.PopupWindow {

    public WPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.style_pop_animation);
    }
}
