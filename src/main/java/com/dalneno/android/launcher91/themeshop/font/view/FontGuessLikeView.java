/*
 * Draws a heading and a two-column grid of square font previews that are fetched over HTTP.
 * load(id) posts a request for page 1 with size 4, and on a response while the view is still
 * attached, addViews inflates one FontPreviewView per font and requests layout. onMeasure sizes
 * every child as a square of half the short screen side less spacing, onLayout places them row by
 * row below the heading band, and dispatchDraw paints the heading over them. Detaching cancels the
 * request by its URL tag and drops the children.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.util.PaintUtil;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.exception.ProtocolException;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.List;

/**
 * Describe:字体猜你喜欢
 */
public class FontGuessLikeView extends ViewGroup implements View.OnClickListener {

    private Paint mPaint;

    private int mScreenWidth;//屏幕宽度
    private int mLeftPadding;//文字绘制左边距
    private int mTopPadding;//文字绘制下边距即图标开始的地方
    private float mTextBottom;//文字绘制下边距
    private int mSpacing;//预览图间隔

    private String mText;
    private int mSize;

    public FontGuessLikeView(Context context) {
        super(context);
        init();
    }

    public FontGuessLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontGuessLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The short side is used so the sizes do not change with orientation.
        mScreenWidth = ScreenUtil.getShortSide(getContext());
        mLeftPadding = getContext().getResources().getDimensionPixelSize(R.dimen.ts_font_padding_left);
        mTopPadding = getContext().getResources().getDimensionPixelSize(R.dimen.ts_font_padding_top);
        // The top band is the padding dimension plus 45dp, and the previews start below it.
        mTopPadding += ScreenUtil.dpToPx(getContext(), 45);
        mSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.ts_font_list_spacing);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(ScreenUtil.spToPx(getContext(), 15));
        mPaint.setColor(Color.parseColor("#404040"));

        mText = getContext().getString(R.string.ts_guess_you_like);

        float baseLineHeight = PaintUtil.getTextBaseLineHeight(mPaint);
        // Two squares share the width with one gap: a 1080px side and 12px spacing give squares of
        // 534px.
        mSize = (mScreenWidth - mSpacing) / 2;
        // The baseline sits halfway down the space the text leaves free in the top band, then 2dp
        // higher: with a 150px band and a 40px baseline height it falls at 95px minus 2dp.
        mTextBottom = baseLineHeight + (mTopPadding - baseLineHeight) / 2 - ScreenUtil.dpToPx(getContext(), 2);
    }

    final void addViews(List items) {
        for (int index = 0; index < items.size(); index++) {
            // Children are added to the ones already there, so each response appends more
            // previews.
            FontPreviewView view = (FontPreviewView) View.inflate(getContext(), R.layout.view_ts_font_preview_view, null);
            view.setOnClickListener(this);
            view.setFont((Font) items.get(index));
            addView(view);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        int measureSize = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY);

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            child.measure(measureSize, measureSize);
        }

        // The height always allows two rows, each followed by a gap, however many children exist.
        int height = mTopPadding + mSize * 2 + mSpacing * 2;
        setMeasuredDimension(mScreenWidth, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        FontUtils.applyPaint(mPaint);
        canvas.drawText(mText, mLeftPadding, mTextBottom, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // Index 3 gives column 1 and row 1, so it starts at mSize + mSpacing across and at
            // mTopPadding + mSize + mSpacing down.
            int left = (mSize + mSpacing) * column(index);
            int top = mTopPadding + (mSize + mSpacing) * row(index);
            child.layout(left, top, left + mSize, top + mSize);
        }
    }

    private int column(int index) {
        return index % 2;
    }

    private int row(int index) {
        return index / 2;
    }

    /**
     * The URL also serves as the request tag, so onDetachedFromWindow can cancel by the same
     * string.
     */
    String url = "http://api.themes.example/action.ashx/themeaction/2025";

    public void load(int idBesideResId) {
        try {
            LauncherBuilder builder = Corgi.hw(getContext()).url(url);
            builder.tag(url)
                    .addBodyParameter("resid", String.valueOf(idBesideResId))
                    .addBodyParameter("GetWebp", String.valueOf(WpUtils.webP()))
                    .addBodyParameter("PageIndex", "1")
                    .addBodyParameter("PageSize", "4")
                    .build().enqueue(new ModelCallback() {
                @Override
                public void onError(RequestCall call, int httpCode, String httpMessage, Exception e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(HttpResult response, String httpMessage) {
                    // Results are used only while the view has a live window token, which skips
                    // responses that arrive after detaching.
                    if (getWindowToken() != null && getWindowToken().isBinderAlive()) {
                        List items = response.getData();
                        if (items.size() > 0) {
                            addViews(items);
                        }
                    }
                }
            });
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Corgi.getInstance().cancel(url);

        removeAllViews();
    }

    @Override
    public void onClick(View v) {
        FontPreviewView view = (FontPreviewView) v;
        Font item = view.getFont();
        // The font is opened with -1 for every position argument, and an analytics event follows.
        item.onClick(getContext(), -1, -1, -1);
        HiAnalytics.submitEvent(getContext(), 66800601, "3");
    }
}
