/*
 * Bottom bar of the font preview, showing the font's name, its source style, its size with
 * download count, and its supported languages. The child TextViews are looked up in
 * onFinishInflate, so setFont works only after inflation. Tapping the style text opens the font
 * source page through FontUtil.gotoGoogleFonts.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.model.Font.SuppLang;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.util.Constants;

/**
 * <dl>
 * <dt>BottomLayoutView.java</dt>
 * <dd>Description: 字体预览Bottom栏</dd>
 * </dl>
 */
public class BottomLayoutView extends LinearLayout implements View.OnClickListener{
    private TextView mNameView;
    private TextView mStyleView;
    private TextView mInfoView;
    private TextView mLangView;

    public BottomLayoutView(Context context) {
        super(context);
    }

    public BottomLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNameView = (TextView) findViewById(R.id.act_font_detail_name);
        mStyleView = (TextView) findViewById(R.id.act_font_detail_style);
        mInfoView = (TextView) findViewById(R.id.act_font_detail_info);
        mLangView = (TextView) findViewById(R.id.act_font_detail_lang);
        // Only the style view gets this listener, which is why onClick checks that one id.
        mStyleView.setOnClickListener(this);
    }

    public void setFont(Font font) {
        fillFontInfo(font);
    }

    private void fillFontInfo(Font fontBean) {
        mNameView.setText(fontBean.nameOfFont);
        mStyleView.setText(getContext().getString(R.string.ts_font_source, fontBean.styleOfFont));
        mInfoView.setText(getContext().getString(R.string.ts_detail_info,
                formatBytes(fontBean.sizeAsString),
                fontBean.downloadNum));
        mLangView.setText(generateLanguageStr(fontBean.supportLanguage));
    }

    /**
     * 格式化字节大小为文字
     */
    private String formatBytes(String size) {
        // size is a decimal string of bytes, and an empty one shows "0" with no unit. Both larger
        // units divide by 1000 and truncate before formatting. "2500000" gives 2.50 MB, and "1536"
        // gives (int)153.6 = 153, then 1.53 KB. Values up to 1024, such as "1000", stay in bytes
        // as "1000 B". Text that is not a number makes Double.valueOf throw.
        String result = "0";
        if (!TextUtils.isEmpty(size)) {
            double d = Double.valueOf(size);
            if (d > 1000 * 1000) {
                result = String.format("%.2f MB", ((int) (d / 1000) / 1000f));
            } else if (d > 1024) {
                result = String.format("%.2f KB", ((int) (d / 10) / 100f));
            } else {
                result = String.format("%s B", (int) d);
            }
        }
        return result;
    }

    /**
     * 生成字体支持的语言的文字
     */
    private String generateLanguageStr(SuppLang[] languages) {
        // Only tag names accepted by Constants.FONT_SUPPORT_LANG are kept, each capitalized and
        // followed by "/". The last slash is then cut, so tags "latin" and "cyrillic", if both
        // accepted, give "Language: Latin/Cyrillic". A non-empty array with no accepted tag gives
        // just "Language: ". A null or empty array gives "Language: Latin".
        String result = "Language: ";
        if (languages != null && languages.length > 0) {
            for (int i = 0; i < languages.length; i++) {
                SuppLang language = languages[i];
                if (!TextUtils.isEmpty(language.tagName) && Constants.FONT_SUPPORT_LANG.contains(language.tagName)) {
                    result += FontUtil.upperCase(language.tagName) + "/";
                }
            }
            if (result.endsWith("/")) {
                result = result.substring(0, result.lastIndexOf('/'));
            }
        } else {
            result += "Latin";
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mStyleView.getId()) {
            FontUtil.gotoGoogleFonts(getContext());
        }
    }
}
