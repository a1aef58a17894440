/*
 * Filter bar above the font list, with a sort menu (newest or rank) and a language menu, each
 * opening a drop-down PopupWindow. On inflate it sends a two-step request: business code 2011
 * returns a category, whose id is sent with code 2012 to get language tags. The tags are filtered
 * by Constants.FONT_SUPPORT_LANG and shown as choices. Choices are saved to TSSP, and each change
 * posts FONT_REFRESH_LIST with index 0 on RxBus so the font page reloads.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.theme.model.TagItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeCataItem;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.util.TSSP;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.framework.view.FontableTextView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体菜单
 */
public class FontMenuView extends LinearLayout implements View.OnClickListener, BusinessAware {

    private TextView mLangAllView;

    private View mSortMenu;
    private View mSortList;
    private TextView mSortMenuText;
    private PopupWindow mSortSelectWin;

    private View mLangMenu;
    private View mLangWinCtnView;
    private LinearLayout mLangList;
    TextView mLangMenuText;
    PopupWindow mLangSelectWin;

    /**
     * Fallback tag shown whenever a response yields no usable tags.
     */
    private TagItem mDefaultItem;

    public FontMenuView(Context context) {
        super(context);
        init();
    }

    public FontMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTsSp = new TSSP(getContext());
        // Sort type is reset to 0 (newest) each time this view is created, matching the sort label
        // the layout starts with.
        mTsSp.setTSFontListType(0);// 每次进来都是最新

