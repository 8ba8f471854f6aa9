// Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview), written from the app's calls.
package com.flyco.roundview;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the rounded, stroked background of a Round* view as a GradientDrawable. Setters take dp
 * (stroke width, radii) and redraw at once. The same values can come from the XML attributes
 * rv_backgroundColor, rv_strokeColor, rv_strokeWidth, rv_cornerRadius, rv_cornerRadius_TL/_TR/_BL/_BR
 * and rv_isRadiusHalfHeight (declared in the app's res/values/attrs.xml).
 */
public class RoundViewDelegate {

    private final View view;
    private int backgroundColor;
    private int strokeColor;
    /** The sizes below are kept in px. */
    private int strokeWidth;
    private int cornerRadius;
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private int cornerRadiusBL;
    private int cornerRadiusBR;
    private boolean radiusHalfHeight;

    RoundViewDelegate(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) {
            return;
        }
        boolean any = false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("rv_")) {
                continue;
            }
            TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                    new int[]{attrs.getAttributeNameResource(i)});
            try {
                switch (name) {
                    case "rv_backgroundColor": backgroundColor = a.getColor(0, 0); break;
                    case "rv_strokeColor": strokeColor = a.getColor(0, 0); break;
                    case "rv_strokeWidth": strokeWidth = a.getDimensionPixelSize(0, 0); break;
                    case "rv_cornerRadius": cornerRadius = a.getDimensionPixelSize(0, 0); break;
                    case "rv_cornerRadius_TL": cornerRadiusTL = a.getDimensionPixelSize(0, 0); break;
                    case "rv_cornerRadius_TR": cornerRadiusTR = a.getDimensionPixelSize(0, 0); break;
                    case "rv_cornerRadius_BL": cornerRadiusBL = a.getDimensionPixelSize(0, 0); break;
                    case "rv_cornerRadius_BR": cornerRadiusBR = a.getDimensionPixelSize(0, 0); break;
                    case "rv_isRadiusHalfHeight": radiusHalfHeight = a.getBoolean(0, false); break;
                    // Any other rv_ attribute, such as the pressed-state colors the library reads,
                    // is skipped here.
                    default: continue;
                }
                any = true;
            } finally {
                a.recycle();
            }
        }
        if (any) {
            update();
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        update();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        update();
    }

    public void setStrokeWidth(int dp) {
        strokeWidth = dp2px(dp);
        update();
    }

    public void setCornerRadius(int dp) {
        cornerRadius = dp2px(dp);
        update();
    }

    public void setCornerRadius_TL(int dp) {
        cornerRadiusTL = dp2px(dp);
        update();
    }

    public void setCornerRadius_TR(int dp) {
        cornerRadiusTR = dp2px(dp);
        update();
    }

    public void setCornerRadius_BL(int dp) {
        cornerRadiusBL = dp2px(dp);
        update();
    }

    public void setCornerRadius_BR(int dp) {
        cornerRadiusBR = dp2px(dp);
        update();
    }

    /** Called by the views when their size changes, for the half-height radius. */
    void onSizeChanged() {
        if (radiusHalfHeight) {
            update();
        }
    }

    private void update() {
        // A single GradientDrawable is set, whereas the library builds a state-list background for
        // its pressed colors.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBL > 0 || cornerRadiusBR > 0) {
            drawable.setCornerRadii(new float[]{
                    cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL});
        } else {
            drawable.setCornerRadius(radiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        }
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    private int dp2px(int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
