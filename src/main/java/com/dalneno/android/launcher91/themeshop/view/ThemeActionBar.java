/*
 * Draws a top bar in one of two modes read from XML attributes: a title mode with a return button
 * and title text, or a search mode with a text field and a clear button. Optional left and right
 * menu icons appear when their flags are set or when a drawable is given for them. Clicks on the
 * return button, menus, search field and clear button, along with search-key actions and text
 * edits, all go to one ActionBarListener set through setActionBarListener. Clicks are debounced:
 * after one handled click, further clicks are dropped until a posted runnable re-enables them one
 * second later.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;

/**
 * ActionBar
 * 分为两种样式 STYLE_SEARCH 和 STYLE_TITLE
 *
 */
public class ThemeActionBar extends RelativeLayout implements View.OnClickListener {

    public static final int STYLE_SEARCH = 0; //有输入框的ActionBar
    public static final int STYLE_TITLE = 1;  //标题式ActionBar

    /**
     * Fixed in the constructor from the mode attribute; switchToMode and getInput read it later.
     */
    private int mStyle = STYLE_TITLE;

    protected ImageView mReturnView;
    protected View mMenuLeftViewLayout, mMenuRightViewLayout;
    protected ImageView mMenuLeftView, mMenuRightView;
    protected TextView mTitleView;
    /** 搜索框 */
    protected EditText mSearchInputView;
    protected View mInputLayout, mCancelView;

    /**
     * With no listener set, onClick drops every click, the clear button included.
     */
    ActionBarListener mListener;
    private boolean mShowLeftMenu, mShowRightMenu;
    /**
     * Cleared by onClick and set back by mEnableRunnable 1000 ms later.
     */
    boolean mClickable = true;

    public interface ActionBarListener {
        void onFinish();

        void onInputClick(Editable input);

        void onEditorSearchClick(int actionId, KeyEvent event);

        void onLeftMenuClick(View menu);

        void onRightMenuClick(View menu);

        void onInputTextChanged(String text);
    }

    public ThemeActionBar(Context context) {
        this(context, null);
    }

    public ThemeActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The typed array is still read by the drawable lookups below and is recycled only at the
        // end of the constructor, so it must stay open until then.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeActionBar);

        // Missing attributes fall back to title mode with both menus hidden.
        mStyle = ta.getInt(R.styleable.ThemeActionBar_mode, STYLE_TITLE);
        mShowLeftMenu = ta.getBoolean(R.styleable.ThemeActionBar_showLeftMenu, false);
        mShowRightMenu = ta.getBoolean(R.styleable.ThemeActionBar_showRightMenu, false);

        View.inflate(getContext(), R.layout.view_ts_action_bar, this);

        mReturnView = (ImageView) findViewById(R.id.view_ts_action_bar_return);
        mMenuLeftViewLayout = findViewById(R.id.view_ts_action_bar_menu_left_fl);
        mMenuRightViewLayout = findViewById(R.id.view_ts_action_bar_menu_right_fl);
        mMenuLeftView = (ImageView) findViewById(R.id.view_ts_action_bar_menu_left);
        mMenuRightView = (ImageView) findViewById(R.id.view_ts_action_bar_menu_right);
        // A drawable attribute overrides the show flag: giving an icon makes that menu visible
        // even when showLeftMenu is false.
        Drawable leftImgIcon = ta.getDrawable(R.styleable.ThemeActionBar_leftMenuDrawable);
        if (leftImgIcon != null) {
            mShowLeftMenu = true;
            mMenuLeftView.setImageDrawable(leftImgIcon);
        }

        Drawable rightImgIcon = ta.getDrawable(R.styleable.ThemeActionBar_rightMenuDrawable);
        if (rightImgIcon != null) {
            mShowRightMenu = true;
            mMenuRightView.setImageDrawable(rightImgIcon);
        }

        mTitleView = (TextView) findViewById(R.id.view_ts_action_bar_title);
        mSearchInputView = (EditText) findViewById(R.id.view_ts_action_bar_search);
        mInputLayout = findViewById(R.id.view_ts_action_bar_search_layout);
        mCancelView = findViewById(R.id.view_ts_action_bar_cancel);

        mReturnView.setOnClickListener(this);
        mMenuLeftView.setOnClickListener(this);
        mMenuRightView.setOnClickListener(this);

