/*
 * Forces the view's height from its measured width and a width:height ratio. The ratio is read
 * from XML attributes at construction or set later through the two setters.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lorromex.aijiyuan.R;

/**
 * 如果未配置宽高比例，则比例为16:9（默认）
 */
public class AspectRatioImageView extends AppCompatImageView {
    private int defaultWidthRatio = 16;
    private int defaultHeightRatio = 9;
    private int widthRatio;
    private int heightRatio;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);

        try {
            widthRatio = typedArray.getInteger(R.styleable.AspectRatioImageView_widthRatio, 0);
            heightRatio = typedArray.getInteger(R.styleable.AspectRatioImageView_heightRatio, 0);

            // If either attribute is missing or zero, both fall back together. So widthRatio=4
            // given alone yields 16:9, not 4:9.
            if (widthRatio == 0 || heightRatio == 0) {
                widthRatio = defaultWidthRatio;
                heightRatio = defaultHeightRatio;
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    /**
     * Only stores the value without requesting layout, so the new ratio applies at the next
     * measure pass.
     */
    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // widthRatio must be nonzero because it is the divisor. Multiplying first keeps precision:
        // width 1080 at 16:9 gives 1080*9/16 = 607 after integer truncation.
        int calculatedHeight = originalWidth * heightRatio / widthRatio;
        // The width spec passes through unchanged, while the height is forced EXACTLY, overriding
        // whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY));
    }
}
