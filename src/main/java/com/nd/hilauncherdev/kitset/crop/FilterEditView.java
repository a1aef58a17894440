/*
 * Shows a one-page sliding strip of filter choices, four cells in one row. onFinishInflate creates
 * the list and the CommonSlider. refresh, which must come after it, reads the saved filter from
 * settings, reloads the filter items and sets the slider as the single list entry. getItemView
 * builds each cell through createItemView, which draws the thumbnail according to the item kind.
 * It also marks the cell that matches the saved filter and writes that cell's index to
 * CropImageActivity.currentFilterIndex. Kind-10 cells show the thumbnail made by setWallPaper, so
 * that method should be called before those cells are built.
 */
package com.nd.hilauncherdev.kitset.crop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.edit.LauncherEditSlidingView;
import com.nd.hilauncherdev.launcher.edit.items.ItemLists;
import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 滤镜选择列表视图
 *
 */
public class FilterEditView extends CommonSlidingView {
	
	/**
	 * Four columns times one row gives four items per page; setItemViewSelected splits a flat
	 * index by this product.
	 */
	private static final int COLUMN_COUNT = 4;
	private static final int ROW_COUNT = 1;
	public static final String FILTER_KEY = "filter";
    private LayoutInflater inflater;
	
    private List items = new ArrayList();
    
	private CommonSlider slidingAdapter;
    
    /**
     * Launcher cell width in pixels; configureAdapter sizes slider children at twice this value.
     */
    int  itemSize;
    
    /**
     * Saved filter name, compared with FilterItem.imagePath; the value "no_filter" instead selects
     * the kind-10 item.
     */
    String currentFilter;
    
    static WeakHashMap cache = new WeakHashMap();
    
    /**
     * Static and -1 until the first createScaledDrawable call measures the resource, so the bounds
     * are read once and shared by all instances.
     */
    private static int sourceWidth = -1;
    private static int sourceHeight = -1;
    
    /**
     * Thumbnail of 48 by 65 dp made by setWallPaper; kind-10 cells and the two layering helpers
     * draw it.
     */
    Bitmap wallpaper;

