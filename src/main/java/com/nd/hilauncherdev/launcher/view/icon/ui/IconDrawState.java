/*
 * Holds one icon's drawing flags and keeps a SparseArray of draw strategies in step with them,
 * keyed by DrawPriority ordinal. Each marker setter stores its flag, then either adds a strategy
 * from the DrawStragegyFactory singleton or removes that key. Because SparseArray keeps its keys
 * sorted, reading the strategies by index visits them in DrawPriority declaration order. The
 * Context constructor builds the array; the no-argument constructor leaves it null, so the
 * strategy setters need the Context constructor. Text and text-background entries also depend on
 * textAllowed, and setTextAllowed updates both.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.util.SparseArray;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStragegyFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.DrawStragegyFactory.DrawPriority;

/**
 * 应用图标状态信息，保存图标状态，生成对应的绘制策略<br>
 */
public class IconDrawState {
    /**
     * 新标记遮罩
     */
    private boolean newMask = false;
    /**
     * 提示标记
     */
    private boolean hint = false;
    /**
     * 下载图标标记
     */
    private boolean downloadIcon = false;
    /**
     * 是否绘制图标文字背景<br>
     */
    protected boolean textBackground = false;
    /**
     * 图标是否可用<br>
     */
    private boolean iconEnabled = true;
    /**
     * 是否绘制文字<br>
     */
    protected boolean text = true;
    /**
     * 新安装标记
     */
    private boolean newInstall = false;
    /**
     * 新功能标记
     */
    private boolean newFunction = false;
    /**
     * 等待绘制<br>
     */
    private boolean pending = false;
    /**
     * 可选择<br>
     */
    private boolean selectable = false;
    /**
     * 是否允许显示图标文字信息<br>
     */
    private boolean textAllowed = true;
    private boolean interactive = true;


    /**
     * These flags, like interactive, are only stored and read back; setting them never changes
     * drawStrategies.
     */
    private boolean pinned = false;
    private boolean hidden = false;
    private boolean disabled = false;
    private boolean maskMode = false;
    private boolean layoutReady = false;


    /**
     * 绘制策略<br>
     * 以绘制优先级的序号为键存放
     */
    private SparseArray drawStrategies;

    // 当前上下文
    private Context context;

    /**
     * Leaves context and drawStrategies null, so any setter that adds or removes a strategy cannot
     * be used on an instance built this way.
     */
    public IconDrawState() {
    }

    public IconDrawState(Context context) {
        // 当前上下文
        this.context = context;

        // 绘制策略数组
        drawStrategies = new SparseArray();
        // Prepare and Icon are added here and no setter removes them, so they stay for the whole
        // lifetime of the object.
        drawStrategies.put(DrawPriority.Prepare.ordinal(), DrawStragegyFactory.getInstance()
                .createStrategy(DrawPriority.Prepare));
        drawStrategies.put(DrawPriority.Icon.ordinal(), DrawStragegyFactory.getInstance()
                .createStrategy(DrawPriority.Icon));
        // The initial value comes straight from the setting rather than through setTextBackground,
        // so here it is not combined with text or textAllowed. No Text strategy is added at this
        // point even though text starts true; setText or setTextAllowed adds it later.
        textBackground = SettingsPreference.getInstance().isIconTitleBackground();
        if (textBackground) {
            drawStrategies.put(DrawPriority.TextBackground.ordinal(), DrawStragegyFactory
                    .getInstance().createStrategy(DrawPriority.TextBackground));
        }
        hint = false;
    }

    /**
     * 是否大图标模式<br>
     *
     * @return <ul>
     * <li>true 为大图标模式</li>
     * <li>false 为标准大小模式</li>
     * </ul>
     */
    public boolean isLargeIconMode() {
        // Reads a launcher-wide setting, so every instance returns the same value; it is not
        // stored per icon.
        return LauncherConstants.isLargeIconMode();
    }

    /**
     * 获取新标记遮罩
     *
     * @return <ul>
     * <li>true 为出现新标记遮罩</li>
     * <li>false 为不出现新标记遮罩</li>
     * </ul>
     */
    public boolean getNewMask() {
        return newMask;
    }

