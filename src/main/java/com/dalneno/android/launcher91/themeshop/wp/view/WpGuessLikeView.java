/*
 * A two-column grid of wallpaper thumbnails below a heading text that dispatchDraw paints. load
 * posts a request for up to COUNT wallpapers tied to a wallpaper id. The response adds one
 * WpImageView per item, and Glide loads each image as an mSize square. onMeasure and onLayout
 * place the children in rows under mTopPadding. A click opens the tapped wallpaper and submits an
 * analytics event. Detaching cancels the request by its url tag and removes every thumbnail.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.util.PaintUtil;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.exception.ProtocolException;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.List;

public class WpGuessLikeView extends ViewGroup implements View.OnClickListener {

    /**
     * 条目数目
     */
    private static final int COUNT = 4;

    private int mScreenWidth;

    /**
     * Height of the band above the grid that holds the heading. The value is set in init.
     */
    private int mTopPadding;

    private int mLeftPadding;

    /**
     * 图片尺寸
     */
    private int mSize;

    private int mSpacing;

    private Paint mPaint;

    private String mText;

    /**
     * Baseline y for the heading, computed in init.
     */
    private float mTextBottom;

    public WpGuessLikeView(Context context) {
        super(context);
        init();
    }

    public WpGuessLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WpGuessLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The screen's short side is used as the width, so the grid keeps the same size in either
        // orientation.
        mScreenWidth = ScreenUtil.getShortSide(getContext());
        mLeftPadding = getContext().getResources().getDimensionPixelSize(R.dimen.ts_wp_padding_left);
        mTopPadding = getContext().getResources().getDimensionPixelSize(R.dimen.ts_wp_padding_top);
        // The extra 45dp makes room for the heading above the grid.
        mTopPadding += ScreenUtil.dpToPx(getContext(), 45.0F);
        mSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.ts_wp_list_spacing);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(ScreenUtil.spToPx(getContext(), 15.0F));
        mPaint.setColor(Color.parseColor("#404040"));
        mText = getContext().getString(R.string.ts_guess_you_like);
        float height = PaintUtil.getTextBaseLineHeight(mPaint);
        // Two squares and one gap fill the width inside the side padding. For example, width 1080,
        // padding 30 and spacing 20 give (1080-60-20)/2 = 500.
        mSize = (mScreenWidth - mLeftPadding * 2 - mSpacing) / 2;
        // Centres the text height in the top band, then lifts it by 2dp. With a band of 150 and a
        // text height of 40, this is 40+55 minus 2dp.
        mTextBottom = height + (mTopPadding - height) / 2 - ScreenUtil.dpToPx(getContext(), 2.0F);
    }

    /**
     * Each call appends to the existing children and does not replace them.
     */
    final void addViews(List<Wallpaper> list) {
        for (int i = 0; i < list.size(); i++) {
            WpImageView imageView = new WpImageView(getContext());
            imageView.setBackgroundResource(R.drawable.theme_shop_v6_theme_no_find_small);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
            imageView.setWallpaper(list.get(i));
            addView(imageView);
            // Images skip the memory cache and are decoded at mSize square to match the child
            // size.
            Glide.with(getContext()).load(list.get(i).urlOfIcon).skipMemoryCache(true).override(mSize, mSize).into(imageView);
        }
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // With no children, the size from super.onMeasure is kept.
        if (count == 0) {
            return;
        }

        int sizeOfChild = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(sizeOfChild, sizeOfChild);
        }

        // Height is the band plus two rows and two gaps, for example 150+1000+40 = 1190. Children
        // beyond the fourth fall below this height.
        int height = mTopPadding + mSize * 2 + mSpacing * 2;

        // Width ignores the parent's spec and is always the screen's short side.
        setMeasuredDimension(mScreenWidth, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The default font is applied on every draw, before the text is painted.
        FontUtils.applyDefaultFont(mPaint);

        // Drawn after the children, so the text sits above them in z-order.
        canvas.drawText(mText, mLeftPadding, mTextBottom, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Even indices go to the left column and odd to the right. Index 3 is column 1, row 1,
            // at left = padding + size + spacing.
            int left = mLeftPadding + (mSize + mSpacing) * column(i);
            int top = mTopPadding + (mSize + mSpacing) * row(i);
            child.layout(left, top, left + mSize, top + mSize);
        }
    }

    private int column(int position) {
        return position % 2;
    }

    private int row(int position) {
        return position / 2;
    }

    /**
     * Used both as the request URL and as its cancel tag.
     */
    String url = "http://api.example/action.ashx/wallpaperaction/4011";

    public void load(int wallpaperId) {
        try {
            // Asks for page 1 with PageSize = COUNT. The density is floored to an int.
            Corgi.hw(getContext())
                    .url(url)
                    .tag(url)
                    .addBodyParameter("Density", String.valueOf((int) Math.floor(ScreenUtil.getDensity())))
                    .addBodyParameter("Resolution", WpUtils.getWpResolutionAsString(getContext()))
                    .addBodyParameter("PageIndex", "1")
                    .addBodyParameter("PageSize", String.valueOf(COUNT))
                    .addBodyParameter("GetWebp", String.valueOf(WpUtils.webP()))
                    .addBodyParameter("picid", String.valueOf(wallpaperId))
                    .build()
                    .enqueue(new ModelCallback() {
                        @Override
                        public void onError(RequestCall call, int status, String msg, Exception e) {
                            if (e != null) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(HttpResult response, String from) {
                            // Drops the response if the view no longer has a live window token, so
                            // no children are added after detach.
                            if (getWindowToken() == null || !getWindowToken().isBinderAlive()) {
                                return;
                            }

                            List<Wallpaper> data = response.getData();
                            if (data.size() > 0) {
                                addViews(data);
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
        // Cancels an in-flight request and clears the thumbnails, so a later load starts from an
        // empty grid.
        Corgi.getInstance().cancel(url);
        removeAllViews();
    }

    /**
     * Only the WpImageView children register this listener, which makes the cast hold. The
     * wallpaper handles the open itself.
     */
    @Override
    public void onClick(View v) {
        ((WpImageView) v).getWallpaper().onClick(getContext(), -1, 4011, 4011);
        // Analytics event for a thumbnail click.
        HiAnalytics.submitEvent(getContext(), 61700604, "3");
    }
}
