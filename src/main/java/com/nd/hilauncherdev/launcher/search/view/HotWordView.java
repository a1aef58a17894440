/*
 * Shows four hot search words from a word list, fades them out and back in on rotation, and sends
 * show and click analytics whose ids depend on how the search screen was entered. setData keeps
 * the given list and calls refreshWords, which reads each slot's word through getWordInfo at the
 * current offset. rotateWords moves that offset forward, shuffles the order of wordViews and
 * starts the per-slot fade-out animations built once in initAnimations; each animation carries a
 * listener created with this view and its slot index. onFinishInflate fills wordViews, so a
 * setData call made before it binds no view but still reports a show event.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.launcher.search.e.SearchEngine;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;
import java.util.List;

public class HotWordView extends LinearLayout {

    private static final int EVENT_TYPE_SHOW = 1;// 展示统计
    private static final int EVENT_TYPE_CLICK = 2;// 点击统计

    private final int wordCount = 4;// 热门搜索词总数
    private final long stepDelay = 50L;// 淡入淡出的间隔
    private final long animDuration = 100L;// 动画时长
    /**
     * Random starting position in the word list, from 0 to 49; getWordInfo reads entry (offset +
     * slot) modulo the list size, so each instance starts at a different point in the list.
     */
    private int offset = (int) (Math.random() * 50);

    private final int firstBgRes = 2130838667;// 四个热词背景
    private final int secondBgRes = 2130838671;
    private final int thirdBgRes = 2130838669;
    private final int fourthBgRes = 2130838668;

    private Context context;
    private int enterFrom;

    // 布局中的各功能组件
    ImageView iconView;// 右上角的热词图标
    RelativeLayout wordLayout;// 热词布局

    private TextView firstWordView;// 热词1
    private TextView secondWordView;// 热词2
    private TextView thirdWordView;// 热词3
    private TextView fourthWordView;// 热词4
    ArrayList wordViews = new ArrayList();// 热词列表
    private List fadeOutAnims;// 淡出动画
    List fadeInAnims;// 淡入动画

    View.OnClickListener wordClickListener = new HotWordItemClickListener(this);// 热词点击
    PopularWordSelectListener itemClickListener;// 热词点击之后的统一分发点

    private List popularWords;// 热词数据

    public HotWordView(final Context context) {
        super(context);
        this.context = context;
        initAnimations();
    }

    private void initAnimations() {
        fadeOutAnims = new ArrayList();
        fadeInAnims = new ArrayList();
        AlphaAnimation fadeOutAnimation;
        AlphaAnimation fadeInAnimation;
        // Each of the wordCount slots gets its own pair of animations; slot i fades out after i *
        // stepDelay, so with 4 slots and 50 ms the fade-outs start at 0, 50, 100 and 150 ms.
        for (int i = 0; i < wordCount; i++) {
            fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
            fadeOutAnimation.setDuration(animDuration);
            fadeOutAnimation.setStartOffset(i * stepDelay);
            fadeOutAnimation.setAnimationListener(new HotWordAnimationListener(this, i));

            fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
            fadeInAnimation.setDuration(animDuration);
            // Fade-in delay is (2 * wordCount - 1 - 2i) * stepDelay, which reverses the order:
            // with 4 slots, slot 0 waits 350 ms, slot 1 250, slot 2 150 and slot 3 50, so the last
            // slot to fade out is the first to fade back in.
            fadeInAnimation
                    .setStartOffset((wordCount + wordCount - (1 + i * 2)) * stepDelay);
            fadeInAnimation.setAnimationListener(new HotWordAnimationListener2(this, i));

            fadeOutAnims.add(fadeOutAnimation);
            fadeInAnims.add(fadeInAnimation);
        }
    }

    public HotWordView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final Animation iconAnimation = AnimationUtils
                .loadAnimation(getContext(), 2130968617);
        // 获得图标和热词布局的引用
        iconView = (ImageView) findViewById(2131166246);
        wordLayout = (RelativeLayout) findViewById(2131166245);
        // 设置右上角按钮的动画显示和刷新功能
        HotWordRefreshClickListener refreshListener = new HotWordRefreshClickListener(this, iconAnimation);
        // A tap anywhere on the word layout goes to the refresh listener, which also receives the
        // icon animation loaded above.
        wordLayout.setOnClickListener(refreshListener);
        // 初始化热词列表
        firstWordView = (TextView) findViewById(2131166249);
        secondWordView = (TextView) findViewById(2131166250);
        thirdWordView = (TextView) findViewById(2131166252);
        fourthWordView = (TextView) findViewById(2131166253);
        // The order of wordViews decides which slot each TextView fills in refreshWords and which
        // fade animation it runs; rotateWords reorders this list in place.
        wordViews.add(firstWordView);
        wordViews.add(secondWordView);
        wordViews.add(thirdWordView);
        wordViews.add(fourthWordView);
        initBackgrounds();
    }

    public void setItemClickListener(PopularWordSelectListener listener) {
        this.itemClickListener = listener;
    }

    public void setHotWordEnterFrom(int from) {
        this.enterFrom = from;
    }

    /**
     * Keeps a reference to the given list, then rebinds the views at once and reports a show
     * event.
     */
    public void setData(List list) {
        this.popularWords = list;
        refreshWords();
    }

    /**
     * Does nothing when there is no data. Otherwise it moves offset forward by wordCount, wrapping
     * at the list size: with 10 words and offset 7, the next offset is 1, which moves on to the
     * next four words.
     */
    final void rotateWords() {
        if (null == popularWords || popularWords.size() == 0)
            return;
        offset += wordCount;
        offset %= popularWords.size();
        int pickIndex;
        Object moved;
        // Four times, a view from position 1, 2 or 3 is moved to the front; pickIndex is
        // (int)(random * 3) + 1, so it is never 0.
        for (int j = 0; j < wordCount; j++) {
            pickIndex = (int) (Math.random() * (wordCount - 1)) + 1;
            moved = wordViews.remove(pickIndex);
            wordViews.add(0, moved);
        }
        // Each view starts the fade-out of its new position, so the staggered delays follow the
        // shuffled order.
        for (int k = 0; k < wordViews.size(); k++) {
            ((TextView) wordViews.get(k))
                    .startAnimation((Animation) fadeOutAnims.get(k));
        }
    }

    // 设置热词的背景状态
    private void initBackgrounds() {
        // Builds a random order of the four background resources by inserting each one at a random
        // index from 0 to the current size. Entries 0 and 1 are then applied to firstWordView and
        // fourthWordView.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new Integer(firstBgRes));
        int ret1 = (int) Math.round(Math.random() * 1.0D);
        localArrayList.add(ret1, new Integer(secondBgRes));
        int ret2 = (int) Math.round(Math.random() * 2.0D);
        localArrayList.add(ret2, new Integer(thirdBgRes));
        int ret3 = (int) Math.round(Math.random() * 3.0D);
        localArrayList.add(ret3, new Integer(fourthBgRes));
        firstWordView.setBackgroundDrawable(getContext().getResources().getDrawable(
                ((Integer) localArrayList.get(0)).intValue()));
        fourthWordView.setBackgroundDrawable(getContext().getResources().getDrawable(
                ((Integer) localArrayList.get(1)).intValue()));
    }

    // 四个热词控件分别设置数据和绑定点击事件
    private void refreshWords() {
        // Binds slot i to the word from getWordInfo(i) and stores the PopularWordInfo as the
        // view's tag. A slot with no word, as happens when the list has fewer than four entries,
        // keeps its earlier text and tag.
        if (wordViews != null && popularWords != null) {
            for (int i = 0; i < wordViews.size(); i++) {
                PopularWordInfo info = getWordInfo(i);
                if (info != null) {
                    ((TextView) wordViews.get(i)).setText(info.getWordsText());
                    ((TextView) wordViews.get(i)).setTag(info);
                    ((TextView) wordViews.get(i)).setOnClickListener(wordClickListener);
                }
            }
            reportEvent(EVENT_TYPE_SHOW);
        }
    }

    /**
     * Returns null for a missing or empty list or for an index outside 0 to size-1. Otherwise it
     * wraps offset + index around the list: with 6 words, offset 4 and index 3, it returns entry
     * 1.
     */
    final PopularWordInfo getWordInfo(int index) {
        if (popularWords == null || popularWords.size() == 0) {
            return null;
        } else {
            if (index < 0 || index > popularWords.size() - 1) {
                return null;
            } else {
                return ((PopularWordInfo) popularWords.get((offset + index) % popularWords.size()));
            }
        }
    }

    /**
     * Sends a show or click event with an id pair chosen by enterFrom, plus the current search
     * engine type. An enterFrom outside 1 to 4, or any other event type, sends nothing.
     */
    public void reportEvent(int event_type) {
        int engine = SearchEngine.getEngineSettingType();
        if (event_type == EVENT_TYPE_SHOW) {
            switch (enterFrom) {
                case 1:
                    BussinessAnalytics.submitShowEvent(context, 45010201, 45010204, engine, 12);
                    break;
                case 2:
                    BussinessAnalytics.submitShowEvent(context, 44010201, 44010204, engine, 12);
                    break;
                case 3:
                    BussinessAnalytics.submitShowEvent(context, 45010101, 45010104, engine, 12);
                    break;
                case 4:
                    BussinessAnalytics.submitShowEvent(context, 45010301, 45010304, engine, 12);
                    break;
            }
        } else if (event_type == EVENT_TYPE_CLICK) {
            switch (enterFrom) {
                case 1:
                    BussinessAnalytics.submitClickEvent(context, 45010201, 45010204, engine, 12);
                    break;
                case 2:
                    BussinessAnalytics.submitClickEvent(context, 44010201, 44010204, engine, 12);
                    break;
                case 3:
                    BussinessAnalytics.submitClickEvent(context, 45010101, 45010104, engine, 12);
                    break;
                case 4:
                    BussinessAnalytics.submitClickEvent(context, 45010301, 45010304, engine, 12);
                    break;
            }
        }
    }
}
