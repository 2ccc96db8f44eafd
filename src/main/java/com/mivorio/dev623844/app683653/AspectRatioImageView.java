/*
 * Sizes an image view so it follows the proportions of its drawable. The size can also be capped
 * by a fraction of a chosen ancestor's size. The constructor reads the styled attributes once into
 * final fields. onMeasure takes the content box from the incoming specs and, when configured,
 * shrinks it to the ancestor cap. It then picks one of three ratio modes and hands EXACTLY specs
 * to ImageView's own measuring. If there is no drawable, or the intrinsic dimension the chosen
 * mode divides by is not positive, the incoming specs pass through unchanged.
 */
package com.mivorio.dev623844.app683653;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An ImageView that can keep its proportions regarding width and height.
 */
public class AspectRatioImageView extends ImageView {

    private final boolean keepHeightRatio;
    private final boolean keepWidthRatio;

    /**
     * Id of the ancestor whose size caps this view; -1 when the attribute is absent, which turns
     * the cap off.
     */
    private final int ratioParentId;

    /**
     * Fractions of the ancestor's width and height used as the cap; both default to 1.0, and when
     * both are exactly 1 the ancestor search is skipped.
     */
    private final double widthRatio;
    private final double heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Values resolve from the XML attributes first, then from the defStyle attribute; the
        // array has to be recycled once the fields below are read.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);

        // keepRatio is a bit set: 0x1 keeps the width ratio, 0x2 keeps the height ratio, and
        // both together keep the drawable's own aspect ratio. Missing means 0, so no ratio is
        // kept.
        keepWidthRatio = (attributes.getInt(R.styleable.AspectRatioImageView_keepRatio, 0) & 0x1) == 0x1;
        keepHeightRatio = (attributes.getInt(R.styleable.AspectRatioImageView_keepRatio, 0) & 0x2) == 0x2;
        ratioParentId = attributes.getResourceId(R.styleable.AspectRatioImageView_ratioParent, -1);
        widthRatio = attributes.getFloat(R.styleable.AspectRatioImageView_ratioWidth, 1.0F);
        heightRatio = attributes.getFloat(R.styleable.AspectRatioImageView_ratioHeight, 1.0F);

        attributes.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();

        // Content box from the parent's specs, e.g. a 300px spec with 16px padding on each side
        // gives 268; the spec mode is not consulted.
        double initialWidth = measuredWidth - horizontalPadding;
        double initialHeight = measuredHeight - verticalPadding;

        if (ratioParentId != -1 && (widthRatio != 1 || heightRatio != 1)) {
            // Walks up the hierarchy until an ancestor with the configured id is found or a parent
            // is not a View; the first match ends the search even if it has no layout params.
            View ratioParent = getParent() instanceof View ? (View)getParent() : null;
            while(ratioParent != null) {
                if (ratioParent.getId() == ratioParentId) {
                    ViewGroup.LayoutParams ratioParentLayoutParams = ratioParent.getLayoutParams();
                    if (ratioParentLayoutParams != null) {
                        double parentWidth = 0;
                        // A fixed positive layout size is preferred; MATCH_PARENT and WRAP_CONTENT
                        // fall back to the last measured size, e.g. measured 400 with ratio 0.5
                        // and 32px padding gives a cap of 168.
                        if (ratioParentLayoutParams.width > 0) {
                            parentWidth = ratioParentLayoutParams.width * widthRatio - horizontalPadding;
                        } else {
                            parentWidth = ratioParent.getMeasuredWidth() * widthRatio - horizontalPadding;
                        }

                        double parentHeight = 0;
                        if (ratioParentLayoutParams.height > 0) {
                            parentHeight = ratioParentLayoutParams.height * heightRatio - verticalPadding;
                        } else {
                            parentHeight = ratioParent.getMeasuredHeight() * heightRatio - verticalPadding;
                        }

                        // The cap only ever shrinks the box, and a non-positive cap, such as from
                        // an ancestor not yet measured, is ignored.
                        if ((parentWidth > 0) && (initialWidth > parentWidth)) {
                            initialWidth = parentWidth;
                        }

                        if ((parentHeight > 0) && (initialHeight > parentHeight)) {
                            initialHeight = parentHeight;
                        }

                    }
                    break;
                }
                ratioParent = ratioParent.getParent() instanceof View ? (View)ratioParent.getParent() : null;
            }
        }

        final Drawable d = getDrawable();

        if (d != null) {
            if (keepWidthRatio && keepHeightRatio) {
                // Keep the original aspect ratio

                final int originalWidth = d.getIntrinsicWidth();
                final int originalHeight = d.getIntrinsicHeight();

                if (originalWidth > 0 && originalHeight > 0) {
                    final double widthRatio = Math.abs(initialWidth / originalWidth);
                    final double heightRatio = Math.abs(initialHeight / originalHeight);

                    // The smaller factor makes the drawable fit both axes, e.g. box 268x400 and
                    // drawable 100x50 give factors 2.68 and 8.0, so the scale is 2.68 and the size
                    // 268x134.
                    final double scaleRatio = Math.min(widthRatio, heightRatio);

                    // Adding 0.5 before the int cast rounds half up for non-negative values: 134.5
                    // becomes 134, 134.6 becomes 135.
                    final double actualWidth = (originalWidth * scaleRatio) + 0.5;
                    final double actualHeight = (originalHeight * scaleRatio) + 0.5;

                    // Padding is added back so the content area matches the scaled drawable
                    // exactly.
                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec((int) actualWidth + horizontalPadding, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int) actualHeight + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    // A drawable without an intrinsic size reports -1 here, so no ratio can be
                    // derived.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (keepWidthRatio) {
                // Keep the aspect ratio only regarding width

                final int originalWidth = d.getIntrinsicWidth();
                if (originalWidth > 0) {

                    final int originalHeight = d.getIntrinsicHeight();

                    // Width stays as the parent offered it and height follows, e.g. width 268 with
                    // a 100x50 drawable gives 134.5, cast to 134.
                    final double actualHeight = initialWidth * originalHeight / originalWidth + 0.5;

                    super.onMeasure(
                            widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec((int) actualHeight + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (keepHeightRatio) {
                // Keep the aspect ratio only regarding height

                final int originalHeight = d.getIntrinsicHeight();
                if (originalHeight > 0) {

                    final int originalWidth = d.getIntrinsicWidth();

                    // Mirror of the width case: height stays as offered, e.g. height 200 with a
                    // 100x50 drawable gives a width of 400.
                    final double actualWidth = initialHeight * originalWidth / originalHeight + 0.5;

                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec((int) actualWidth + horizontalPadding, MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                // Free scaling
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
