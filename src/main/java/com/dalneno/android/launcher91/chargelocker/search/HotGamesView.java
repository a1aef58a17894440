/*
 * Shows a grid of games fetched from a remote list and opens a game's link when its cell is
 * tapped. load() posts the request, and the reply goes to parseJson only if the view is still
 * attached. parseJson builds HotGames entries and hands them to addViews, which creates one
 * ItemView per game. Cells are square, four to a row: onMeasure sizes them from the given width,
 * and onLayout places each child by its index, with both sharing mSize. Detaching cancels the
 * pending request by its tag and drops all cells.
 */
package com.dalneno.android.launcher91.chargelocker.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.exception.ProtocolException;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotGamesView extends ViewGroup implements View.OnClickListener {

    private String url = "http://hotgames.example/action.ashx/distributeaction/3010";

    /**
     * Side of one square cell in pixels. init sets it from the screen so addViews can size icons
     * before any measure pass, and onMeasure later replaces it using the real width.
     */
    private int mSize;
    private int mScreenWidth;

    public HotGamesView(Context context) {
        super(context);
        init();
    }

    public HotGamesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotGamesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScreenWidth = ScreenUtil.getShortSide(getContext());
        mSize = mScreenWidth / getColumn();
    }

    private void addViews(List<HotGames> mList) {
        // Icons are decoded at half the cell side. For example, a short screen side of 1080 gives
        // a cell of 270 and icons of 135 by 135.
        int iconSize = (int) (0.5f * mSize);
        // Each call appends cells to any already present; nothing removes earlier ones until the
        // view is detached.
        for (int i = 0; i < mList.size(); i++) {
            ItemView view = new ItemView(getContext());
            // The placeholder background stays until Glide loads the icon, and loaded icons are
            // not kept in Glide's memory cache.
            view.gameIcon.setBackgroundResource(R.drawable.theme_shop_v6_theme_no_find_small);
            view.gameIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.title.setText(mList.get(i).title);
            view.setOnClickListener(this);
            view.setWebUrl(mList.get(i).gameUrl);
            addView(view);
            Glide.with(getContext()).load(mList.get(i).iconUrl).skipMemoryCache(true).override(iconSize, iconSize).into(view.gameIcon);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        // With no children, the size set by the base measure stands.
        if (childCount == 0) {
            return;
        }

        // Every child gets an exact square spec, whatever the mode of the given width. For
        // example, a width of 1000 gives cells of 250, and six children give (6+3)/4 = 2 rows, so
        // a height of 500.
        mSize = maxWidth / getColumn();
        int itemSpec = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            v.measure(itemSpec, itemSpec);
        }
        setMeasuredDimension(maxWidth, getRows() * mSize);
    }

    private int getRows() {
        // Rounds up, so a partly filled last row still counts as a row.
        return (getChildCount() + getColumn() - 1) / getColumn();
    }

    private int getColumn() {
        return 4;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            // Child i sits at column i%4 and row i/4, relative to this view. With cells of 250,
            // child 5 spans 250 to 500 both across and down.
            int left = column(i) * mSize;
            int top = row(i) * mSize;
            v.layout(left, top, left + mSize, top + mSize);
        }
    }

    private int column(int i) {
        return i % getColumn();
    }

    private int row(int i) {
        return i / getColumn();
    }

    public void load() {
        try {
            // The request is tagged with its URL so onDetachedFromWindow can cancel it by the same
            // key.
            Corgi.hw(getContext()).url(url).tag(url)
                    .addBodyParameter("channel", String.valueOf(ChannelUtil.channelType))
                    .build()
                    .enqueue(new ModelCallback() {
                        @Override
                        public void onResponse(HttpResult object, String id) {
                            // The reply can arrive after the view has left its window, so results
                            // are parsed and cells added only while the window token is present
                            // and alive.
                            if (getWindowToken() != null && getWindowToken().isBinderAlive()) {
                                if (!TextUtils.isEmpty(object.originJson)) {
                                    parseJson(object);
                                }
                            }
                        }

                        @Override
                        public void onError(RequestCall call, int code, String body, Exception exception) {
                            if (exception != null) {
                                exception.printStackTrace();
                            }
                        }
                    });
        } catch (ProtocolException e) {
            // A request that fails to build is only logged, and no cells appear.
            e.printStackTrace();
        }
    }

    final void parseJson(HttpResult object) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(object.originJson);
            // Expects an object with a recommendlist array whose items carry name, icon and url. A
            // missing or empty array adds nothing.
            JSONArray jsonArray = jsonObject.optJSONArray("recommendlist");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<HotGames> mList = new ArrayList<HotGames>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.optJSONObject(i);
                    HotGames hotGames = new HotGames();
                    // optString yields an empty string for a missing key, so these fields are
                    // never null.
                    hotGames.title = o.optString("name");
                    hotGames.iconUrl = o.optString("icon");
                    hotGames.gameUrl = o.optString("url");
                    mList.add(hotGames);
                }
                if (mList.size() > 0) {
                    addViews(mList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling by the URL tag stops a pending reply from adding cells, and removing the
        // children lets a later attach and load start from an empty grid.
        Corgi.getInstance().cancel(url);
        removeAllViews();
    }

    @Override
    public void onClick(View v) {
        try {
            // Only ItemViews get this listener, set in addViews.
            ItemView view = (ItemView) v;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(view.webUrl));
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. Any failure,
            // such as no app being able to open the link, is caught and logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
