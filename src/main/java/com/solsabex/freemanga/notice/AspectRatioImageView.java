/*
 * Keeps an image view at a fixed width-to-height ratio read from its XML attribute. The
 * constructors that receive attributes parse the ratio once into the ratio field. onMeasure then
 * uses that ratio whenever the parent fixes exactly one side, and derives the other side from it.
 * A ratio of 0 turns this sizing off, and measurement falls back to the default; 0 is what the
 * plain constructor leaves and what an unparseable string gives. setRatio replaces the parsed
 * value, which takes effect the next time the view is measured.
 */
package com.solsabex.freemanga.notice;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solsabex.freemanga.R;

public class AspectRatioImageView extends AppCompatImageView {

    /**
     * Width divided by height; 0 disables the ratio sizing.
     */
    private float ratio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseRatioAttribute(attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseRatioAttribute(attrs);
    }

    /**
     * 解析 "[W|H,]宽:高" 格式或单个比例值
     */
    private void parseRatioAttribute(AttributeSet attrs) {
        // Stays 0 when the attribute is empty or neither form parses.
        float ratio = 0;
        // Stays -1 unless a W or H prefix is found; only 1 (H) inverts the fraction below.
        int direction = -1;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        String aspectRatio = ta.getString(0);
        if (!TextUtils.isEmpty(aspectRatio)) {
            int len = aspectRatio.length();
            int colonIndex;
            int directionIndicatorIndex = aspectRatio.indexOf(',');
            int startIndex = 0;
            // A comma counts as a prefix separator only when it is neither the first nor the last
            // character. An unknown prefix is still skipped through startIndex but leaves
            // direction at -1.
            if (directionIndicatorIndex > 0 && directionIndicatorIndex < len - 1) {
                String str = aspectRatio.substring(0, directionIndicatorIndex);
                if (str.equalsIgnoreCase("W")) {
                    direction = 0;
                } else if (str.equalsIgnoreCase("H")) {
                    direction = 1;
                } else {
                    direction = -1;
                }
                startIndex = directionIndicatorIndex + 1;
            }
            colonIndex = aspectRatio.indexOf(':');
            // With a colon that is not the last character, the text between the prefix and the
            // colon is the width and the rest is the height. Example: "16:9" gives 16/9 ≈ 1.78,
            // while "H,16:9" gives 9/16 = 0.5625.
            if (colonIndex >= 0 && colonIndex < len - 1) {
                String widthStr = aspectRatio.substring(startIndex, colonIndex);
                String heightStr = aspectRatio.substring(colonIndex + 1);
                if (widthStr.length() > 0 && heightStr.length() > 0) {
                    try {
                        float width = Float.parseFloat(widthStr);
                        float height = Float.parseFloat(heightStr);
                        // A zero or negative side leaves the ratio at 0.
                        if (width > 0 && height > 0) {
                            if (direction == 1) {
                                ratio = Math.abs(height / width);
                            } else {
                                ratio = Math.abs(width / height);
                            }
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            } else {
                // Without a usable colon the rest is read as one number, so "1.5" or "W,1.5" gives
                // 1.5. A trailing colon such as "16:" also lands here, fails to parse and leaves
                // 0.
                String ratioStr = aspectRatio.substring(startIndex);
                if (ratioStr.length() > 0) {
                    try {
                        ratio = Float.parseFloat(ratioStr);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        this.ratio = ratio;
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Width fixed and height free: the height becomes width / ratio, rounded to the nearest
        // pixel by the + 0.5f. Example: a 300 px width with no padding and ratio 1.5 gives an
        // exact 200 px height.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio + 0.5f), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0) {
            int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio + 0.5f), MeasureSpec.EXACTLY);
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