        // Editor and text listeners are attached only in search mode, so in title mode the field
        // reports no search actions or text changes.
        if (mStyle == STYLE_SEARCH) {
            mSearchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                        KeyEvent event) {
                    // Only the IME search action is passed on; returning false lets the field
                    // continue its default handling of every action.
                    if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                        if (null != mListener)
                            mListener.onEditorSearchClick(actionId, event);
                    }
                    return false;
                }
            });

            mSearchInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (null != mListener)
                        mListener.onInputTextChanged(s.toString());
                    // The clear button tracks the text: hidden when the field is empty, shown
                    // otherwise.
                    if (TextUtils.isEmpty(s))
                        mCancelView.setVisibility(View.GONE);
                    else
                        mCancelView.setVisibility(View.VISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mSearchInputView.setOnClickListener(this);
            mCancelView.setOnClickListener(this);

            // In search mode the menu visibility is set here in both directions; in title mode
            // menus are hidden only by switchToMode, which runs from onFinishInflate.
            mMenuLeftViewLayout.setVisibility(mShowLeftMenu ? View.VISIBLE : View.GONE);
            mMenuLeftView.setVisibility(mShowLeftMenu ? View.VISIBLE : View.GONE);
            mMenuRightView.setVisibility(mShowRightMenu ? View.VISIBLE : View.GONE);
            mMenuRightViewLayout.setVisibility(mShowRightMenu ? View.VISIBLE : View.GONE);
        }

        ta.recycle();
    }

    public ImageView getMenuLeftView() {
        return mMenuLeftView;
    }

    public ImageView getMenuRightView() {
        return mMenuRightView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when this bar is itself inflated from XML, so a bar built in
        // code never calls switchToMode and keeps the layout's own visibilities.
        switchToMode(mStyle);
    }

    /**
     * Parts of the unused mode are hidden with INVISIBLE, which keeps their space in the layout,
     * while unused menus go GONE and give their space up.
     */
    private void switchToMode(int style) {
        switch (style) {
            case STYLE_SEARCH:
                mReturnView.setVisibility(View.INVISIBLE);
                mTitleView.setVisibility(View.INVISIBLE);
                break;
            case STYLE_TITLE:
                mInputLayout.setVisibility(View.INVISIBLE);
                break;
        }

        if (!mShowLeftMenu) {
            mMenuLeftViewLayout.setVisibility(View.GONE);
            mMenuLeftView.setVisibility(View.GONE);
        }

        if (!mShowRightMenu) {
            mMenuRightViewLayout.setVisibility(View.GONE);
            mMenuRightView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending re-enable so the runnable does not fire after the bar has left the
        // window.
        removeCallbacks(mEnableRunnable);
    }

    @Override
    public void onClick(View v) {
        // Example: a tap on return at time t calls onFinish; a second tap before t plus 1000 ms
        // returns here and has no effect.
        if (null == mListener || !mClickable) {
            return;
        }
        mClickable = false;
        postDelayed(mEnableRunnable, 1000);
        // Emptying the field fires onTextChanged, which hides the clear button again.
        if (v == mCancelView)
            mSearchInputView.setText("");
        if (v == mReturnView) {
            mListener.onFinish();
        }
        if (v == mMenuLeftView) {
            mListener.onLeftMenuClick(mMenuLeftView);
        }
        if (v == mMenuRightView) {
            mListener.onRightMenuClick(mMenuRightView);
        }
        if (v == mSearchInputView) {
            mListener.onInputClick(mSearchInputView.getText());
        }
    }

    private final Runnable mEnableRunnable = new Runnable(){

        @Override
        public void run() {
            mClickable = true;
        }
    };

    public void setActionBarListener(ActionBarListener listener){
        mListener = listener;
    }

    /**
     * 自定义返回按钮
     *
     * @param resId
     */
    public void setReturnViewResource(int resId) {
        if (mReturnView != null) {
            mReturnView.setImageResource(resId);
        }
    }

    /**
     * Makes the title visible even in search mode, where switchToMode had hidden it; a null or
     * empty title shows as empty text.
     */
    public void setTitle(String title) {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void showLeftMenuItem() {
        mMenuLeftViewLayout.setVisibility(View.VISIBLE);
        mMenuLeftView.setVisibility(View.VISIBLE);
    }

    public void hideLeftMenuItem() {
    }

    public void showRightMenuItem() {
        mMenuRightViewLayout.setVisibility(View.VISIBLE);
        mMenuRightView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the icon is hidden, and as INVISIBLE, so its frame keeps its place and size;
     * showRightMenuItem makes both visible again.
     */
    public void hideRightMenuItem() {
        mMenuRightView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns null in title mode even though the field exists in the layout.
     */
    public Editable getInput() {
        if (null != mSearchInputView && mStyle == STYLE_SEARCH)
            return mSearchInputView.getText();
        else
            return null;
    }

    public void setTitleSize(float size) {
        if (mTitleView != null) {
            mTitleView.setTextSize(size);
        }
    }

    public void invisibleCursor() {
        if (mSearchInputView.getVisibility() == View.VISIBLE) {
            mSearchInputView.setCursorVisible(false);
        }
    }

    /**
     * TYPE_NULL stops text entry from the soft keyboard and the cursor is hidden as well; both
     * changes apply only while the field is visible.
     */
    public void failInputTextView() {
        if (mSearchInputView.getVisibility() == View.VISIBLE) {
            mSearchInputView.setCursorVisible(false);
            mSearchInputView.setInputType(InputType.TYPE_NULL);
        }
    }
}