	public FilterEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFilter();
	}

	public FilterEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFilter();
	}

	public FilterEditView(Context context) {
		super(context);
		initFilter();
	}
	
	private void initFilter() {
		currentFilter = SettingsPreferences.getInstance2().getFilterEffect();
	}
	
    @Override
    protected void init(Context context) {
    	// createItemView inflates every cell with this inflater, so it must be set before any item
    	// view is built.
    	inflater = LayoutInflater.from(context);
    }
    
    @Override
	public View getItemView(final SlidingCallback cb, final int index) {

    	// Returns null instead of a view when LauncherEditSlidingView.isValidData rejects the
    	// callback.
    	final SlidingItem item = (SlidingItem) cb.getItems().get(index);
    	final View view;
    	if (LauncherEditSlidingView.isValidData(cb)) {
    		view = createItemView(cb, item, index);
    	} else {
    		view = null;
    	}
        
        return view;
    }

	private SlidingCallback configureAdapter() {
        
		// Children are twice the cell size, so an 80 px launcher cell gives 160 by 160 px filter
		// cells.
		slidingAdapter.setChildViewWidth(itemSize * 2);
		slidingAdapter.setChildViewHeight(itemSize * 2);
		slidingAdapter.setColumnNum(COLUMN_COUNT);
		slidingAdapter.setRowNum(ROW_COUNT);
        
        // Clears before adding so that repeated refresh calls do not duplicate the filter items.
        slidingAdapter.getItems().clear();
        slidingAdapter.getItems().addAll(ItemLists.getFilterItems(getContext()));
        
        slidingAdapter.setTag(FILTER_KEY);
        return slidingAdapter;
    }
	
	public void refresh() {
		// Re-reads the setting so that cells built afterwards highlight the latest choice.
		// Clearing the list keeps the slider in it only once.
		currentFilter = SettingsPreferences.getInstance2().getFilterEffect();
		this.getList().clear();
		SlidingCallback cb = configureAdapter();
		this.getList().add(cb);
	}

	private void initAdapter() {
		// Starts with an empty list and an empty item list; the slider gets its items only when
		// refresh calls configureAdapter.
		this.setList(new ArrayList());
		
		Resources res = getContext().getResources();
		itemSize = res.getDimensionPixelSize(R.dimen.launcher_cell_width);
		slidingAdapter = new CommonSlider(itemSize, itemSize, COLUMN_COUNT, ROW_COUNT, items);
	}

	@Override
	protected void onFinishInflate() {
		Resources res = getContext().getResources();
		itemSize = res.getDimensionPixelSize(R.dimen.launcher_cell_width);
		
		// The list and slider are created before the superclass is notified.
		initAdapter();
		
		super.onFinishInflate();
	}
    
	private View createItemView(SlidingCallback cb ,SlidingItem item, int index) {
		
		FilterItem imageItem = (com.nd.hilauncherdev.launcher.edit.items.model.FilterItem) item;
		
		int anchor = 0;
		int itemKind = imageItem.itemKind;
		
		View view;
		if (anchor != 0 && itemKind != 9) {
			view = null;
		} else {
			view = inflater.inflate(R.layout.crop_app_item, this, false);
		}

        view.setTag(item);
        
        // The corner badge starts hidden; the selection check below shows it only for the matching
        // item.
        ImageView  staticImage = (ImageView) view.findViewById(R.id.t_app_item_img);
        staticImage.setBackgroundDrawable(null);
        TextView name = (TextView) view.findViewById(R.id.t_app_item_name);
        ImageView corner = (ImageView) view.findViewById(R.id.t_app_item_corner);
        corner.setVisibility(View.INVISIBLE);
        name.setText(imageItem.title);
        
        // Kind 11 shows its own icon on a dark grey background.
        if (itemKind == 11) {
        	name.setVisibility(View.VISIBLE);
        	staticImage.setBackgroundColor(0xff4c4c4c);
        	staticImage.setImageDrawable(imageItem.icon);
        	name.setText(imageItem.title);
        } else if (itemKind == 10) {
        	name.setVisibility(View.VISIBLE);
        	staticImage.setImageBitmap(wallpaper);
        	staticImage.setScaleType(ScaleType.FIT_XY);
        	name.setText(imageItem.title);
        } else if (imageItem.itemKind == 9) {
        	name.setVisibility(View.INVISIBLE);
        	
        	// The label is shown only when the last 36 characters of the title are a key in
        	// titleMap. For a 40-character title, substring(4) is the lookup key.
        	if (imageItem.title != null && imageItem.title.length() >= 36) {
        		String str = imageItem.title.substring(imageItem.title.length() - 36);
        		String imageName = (String) titleMap.get(str);
        		if (imageName != null) {
        			name.setVisibility(View.VISIBLE);
        			name.setText(imageName);
        		}
        	}
        	
        	staticImage.setScaleType(ScaleType.FIT_XY);
        	com.nd.hilauncherdev.launcher.edit.items.model.FilterItem filterItem =
        		(com.nd.hilauncherdev.launcher.edit.items.model.FilterItem) item;
        	
        	
        	// The system default app icon is a placeholder until the FilterIconLoader task handed
        	// to ThreadUtil2 runs.
        	staticImage.setImageResource(android.R.drawable.sym_def_app_icon);
        	ThreadUtil2.execute(new FilterIconLoader(this, filterItem, staticImage));
        } else {
        	name.setVisibility(View.VISIBLE);
        	name.setText("");
        	staticImage.setBackgroundDrawable(null);
        	staticImage.setImageDrawable(imageItem.icon);
        	// Any other kind shows its icon with an empty label; kind 2 is centered rather than
        	// scaled.
        	if (itemKind == 2) {
        		staticImage.setScaleType(ScaleType.CENTER);
        	}
        }
        
		// An exact path match marks the cell as selected. Failing that, "no_filter" selects the
		// kind-10 cell. Each match overwrites the static CropImageActivity.currentFilterIndex, so
		// the last matching cell built sets the final value.
		if (imageItem.imagePath != null 
				&& imageItem.imagePath.equals(currentFilter)) {
			ImageView i = (ImageView) view.findViewById(R.id.t_app_item_corner);
			if (i != null) {
	            i.setVisibility(View.VISIBLE);
			}
			
            setItemSelectededState(view, true);
			CropImageActivity.currentFilterIndex = index;
		} else if (currentFilter.equals("no_filter") && itemKind == 10) {
			ImageView i = (ImageView) view.findViewById(R.id.t_app_item_corner);
			if (i != null) {
	            i.setVisibility(View.VISIBLE);
			}
			
            setItemSelectededState(view, true);
			CropImageActivity.currentFilterIndex = index;
		}
        
        return view;
	}

	/**
	 * Stacks the view's current drawable over the wallpaper thumbnail in a LayerDrawable and
	 * centers the result without scaling.
	 */
	void applyWallpaperLayer(ImageView staticImage) {
		Drawable[] drawables = new Drawable[2];
		drawables[0] = new BitmapDrawable(getResources(), wallpaper);
		Drawable front = staticImage.getDrawable();
		drawables[1] = front;		
		staticImage.setImageDrawable(new LayerDrawable(drawables));
		staticImage.setScaleType(ScaleType.CENTER);
	}
	
	/**
	 * Applies the same wallpaper layering as applyWallpaperLayer, for callers inside this class.
	 */
	private void applyWallpaperBackdrop(ImageView staticImage) {
		Drawable[] drawables = new Drawable[2];
		drawables[0] = new BitmapDrawable(getResources(), wallpaper);
		Drawable front = staticImage.getDrawable();
		drawables[1] = front;		
		staticImage.setImageDrawable(new LayerDrawable(drawables));
		staticImage.setScaleType(ScaleType.CENTER);
	}

	/**
     * 加载一张适用尺寸的图片
     * @param width 计算参数的宽
     * @param height 计算参数的高
     * @return drawable
     */
    Drawable createScaledDrawable(int width, int height) {
    	final Resources resources = getResources();

		Drawable drawable = null;
		try {
			// inJustDecodeBounds reads only the width and height, so no pixel memory is allocated
			// for this first pass.
			if (sourceWidth < 0 || sourceHeight < 0) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(resources, R.drawable.filter_imageviewer_icon, opts);
				sourceWidth = opts.outWidth;
				sourceHeight = opts.outHeight;
			}
	    
			// A result of -1, returned when any dimension is not positive, skips the sampled
			// decode; the code then falls back to the full-size resource.
			int sampleSize = calculateSampleSize(sourceWidth, sourceHeight, width, height);
			if (sampleSize > 0) {
				Bitmap bmp = BitmapUtils.decodeSampledResource(getContext(), R.drawable.filter_imageviewer_icon, sampleSize);
				if (bmp != null) {
					drawable = new BitmapDrawable(resources, bmp);
				}
			}
			
			if (drawable == null) {
				drawable = resources.getDrawable(R.drawable.filter_imageviewer_icon);
			}
			
		} catch (OutOfMemoryError er) {
			Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			drawable = new BitmapDrawable(resources, bmp);
		}
		
		 return drawable;
    }

	/**
	 * Returns the smaller of the rounded width and height ratios, or 1 when the source already
	 * fits. For example, a 400x300 source and a 100x100 target give ratios 4 and 3, so the result
	 * is 3. A 150x100 source gives round(1.5)=2 and 1, so the result is 1.
	 */
	private static int calculateSampleSize(int srcWidth, int srcHeight, int width, int height) {
		int s = -1;
		if (srcWidth > 0 && srcHeight > 0 && width > 0 && height > 0) {
			s = 1;
			if (srcWidth > width || srcHeight > height) {
				int wRatio = Math.round((float) srcWidth / width);
				int hRatio = Math.round((float) srcHeight / height);
				s = (hRatio < wRatio ? hRatio : wRatio);
			}
		}
		return s;
	}
    
	public void setWallPaper(Bitmap wallpaper) {
		// The whole source is scaled into a fixed 48 by 65 dp ARGB bitmap, so its aspect ratio is
		// not kept. Only the scaled copy is stored in the field.
		int h = ScreenUtil.dpToPx(getContext(), 65.0F);
		int w = ScreenUtil.dpToPx(getContext(), 48.0F);
		this.wallpaper = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas();
		tempCanvas.setBitmap(this.wallpaper);
		Rect src = new Rect();
		src.left = 0;
		src.right = wallpaper.getWidth();
		src.top = 0;
		src.bottom = wallpaper.getHeight();

		Rect dst = new Rect();
		dst.left = 0;
		dst.right = tempCanvas.getWidth();
		dst.top = 0;
		dst.bottom = tempCanvas.getHeight();

		tempCanvas.drawBitmap(wallpaper, src, dst, new Paint());
	}
	
    /**
     * Static and tolerant of a null view or missing children. Selected uses the hover corner and
     * the select text color; otherwise it restores the normal corner and the text color state
     * list.
     */
    public static void setItemSelectededState(View itemView,boolean selected){
        if(itemView != null){
            View corner = itemView.findViewById(R.id.t_app_item_corner_view);
            if(null != corner){
                corner.setBackgroundResource(selected?R.drawable.bgdock_hover_corner:R.drawable.bgdock_corner);
            }
            TextView txt = (TextView) itemView.findViewById(R.id.t_app_item_name);
            if(null != txt){
                if(selected){
                    txt.setTextColor(itemView.getResources().getColor(R.color.app_item_text_select_color));
                }else{
                    ColorStateList tColorStateList = itemView.getResources().getColorStateList(R.color.app_item_text_color);
                    if(null != tColorStateList){
                        txt.setTextColor(tColorStateList);
                    }
                }
            }
        }
    }
    
	public void setItemViewSelected(FilterEditView cur, SlidingCallback cb,int index,boolean selected){
    //通过子View来控制选中状态
    final int pageIndex=index/(cb.getColumnNum() * cb.getRowNum()) ;
    final int itemIndex=index%(cb.getColumnNum() * cb.getRowNum()) ;
    CommonLayout child = (CommonLayout)cur.getChildAt(pageIndex);
    if(child != null){
        ViewGroup contain = (ViewGroup)child.getChildAt(itemIndex);
        if(null != contain){
            ImageView corner = (ImageView) contain.findViewById(R.id.t_app_item_corner);
            if(null != corner){
                if(selected){
                    corner.setVisibility(View.VISIBLE);
                }else{
                    corner.setVisibility(View.INVISIBLE);
                }
                // The text and corner styling change only when the corner ImageView exists in that
                // cell.
                setItemSelectededState(contain,selected);
            }
        }
    }
}
    
	/**
	 * 使用当前数据重新设置列表
	 */
	public void reload(){
		// Passes the existing list back to setList, reusing the current data instead of rebuilding
		// it through configureAdapter as refresh does.
		setList(getList());
	}
	
	/**
	 * Maps the last 36 characters of a kind-9 title to the label text shown for that cell.
	 */
	HashMap titleMap = new HashMap();
}
