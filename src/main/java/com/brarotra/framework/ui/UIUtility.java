package com.brarotra.framework.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Holds the main activity and its display size, and sizes and places Android views in pixels.
 */
public final class UIUtility
{
    /**
     * These are static and stay null or 0 until initiate has run.
     */
    private static Activity mainActivity;
    private static int displayWidth;
    private static int displayHeight;
    
    /**
     * Call from the main activity before any other member is used.
     */
    public static void initiate(Activity activity)
    {
        mainActivity = activity;
        DisplayMetrics dm = new DisplayMetrics();
        // The size is read once here, so a later rotation or window change is not reflected.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
    }
    
    public static Activity getMainAcitvity()
    {
        return mainActivity;
    }
    
    public static int getDisplayWidth()
    {
        return displayWidth;
    }
    
    public static int getDisplayHeight()
    {
        return displayHeight;
    }
    
    public static int getDisplayHeight(float rate)
    {
        // Truncates toward zero: a height of 1920 at rate 0.1 gives 192.
        return (int) (displayHeight * rate);
    }
    
    public static int getDisplayWidthPlusHeight(float rate)
    {
        // Width 1080 and height 1920 at rate 0.05 give 150.
        return (int) ((displayWidth + displayHeight) * rate);
    }
    
    public static float getWidthHeightRate()
    {
        // Float division: 1080 / 1920 gives 0.5625. Before initiate it is 0 / 0, which is NaN.
        return displayWidth / (float) displayHeight;
    }
    
    /**
     * Sets the height and a width that keeps the proportions of the view's image.
     */
    public static void setButtonSize(View view, int height)
    {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable == null)
            drawable = view.getBackground();
        
        // The button stays square when there is no image, or the image has no intrinsic size
        // (reported as -1).
        int width = height;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
            width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        setSize(view, width, height);
    }
    
    /**
     * Places a child of a RelativeLayout with its left top corner at (left, top) in pixels.
     */
    public static void setLeftTopForRLAbsolute(View view, int left, int top)
    {
        // The cast fails unless the view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        // Setting the parameters back is what makes the view lay out again.
        view.setLayoutParams(params);
    }
    
    /**
     * The width the view is laid out with, as set by its layout parameters.
     */
    public static int getWidth(View view)
    {
        // This can be MATCH_PARENT or WRAP_CONTENT, which are negative constants, rather than a
        // measured width.
        return view.getLayoutParams().width;
    }
    
    public static void setSize(View view, int width, int height)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
