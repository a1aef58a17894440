/*
 * One grid cell: a vertical layout that inflates an icon and a title from a layout resource, and
 * carries the link HotGamesView opens when the cell is clicked.
 */
package com.dalneno.android.launcher91.chargelocker.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;

class ItemView extends LinearLayout {
    String webUrl;
    TextView title;
    ImageView gameIcon;

    public ItemView(Context context) {
        super(context);
        init();
    }

    void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // title and gameIcon are only found after this inflate adds the children to this layout.
        View.inflate(getContext(), R.layout.view_games, this);
        gameIcon = (ImageView) findViewById(R.id.view_games_icon);
        title = (TextView) findViewById(R.id.view_games_title);
    }
}
