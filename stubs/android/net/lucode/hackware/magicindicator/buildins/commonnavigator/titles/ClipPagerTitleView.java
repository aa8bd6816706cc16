/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title drawn in the text colour, with the part the navigator marks as selected drawn in the
 * clip colour: the whole title when it is the current page, a sliding part while the pager moves.
 * The text is also its content description, so it can be found by its text.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private int textColor = 0xFF000000;
    private int clipColor = 0xFFFF0000;
    private float selectedStart;
    private float selectedEnd;

    public ClipPagerTitleView(Context context) {
        super(context);
        padding = UIUtil.dip2px(context, 10);
        paint.setTextSize(UIUtil.dip2px(context, 16));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        setContentDescription(this.text);
        requestLayout();
        invalidate();
    }

    /** The size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    public void setSelectedRange(float startFraction, float endFraction) {
        selectedStart = startFraction;
        selectedEnd = endFraction;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text)) + 2 * padding;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - paint.measureText(text)) / 2;
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, baseline, paint);
        if (selectedEnd > selectedStart) {
            canvas.save();
            canvas.clipRect(selectedStart * getWidth(), 0, selectedEnd * getWidth(), getHeight());
            paint.setColor(clipColor);
            canvas.drawText(text, x, baseline, paint);
            canvas.restore();
        }
    }
}