        mDefaultItem = new TagItem();
        mDefaultItem.tagId = Integer.parseInt("22083");
        mDefaultItem.tagName = "latin";
    }

    TSSP mTsSp;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before loadData, because the response handler fills mLangList.
        initView();
        loadData();
    }

    private void initView() {
        mSortMenu = findViewById(R.id.view_ts_font_sort_item);
        mSortMenuText = (TextView) findViewById(R.id.view_ts_font_curr_sort);
        mSortList = View.inflate(getContext(), R.layout.view_ts_font_sort_list, null);
        FontableTextView newestTv = (FontableTextView) mSortList.findViewById(R.id.view_ts_font_sort_newest);
        newestTv.setText(getStringRes(R.string.ts_font_newest_list_title));
        FontableTextView rankTv = (FontableTextView) mSortList.findViewById(R.id.view_ts_font_sort_rank);
        rankTv.setText(getStringRes(R.string.ts_font_rank_list_title));

        mLangMenu = findViewById(R.id.view_ts_font_lang_item);
        mLangMenuText = (TextView) findViewById(R.id.view_ts_font_curr_lang);
        // Shows the saved language name, or the "all languages" title when none is saved, in upper
        // case.
        mLangMenuText.setText(FontUtil.upperCase(mTsSp.getTSFontCurLangTagName(getStringRes(R.string.ts_font_lang_list_title))));
        mLangWinCtnView = View.inflate(getContext(), R.layout.view_ts_font_lang_list, null);
        mLangList = (LinearLayout) mLangWinCtnView.findViewById(R.id.view_ts_font_lang_list);
        mLangAllView = (FontableTextView) mLangWinCtnView.findViewById(R.id.view_ts_font_lang_all);
        mLangAllView.setText(getStringRes(R.string.ts_font_lang_list_title));

        mSortMenu.setOnClickListener(this);
        newestTv.setOnClickListener(this);
        rankTv.setOnClickListener(this);
        mLangMenu.setOnClickListener(this);
        mLangAllView.setOnClickListener(this);
    }

    protected MessageEntity mEntity = null;

    /**
     * Starts the tag request chain, with code 2011 and fixed catatype and resType parameters. A
     * timestamp is used as the request identity.
     */
    private void loadData() {
        if (null == mEntity) {
            mEntity = MessageEntity.build(-1, this);
        }
        mEntity.callback(this);

        mEntity.businessCode(2011)
                .setParamter("catatype", "7").setParamter("resType", "80014");
        mEntity.identity(System.currentTimeMillis() + "");
        MessageQueueManager.getInstance().sendMessage(mEntity);
    }

    @Override
    public void onBusinessPost(BusinessResult businessResult) {
        List<TagItem> data = new ArrayList<TagItem>();
        switch (businessResult.mBussnessCode) {
            case 2011: {
                ServerResult serverResult = (ServerResult) businessResult.mResult;
                if (serverResult.getResultCode() == 0 && serverResult.itemList.size() > 0) {
                    ThemeCataItem cataItem = (ThemeCataItem) serverResult.itemList.get(0);

                    // A fresh entity for the second request becomes mEntity, so
                    // onDetachedFromWindow unhooks the latest pending request.
                    mEntity = MessageEntity.build(-1, this);
                    mEntity.callback(this);

                    mEntity.businessCode(2012)
                            .setParamter("catatype", "7")
                            .setParamter("cataid", cataItem.catId);
                    mEntity.identity(System.currentTimeMillis() + "");
                    MessageQueueManager.getInstance().sendMessage(mEntity);
                }

                break;
            }
            case 2012: {
                ServerResult serverResult = (ServerResult) businessResult.mResult;
                if (serverResult.getResultCode() == 0 && serverResult.itemList.size() > 0) {
                    for (TagItem item : (ArrayList<TagItem>) serverResult.itemList) {
                        if (Constants.FONT_SUPPORT_LANG.contains(item.tagName)) {
                            data.add(item);
                        }
                    }
                }
                break;
            }

        }

        if (data.size() == 0) {
            //解决特殊情况下会没有标签，问题
            data.add(getDefaultItem());
        }
        refreshLangList(data);
    }

    private TagItem getDefaultItem() {
        return mDefaultItem;
    }

    /**
     * Rebuilds the language choices from scratch. Each row carries its TagItem as tag.
     */
    private void refreshLangList(List<TagItem> data) {
        mLangList.removeAllViews();
        for (TagItem ti : data) {
            FontableTextView view = (FontableTextView) View.inflate(getContext(), R.layout.view_ts_font_pw_item, null);
            view.setText(FontUtil.upperCase(ti.tagName));
            view.setTag(ti);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(mLangSelectWin);
                    TagItem tagItem = (TagItem) v.getTag();
                    // The menu label is upper case, so the compare ignores case: with the label
                    // "LATIN", tapping "latin" changes nothing and posts no refresh.
                    if (!TextUtils.isEmpty(tagItem.tagName) && !tagItem.tagName.equalsIgnoreCase(String.valueOf(mLangMenuText.getText()))) {
                        mLangMenuText.setText(FontUtil.upperCase(tagItem.tagName));
                        mTsSp.setTSFontCurLangTagId(String.valueOf(tagItem.tagId));
                        mTsSp.setTSFontCurLangTagName(String.valueOf(tagItem.tagName));
                        RxBusHolder.getInstance().post(RxEvent.FONT_REFRESH_LIST.value(0));
                    }
                }
            });
            mLangList.addView(view);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_ts_font_sort_item) {
            if (null == mSortSelectWin) {
                mSortSelectWin = createPopWin(mSortMenu.getWidth(), mSortList);
            }
            mSortSelectWin.showAsDropDown(mSortMenu, 0, -1 * ScreenUtil.dpToPx(getContext(), 8.0F));
        } else if (v.getId() == R.id.view_ts_font_lang_item) {
            if (null == mLangSelectWin) {
                mLangSelectWin = createPopWin(mLangMenu.getWidth(), mLangWinCtnView);
            }
            mLangSelectWin.showAsDropDown(mLangMenu, 0, -1 * ScreenUtil.dpToPx(getContext(), 8.0F));
        } else if (v.getId() == R.id.view_ts_font_sort_newest) {
            refreshFontList(true);
        } else if (v.getId() == R.id.view_ts_font_sort_rank) {
            refreshFontList(false);
        } else if (v.getId() == R.id.view_ts_font_lang_all) {
            dismiss(mLangSelectWin);
        }
    }

    /**
     * Switching to the sort order already shown only closes the popup. Newest restores the saved
     * language label and the tag list. Rank resets the label to "all", hides the tag list and
     * shows only the "all" row. The new list type is stored before the refresh event is posted.
     */
    private void refreshFontList(boolean newest) {
        dismiss(mSortSelectWin);
        if (newest) {
            if (getStringRes(R.string.ts_font_newest_list_title).equalsIgnoreCase(String.valueOf(mSortMenuText.getText()))) {
                return;
            }
            mSortMenuText.setText(getStringRes(R.string.ts_font_newest_list_title));
            mLangMenuText.setText(FontUtil.upperCase(mTsSp.getTSFontCurLangTagName(getStringRes(R.string.ts_font_lang_list_title))));
            mLangList.setVisibility(VISIBLE);
            mLangAllView.setVisibility(GONE);
            mTsSp.setTSFontListType(0);
        } else {
            if (getStringRes(R.string.ts_font_rank_list_title).equalsIgnoreCase(String.valueOf(mSortMenuText.getText()))) {
                return;
            }
            mSortMenuText.setText(getStringRes(R.string.ts_font_rank_list_title));
            mLangMenuText.setText(getStringRes(R.string.ts_font_lang_list_title));
            mLangList.setVisibility(GONE);
            mLangAllView.setVisibility(VISIBLE);
            mTsSp.setTSFontListType(1);
        }
        RxBusHolder.getInstance().post(RxEvent.FONT_REFRESH_LIST.value(0));
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes this view as callback of the latest request, so a response arriving after detach
        // is not sent back to it.
        if (mEntity != null) {
            mEntity.callback(null);
        }
    }

    private PopupWindow createPopWin(int width, View ctnView) {
        // The window is focusable and touchable outside, with a background set, so a tap outside
        // it closes it.
        PopupWindow popupWindow = new PopupWindow(ctnView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.ShortCutMenuGrowFromTop);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_ts_font_lang_pop_bg));
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    /**
     * Safe to call before a popup has been created, because both windows start as null.
     */
    final void dismiss(PopupWindow win) {
        if (null != win && win.isShowing()) {
            win.dismiss();
        }
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }
}