    /**
     * 设置新标记遮罩
     *
     * @param newMask ： <ul>
     *                <li>true 为出现新标记遮罩</li>
     *                <li>false 为不出现新标记遮罩</li>
     *                </ul>
     */
    public void setNewMask(boolean newMask) {
        // The same pattern is used by setHint, setDownloadIcon, setNewInstall and setNewFunction.
        // Calling it with true again creates a fresh strategy that replaces the old one under the
        // same key.
        this.newMask = newMask;
        if (this.newMask) {
            drawStrategies.put(DrawPriority.NewMask.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.NewMask));
        } else {
            drawStrategies.remove(DrawPriority.NewMask.ordinal());
        }
    }

    /**
     * 获取提示标记
     *
     * @return <ul>
     * <li>true 为出现提示标记</li>
     * <li>false 为不出现提示标记</li>
     * </ul>
     */
    public boolean getHint() {
        return hint;
    }

    /**
     * 设置提示标记
     *
     * @param hint <ul>
     *             <li>true 为出现提示标记</li>
     *             <li>false 为不出现提示标记</li>
     *             </ul>
     */
    public void setHint(boolean hint) {
        this.hint = hint;
        if (this.hint) {
            drawStrategies.put(DrawPriority.Hint.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.Hint));
        } else {
            drawStrategies.remove(DrawPriority.Hint.ordinal());
        }
    }

    /**
     * 获取下载图标标记
     *
     * @return <ul>
     * <li>true 为出现下载图标标记</li>
     * <li>false 为不出现下载图标标记</li>
     * </ul>
     */
    public boolean getDownloadIcon() {
        return downloadIcon;
    }

    /**
     * 设置下载图标标记
     *
     * @param downloadIcon <ul>
     *                     <li>true 为出现下载图标标记</li>
     *                     <li>false 为不出现下载图标标记</li>
     *                     </ul>
     */
    public void setDownloadIcon(boolean downloadIcon) {
        this.downloadIcon = downloadIcon;
        if (this.downloadIcon) {
            drawStrategies.put(DrawPriority.DownloadIcon.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.DownloadIcon));
        } else {
            drawStrategies.remove(DrawPriority.DownloadIcon.ordinal());
        }
    }

    /**
     * 获取文字背景是否开启<br>
     */
    public boolean getTextBackground() {
        return this.textBackground;
    }

    /**
     * 设置文字背景
     */
    public void setTextBackground(boolean enabled) {
        // The background is kept only if text is drawn and titles are allowed. For example,
        // setTextBackground(true) while text is false stores false and deletes the TextBackground
        // entry. For SparseArray, delete and remove behave the same.
        textBackground = enabled && text && textAllowed;

        if (textBackground) {
            drawStrategies.put(DrawPriority.TextBackground.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.TextBackground));
        } else {
            drawStrategies.delete(DrawPriority.TextBackground.ordinal());
        }
    }

    /**
     * 设置文字背景
     */
    public void setTextBackgroundEnabled(boolean enabled) {
        // Same logic as setTextBackground: enabled, text and textAllowed must all be true before
        // the TextBackground strategy is kept.
        textBackground = enabled && text && textAllowed;

        if (textBackground) {
            drawStrategies.put(DrawPriority.TextBackground.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.TextBackground));
        } else {
            drawStrategies.delete(DrawPriority.TextBackground.ordinal());
        }
    }

    public boolean getIconEnabled() {
        return iconEnabled;
    }

    /**
     * Stored only; no strategy is added or removed.
     */
    public void setIconEnabled(boolean enabled) {
        iconEnabled = enabled;
    }

    public boolean getText() {
        return this.text;
    }

    public void setText(boolean enabled) {
        // For example, with textAllowed false, setText(true) stores false and deletes the Text
        // entry. This method does not update the text background itself.
        text = enabled && textAllowed;
        if (text) {
            drawStrategies.put(DrawPriority.Text.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.Text));
        } else {
            drawStrategies.delete(DrawPriority.Text.ordinal());
        }
    }

    /**
     * 设置新安装图标标记<br>
     */
    public void setNewInstall(boolean flag) {
        newInstall = flag;
        if (newInstall) {
            drawStrategies.put(DrawPriority.NewInstall.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.NewInstall));
        } else {
            drawStrategies.remove(DrawPriority.NewInstall.ordinal());
        }
    }

    /**
     * 设置新功能图标标记<br>
     */
    public void setNewFunction(boolean flag) {
        newFunction = flag;
        if (newFunction) {
            drawStrategies.put(DrawPriority.NewFunction.ordinal(), DrawStragegyFactory.getInstance()
                    .createStrategy(DrawPriority.NewFunction));
        } else {
            drawStrategies.remove(DrawPriority.NewFunction.ordinal());
        }
    }

    /**
     * 获取新安装图标标记<br>
     */
    public boolean getNewInstall() {
        return newInstall;
    }

    /**
     * 获取新功能图标标记
     */
    public boolean getNewFunction() {
        return newFunction;
    }

    /**
     * 获取绘制策略<br>
     */
    public SparseArray getDrawStrategies() {
        // Returns the live array that the setters change, so callers see later updates and share
        // this object's state.
        return drawStrategies;
    }

    public boolean getPending() {
        return pending;
    }

    public void setPending(boolean p) {
        pending = p;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(boolean s) {
        selectable = s;
    }

    /**
     * 获取图标标题是否启用
     */
    public boolean getTextAllowed() {
        return textAllowed;
    }

    /**
     * 设置图标标题是否启用
     */
    public void setTextAllowed(boolean allowed) {
        // textAllowed is assigned before setText runs so that setText checks the new value. When
        // titles are disallowed, the background is also dropped. Allowing them again restores Text
        // but not TextBackground.
        textAllowed = allowed;
        setText(textAllowed);
        if (!textAllowed) {
            this.setTextBackground(false);
        }
    }

    public boolean getInteractive() {
        return interactive;
    }

    public void setInteractive(boolean i) {
        interactive = i;
    }

    public boolean getPinned() {
        return this.pinned;
    }

    public void setPinned(boolean enabled) {
        this.pinned = enabled;
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public void setHidden(boolean enabled) {
        this.hidden = enabled;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setMaskMode(boolean maskMode) {
        this.maskMode = maskMode;
    }

    public void setLayoutReady(boolean layoutReady) {
        this.layoutReady = layoutReady;
    }
}
