/*
 * A clickable span for one hot word in the hot-word strip. Its colour is read from the owning
 * WidgetHotView each time it is drawn, so a call to setItemColor followed by invalidate recolours
 * every span. A tap opens the search screen with this word filled in as the hot key.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

class HotWordSpan extends ClickableSpan {

    /**
     * Provides itemColor for drawing and the context for the search intent.
     */
    final WidgetHotView hotView;

    private PopularWordInfo word;

    private boolean selected;

    // 选中时使用的颜色
    private int normalColor;

    public HotWordSpan(WidgetHotView view, PopularWordInfo pword) {
        this.hotView = view;
        this.normalColor = view.getResources().getColor(2131689618);
        this.word = pword;
    }

    /**
     * Only stores the flag. The colour changes on the next redraw of the text.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A selected span uses normalColor, and any other span uses the hot view's itemColor. The
     * underline that ClickableSpan draws by default is turned off, so the span looks like plain
     * text.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(selected ? normalColor : hotView.itemColor);
        ds.setUnderlineText(false);
    }

    /**
     * Launches SearchActivity for a result through the launcher, passing the word's text and its
     * key type so the search starts with that hot key.
     */
    @Override
    public void onClick(View widget) {
    	Intent searchIntent = new Intent(hotView.context, SearchActivity.class);
		searchIntent.putExtra("from", 1);
		searchIntent.putExtra("searchHotKey", true);
		searchIntent.putExtra("hotKey", word.getWordsText());
		searchIntent.putExtra("hotKey_type", word.getKeyType());
		ActivityUtils.startActivityForResult(LauncherImageUtil.getLauncher(), searchIntent, 11005);
    }

}
