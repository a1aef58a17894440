package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalneno.android.launcher91.R;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.crop.FilterEditView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.edit.items.model.BaseItem;
import com.nd.hilauncherdev.launcher.edit.items.model.EditItem;
import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;
import com.nd.hilauncherdev.launcher.edit.items.model.ThemeItem2;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑模式下方的分页列表(主题、壁纸、特效、样式)。图标在线程中加载，结果缓存在 iconCache 中，经 handler 回到界面线程显示。
 */
public class LauncherEditSlidingView extends CommonSlidingView {

	/**
	 * 图片路径(或主题id) -> 已加载的图标
	 */
	static Map<String, Drawable> iconCache = new HashMap<String, Drawable>();

	Handler handler = new Handler();

	private LayoutInflater inflater;
	private LauncherEditView editView;
	private int lastUsedEffectPosition = -1;
	private int lastUsedThemePosition = -1;

	public LauncherEditSlidingView(Context context) {
		super(context);
	}

	public LauncherEditSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LauncherEditSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setLauncherEditView(LauncherEditView editView) {
		this.editView = editView;
	}

	/**
	 * 数据非空才生成子视图
	 */
	public static boolean isValidData(SlidingCallback cb) {
		return cb != null && cb.getItems() != null && !cb.getItems().isEmpty();
	}

	@Override
	public View getItemView(SlidingCallback cb, int position) {
		if (!isValidData(cb)) {
			return null;
		}
		BaseItem item = (BaseItem) cb.getItems().get(position);
		View view = inflater.inflate(R.layout.launcher_edit_item, this, false);
		view.setTag(item);
		ImageView image = (ImageView) view.findViewById(R.id.t_app_item_img);
		TextView name = (TextView) view.findViewById(R.id.t_app_item_name);
		name.setText(item.title);

		Drawable cached = null;
		if (item instanceof FilterItem && ((FilterItem) item).imagePath != null) {
			cached = iconCache.get(((FilterItem) item).imagePath);
			if (cached == null && item.icon == null) {
				ThreadUtil2.execute(new ImageLoadTask(this, (FilterItem) item, image));
			}
		} else if (item instanceof ThemeItem2 && item.icon == null) {
			ThemeItem2 theme = (ThemeItem2) item;
			cached = iconCache.get(theme.themeId);
			if (cached == null) {
				ThreadUtil2.execute(new ThemeImageLoadTask(this, theme, image.getLayoutParams(),
						getResources().getDrawable(android.R.drawable.sym_def_app_icon), theme.themeId, image));
			}
		} else if (item instanceof EditItem && ((EditItem) item).getItemType() == EditItem.TYPE_EFFECT) {
			cached = iconCache.get(((EditItem) item).getItemId() + "_effect_icon");
			if (cached == null && item.icon == null) {
				ThreadUtil2.execute(new EffectIconLoadTask(this, (EditItem) item, image));
			}
		}
		image.setImageDrawable(cached != null ? cached : item.icon);

		boolean selected = (item instanceof EditItem && position == lastUsedEffectPosition)
				|| (item instanceof ThemeItem2 && position == lastUsedThemePosition);
		view.findViewById(R.id.icon_selected).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		setItemSelectededState(view, selected);
		return view;
	}

	/**
	 * 标记图片已由加载任务设置
	 */
	public void setImageTag(ImageView imageView) {
		imageView.setTag(Boolean.TRUE);
	}

	public static void setItemSelectededState(View itemView, boolean selected) {
		FilterEditView.setItemSelectededState(itemView, selected);
	}

	/**
	 * 切换标签前清除选中记录并回到第一屏
	 */
	public void resetState() {
		lastUsedEffectPosition = -1;
		lastUsedThemePosition = -1;
		setCurrentScreen(0);
	}

	/**
	 * 数据变化后重建各屏并停在 screen 屏
	 */
	public void refreshScreen(int screen) {
		setList(getList());
		setCurrentScreen(screen);
	}

	public SlidingCallback getDataAtScreen(int screen) {
		return getDataForPage(screen);
	}

	public void snapToFirstScreen() {
		snapToScreen(0);
	}

	public int getLastUsedEffectPosition() {
		return lastUsedEffectPosition;
	}

	public void setLastUsedEffectPosition(int position) {
		lastUsedEffectPosition = position;
	}

	public int getLastUsedThemePosition() {
		return lastUsedThemePosition;
	}

	public void setLastUsedThemePosition(int position) {
		lastUsedThemePosition = position;
	}
}
