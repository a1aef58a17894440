/*
 * Lets the user choose a replacement for one launcher icon and hands the choice back to the caller
 * through setResult with the extras "icon", "isDefault" and "useIconMask". onCreate reads the
 * target intent, name, item type and item id. It then builds a two-page pager: a local theme list,
 * and a phone-picture browser that shows folders and then images. Finally it loads the current
 * icon into the preview. While that icon loads, the fields fromTheme, hasResourceIcon and
 * isDockSpecialIcon are set, and IconSaveClickListener reads them later. Picture folders are
 * gathered into bucketImages and buckets, which the listeners and background tasks share. Both
 * tasks are cancelled in onDestroy.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hilauncherdev.app.DynamicIconManager;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LiveFolderConstants;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.myfile.FileItem;
import com.nd.hilauncherdev.myphone.myfile.adapter.CategoryItem;
import com.nd.hilauncherdev.myphone.myfile.adapter.CategoryPhotoAdapter;
import com.nd.hilauncherdev.myphone.myfile.adapter.MyFileAdapter;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeIntentHandler;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeManagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 更换桌面图标
 *
 */
public class IconReplaceActivity extends Activity {

	/**
	 * 剪切图片
	 */
	private final int cropRequestCode = 1;
	private final int pickRequestCode = 2;
	
	/**
	 * onActivityResult handles code 3 as a camera result and code 1 as a crop result. Codes 2 and
	 * 5 both mean an icon returned as a byte array.
	 */
	private final int galleryRequestCode = 1;
	private final int appIconRequestCode = 2;
	private final int shortcutRequestCode = 5;
	private final int cameraRequestCode = 3; 
	
	/**
	 * onCreate overwrites this with the "name" extra, which is null when that extra is missing.
	 */
	private String title = "";

	Context context;
	/**
	 * 当前图标对应的intent
	 */
	Intent targetIntent;
	/**
	 * 目标图标
	 */
	Bitmap icon;
	/**
	 * Maps a folder name to the list of FileItem images found in that folder. loadImageBuckets
	 * rebuilds it, and clearBuckets empties it.
	 */
	@SuppressWarnings("rawtypes")
	Map bucketImages = new HashMap();
	/**
	 * Holds one CategoryItem per non-empty folder in bucketImages. It is what the folder grid
	 * displays.
	 */
	@SuppressWarnings("rawtypes")
	List buckets = new ArrayList();
	/**
	 * 该图标是否来自主题
	 */
	boolean fromTheme;
	/**
	 * 是否有资源图标
	 */
	boolean hasResourceIcon = false;
	/**
	 * 底部特殊图标
	 */
	boolean isDockSpecialIcon = false;

	/**
	 * 保存按钮
	 */
	private TextView saveButton;
	/**
	 * 恢复默认按钮
	 */
	private View resetButton;
	/**
	 * 两个容器按钮
	 */
	private MyPhoneViewPagerTab tabs;
	/**
	 * 两个容器
	 */
	private MyPhoneViewPager pager;
	
	/**
	 * 选中图标
	 */
	private ImageView iconView;
	
	LocalThemeManagerView localThemeManager;
	
	/**
	 * 图片分类
	 */
	GridView bucketGrid;
	GridView imageGrid;
	
	CategoryPhotoAdapter bucketAdapter;
	MyFileAdapter imageAdapter;
	
	/**
	 * The bucketImages key whose images showBucketImages puts into the image grid.
	 */
	String currentBucket;
	
	private View iconTabView;
	/**
	 * 主题图标
	 */
	private View localThemeView;
	
	ProgressBar loadingBar;
	TextView emptyView;
	
	/**
	 * Each start method cancels the previous task before it creates a new one, so at most one of
	 * each kind is kept.
	 */
	private IconLoadTask loadTask;
	private BucketScanTask scanTask;
	
	/**
	 * Sent to the handler when the back key returns from the image grid to the folder grid.
	 */
	public final int refreshMessageId = 6;
	
	/**
	 * Both default to -1 when the extras are missing. itemType 1 selects the cached-icon path, and
	 * itemId picks the item's row.
	 */
	private int itemType = -1;
    private long itemId = -1;

	Handler handler = new IconReplaceHandler(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903207);

    	context = this;

    	Intent intent = getIntent();
		if(intent != null){            
            // The "intent" extra is the launch intent of the icon being replaced. It can be null,
            // and every later use checks for that.
            targetIntent = (Intent) intent.getParcelableExtra("intent");
            title = intent.getStringExtra("name");
            itemType = intent.getIntExtra("itemType", -1); 
            itemId = intent.getLongExtra("_id", -1); 
            
			// initViews has to run first, because loadTargetIcon writes into iconView, which
			// initViews looks up.
			initViews();
			loadTargetIcon();
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The theme view is released first, then the folder data is dropped, and finally any
		// running scan or load task is cancelled.
		localThemeManager.onDestroyView();
		
		clearBuckets();
		cancelTasks();
	}

	private void initViews(){
		
		TextView titleView = (TextView)findViewById(2131165948);
		titleView.setText(title);
		
		tabs = (MyPhoneViewPagerTab)findViewById(2131165950);
		tabs.getLayoutParams().height = tabs.getTabHeight();
		pager = (MyPhoneViewPager)findViewById(2131165951);    
				
		//设置标签标题
		tabs.setTabTitles(new String[]{getString(2131296691), getString(2131296689)});
		
		tabs.setViewpager(pager);
		tabs.setUsedAsSecondTitle();
		pager.setTab(tabs);    	
		        
		// initTabs must run before the reset button lookup below, because it inflates
		// localThemeView, which contains that button.
		initTabs();
		tabs.setInitTab(0);		
		pager.setInitTab(0);
		
		iconView = (ImageView)findViewById(2131165947);
		
		saveButton = (TextView)this.findViewById(2131165949);
		saveButton.setOnClickListener(new IconSaveClickListener(this));
		
		resetButton = localThemeView.findViewById(2131165953);
		resetButton.setOnClickListener(new ResetIconClickListener(this));
		
		// 场景模式下不显示恢复默认按钮
		if(LauncherImageUtil.isOnScene()) {
			resetButton.setVisibility(View.GONE);
		} else {
			resetButton.setVisibility(View.VISIBLE);
		}
		
		HeaderView headerView = (HeaderView) findViewById(2131165440);
		headerView.setTitle(getResources().getString(2131296686));
		headerView.setGoBackListener(new BackClickListener(this));
	}
	
	private void initTabs(){
		
		//系统主题图标、本地主题图标   手机图片
		LayoutInflater inflater = this.getLayoutInflater();

	    // Page 0 is the theme icon page. Its grid item clicks go to GridItemClickListener, and
	    // passing null turns off long clicks.
	    localThemeView = inflater.inflate(2130903209, null);
	    LinearLayout themeLayout =(LinearLayout) localThemeView.findViewById(2131165954);
	    localThemeManager = new LocalThemeManagerView(this.context);
	    themeLayout.addView(localThemeManager);
	    localThemeManager.startLoading();
	    localThemeManager.setOnGridItemClickListener(new GridItemClickListener(this));
	    localThemeManager.setOnGridItemLongClickListener(null);
	    
	    
	    //手机图片
	    iconTabView = inflater.inflate(2130903339, null);
	    View bottomView = iconTabView.findViewById(2131166498);
	    // The picture page's bottom view is hidden here.
	    bottomView.setVisibility(View.GONE);
	    
	    bucketGrid = (GridView) iconTabView.findViewById(2131166501);
	    imageGrid = (GridView) iconTabView.findViewById(2131166502);
	    
	    loadingBar = (ProgressBar) iconTabView.findViewById(2131166499);
	    // The loading bar stays visible until loadImageBuckets or showBucketImages hides it.
	    loadingBar.setVisibility(View.VISIBLE);
	    
	    emptyView = (TextView) iconTabView.findViewById(2131166500);
			
	    // Pages are added in the same order as the tab titles, so tab 0 is themes and tab 1 is
	    // pictures.
	    pager.addView(localThemeView);
	    pager.addView(iconTabView);
	    
	    bucketAdapter = new CategoryPhotoAdapter(this);
	    bucketGrid.setAdapter(bucketAdapter);
	    
	    imageAdapter = new MyFileAdapter(this);
	    imageGrid.setAdapter(imageAdapter);
		
		bindBucketClicks();
	    bindImageClicks();
		
		// Both runnables use the same 300 ms delay on the same handler, so they run in the order
		// they were posted.
		handler.postDelayed(new FirstTabRunnable(this), 300);
        handler.postDelayed(new SecondTabRunnable(this), 300);
	}
	/**
	 * 加载目标图标
	 */
	private void loadTargetIcon(){
		
		// Item type 1 reads the item's stored icon through loadCachedIcon. If the target does not
		// resolve through ThemeComponentResolver, the icon goes through processIcon when that
		// IconUtils feature is on. If it does resolve, the icon cache fills in a null result.
		if (itemType == 1) {
            // 快捷方式（包括dock栏特殊图标），直接加载相应位置的图标
            icon = loadCachedIcon();

            if (targetIntent == null || ThemeComponentResolver.resolve(targetIntent.toUri(0)) == null) {
                if (IconUtils.isFeatureEnabled(context)) {
                    icon = BitmapUtil2.processIcon(icon, context);
                }
            } else {
                if (icon == null) {
                    icon = LauncherConstants.getIconCache().getIconForIntent(targetIntent);//此步为双重保险，防止第一步加载出错，则加载默认图标
                }
            }
        } else {
	        /** 其他情况的处理 */
	        if (targetIntent != null && DynamicIconManager.getInstance().containsComponent(targetIntent.getComponent())) {
	        	fromTheme = false;
                icon = LauncherImageUtil.getIconCache().getIconForIntent(targetIntent);
	        } else if (itemType == 2012) {
	            icon = getIconForIntent(targetIntent);
	        } else {
	            Drawable iconDraw = null;
	            // Only the assignment depends on this unbraced if. The null check below always
	            // runs, so a missing component falls through to the icon cache with fromTheme
	            // false.
	            if (targetIntent != null && targetIntent.getComponent() != null)
	            	iconDraw = ThemeManager2.getInstance().getThemeIcon(StringUtils.componentToString(targetIntent.getComponent()));
            	if(iconDraw != null) {
            		fromTheme = true;
            		icon = BitmapUtils.drawableToBitmap(iconDraw, context);
            	} else {
            		fromTheme = false;
            		icon=LauncherConstants.getIconCache().getIconForIntent(targetIntent);//此步为双重保险，防止第一步加载出错，则加载默认图标
            	}
	        }
	    }

	    // A null icon leaves the preview empty.
	    iconView.setImageBitmap(icon);
	}

	  /**
     * 从 cursor 中读取图标.
     * 
     * @param c cursor
     * @param columnIndex 读取数据的指针
     * @return 图标
     */
    public static Bitmap readBitmap(Cursor c, int columnIndex) {
        byte[] data = c.getBlob(columnIndex);
        return data == null ? null : BitmapUtils.bytesToBitmap(data);
    }
	
	/**
	 * Tries the sources in a fixed order. First, when the target resolves to a package and the
	 * launcher's drag data is an AppInfo, it loads a bitmap through ThemeIntentHandler and marks
	 * the icon as a dock special icon. Next it reads the row's defaultIcon blob. After that it
	 * resolves iconPackage and iconResource from that package's resources, falling back to the
	 * row's icon blob. Whatever the last step finds is written back as defaultIcon, so later calls
	 * stop at the second step.
	 */
	private Bitmap loadCachedIcon() {
        boolean usedanTubRecyle = false;

        ContentResolver cr = getContentResolver();
        Bitmap anTub = null;
        if (!usedanTubRecyle) {
            String packageName = targetIntent == null ? null : ThemeComponentResolver.resolve(targetIntent.toUri(0));
            Launcher aLauncher = LauncherImageUtil.getLauncher();
            if (aLauncher != null) {
                Object obj = ((SlidingDragController) aLauncher.getDragController()).getDragData();
                if (obj instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) obj;
                    if (packageName != null) {
                        anTub = ThemeIntentHandler.loadBitmap(context, packageName, appInfo);
                        // The drag data's bitmap is replaced even when loadBitmap returned null.
                        appInfo.iconBitmap = anTub;
                    }
                }
            }
            if (anTub != null) {
                isDockSpecialIcon = true;
                return anTub;
            }
        }
        if (anTub == null) {
            Uri uri = LiveFolderConstants.getItemUri(itemId, false);
            Cursor c = cr.query(uri, null, null, null, null);

            Bitmap defaultIcon = null;
            try {
                // Only the first row of the item's URI is read.
                if (c.moveToFirst()) {
                    final int defaultIconIndex = c.getColumnIndexOrThrow("defaultIcon");
                    defaultIcon = readBitmap(c, defaultIconIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If an exception occurs here, the lookup ends with null and the resource path is
                // skipped. The finally block still closes the cursor.
                return defaultIcon;
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            if (defaultIcon != null) {
                return defaultIcon;
            }

            // A second query is needed because the first cursor was closed in its finally block.
            c = cr.query(uri, null, null, null, null);

            Bitmap icon = null;

            try {
                if (c.moveToFirst()) {
                    final int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
                    final int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
                    final int iconIndex = c.getColumnIndexOrThrow("icon");

                    String packageName = c.getString(iconPackageIndex);
                    String resourceName = c.getString(iconResourceIndex);

                    PackageManager packageManager = getPackageManager();
                    Resources resources = null;

                    int id = 0;
                    // Any failure in the resource lookup is swallowed and leaves icon null, such
                    // as an unknown package or an unresolved name. That null sends the method on
                    // to the stored icon blob.
                    try {
                        resources = packageManager.getResourcesForApplication(packageName);
                        if (resources != null) {
                            // With null type and package arguments, getIdentifier expects
                            // resourceName to be fully qualified, in the "package:type/entry"
                            // form.
                            id = resources.getIdentifier(resourceName, null, null);
                            icon = DrawableUtil.createIconBitmap(resources.getDrawable(id), this);
                        }
                    } catch (Exception e) {
                        // Ignore
                    }

                    if (icon == null) {
                        // the db
                        icon = readBitmap(c, iconIndex);
                    } else {
                    	// hasResourceIcon becomes true only when the icon came from package
                    	// resources, not from the stored blob.
                    	hasResourceIcon = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // Writes the found icon back into defaultIcon, so the next call returns it from the
            // first query.
            if (icon != null) {
                // update defaultIcon
            	ContentValues values = new ContentValues();
                values.put("_id", itemId);
                values.put("defaultIcon", BitmapUtils.bitmapToBytes(icon));
                cr.update(uri, values, null, null);
            }
            return icon;
        }
        return null;
    }
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// The reply intent is built before the result check. A cancelled or failed result returns
    	// without calling setResult.
    	Intent intent = new Intent();
    	
		if (resultCode != RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		    case cameraRequestCode:
			    // The picked photo's URI goes on to the crop step, which reports back under
			    // cropRequestCode.
			    startCrop(data.getData());
			    break;
		    case cropRequestCode:	//替换图标： 系统自带裁剪过的图片数据
			
			    if (data == null) {
				
			    	break;
			    }
			
			    Bundle extras = data.getExtras();
			    if (extras != null) {
				
				    // The cropped bitmap arrives under "data" because startCrop asks for
				    // return-data.
				    Bitmap bmp = extras.getParcelable("data");				    
			    	// The crop is given corners of radius 10 and then passed through
			    	// createIconBitmap before it is returned.
			    	intent.putExtra("icon", DrawableUtil.createIconBitmap(new BitmapDrawable(this.getResources(), BitmapUtils.toRoundCorner(bmp, 10.0f)), this));
				
			    	// Picked images are returned with isDefault and useIconMask both false. The
			    	// save button sends isDefault true instead.
			    	intent.putExtra("isDefault", false);
			    	intent.putExtra("useIconMask", false);
			    	
			    	setResult(RESULT_OK, intent);
			    	finish();
			    }
			
			    break;
		//主题资源图标、皮肤本地图标    需要转为字节数组
		case appIconRequestCode:
		case shortcutRequestCode:
			if(data != null) {
				
				//获取字节数组
				byte[] bitmapArray = data.getByteArrayExtra("icon");
				intent.putExtra("icon", BitmapUtils.bytesToBitmap(bitmapArray));
				
		    	intent.putExtra("isDefault", false);
		    	intent.putExtra("useIconMask", false);
		    	// The resource flag comes from loadCachedIcon and is passed on unchanged.
		    	intent.putExtra("isShortcutIconResourceExist", hasResourceIcon);

				setResult(RESULT_OK, intent);
				finish();
			}
			
			break;
			
		default:
			break;
		}
		
	}

    /**
	 * 裁剪图片方法实现
	 * @param uri
	 */
    final void startCrop(Uri uri) {
		
			// Asks for a square 1:1 crop scaled to 200 by 200 and returned inline in the result
			// intent.
			Intent intent = new Intent("com.android.camera.action.CROP");
	        intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("return-data", true); 
			ActivityUtils.startActivityForResultSafely(this, intent, cropRequestCode);
        
    }
    
    public void clearBuckets() {
    	bucketImages.clear();
    	buckets.clear();
    }
    
	/**
	 * 加载存储在sd卡中的文件夹列表
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void loadImageBuckets(){

		Cursor cursor = null;
		try {
			bucketImages.clear();
			buckets.clear();

			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

			int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

			int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

			while (cursor.moveToNext()) {
				// 获取文件按存放路径
				String imagePath = cursor.getString(dataColumn);

				String bucketName = getParentFolderName(imagePath);

				String fileName = cursor.getString(bucketNameColumn);
				FileItem imageItem = new FileItem();
				imageItem.setPath(imagePath);
				imageItem.setName(fileName);
				imageItem.setFolderName(bucketName);

				// The first image seen for a folder creates that folder's list, and later images
				// are appended to it.
				if (bucketImages.get(bucketName) != null) {

					((List) bucketImages.get(bucketName)).add(imageItem);
				} else {
					List list = new ArrayList();
					list.add(imageItem);
					bucketImages.put(bucketName, list);
				}

			}


			// HashMap iteration order is unspecified, so the folder grid order need not follow the
			// query's sort order.
			for(Iterator iterator = bucketImages.keySet().iterator(); iterator.hasNext();){

				List list = (List) bucketImages.get(iterator.next());
				if(list == null || list.size() == 0){
					continue;
				}
				FileItem item = (FileItem) list.get(0);

				CategoryItem cateGoryItem = new CategoryItem();

				// Each folder's name and path come from its first image, and count is the number
				// of images in it.
				cateGoryItem.name = item.getFolderName();
				cateGoryItem.path = item.getPath();
				cateGoryItem.count = list.size();

				buckets.add(cateGoryItem);

			}

			if (buckets.size() == 0) {
				//文件夹为0
				if(emptyView.getVisibility() == View.GONE) {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				//文件夹不为0
				if(emptyView.getVisibility() == View.VISIBLE) {
					emptyView.setVisibility(View.GONE);
				}
			}

			if(loadingBar.getVisibility() == View.VISIBLE) {
				loadingBar.setVisibility(View.GONE);
			}

			bucketAdapter.setItems(buckets);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed even when building the folder list throws.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}


	}
    
    /**
     * 获取当前文件的父文件夹名称，如果传入的是空字符串，则返回空字符串
     */
    private String getParentFolderName(String path) {

        String name = "";

        if (path == null || path.equals(""))
            return name;

        if (path.lastIndexOf("/") > -1)
            name = path.substring(0, path.lastIndexOf("/"));
        if (name.lastIndexOf("/") > -1)
            name = name.substring(name.lastIndexOf("/") + 1);

        return name;

    }
	
	/**
	 * 分类点击
	 */
	private void bindBucketClicks(){
		bucketGrid.setOnItemClickListener(new BucketItemClickListener(this));
	}
	
	/**
	 * 显示文件列表
	 * @param isFromCategory
	 */
	final void showBucketImages(boolean isFromCategory){
		
		// A null currentBucket, or a folder that is missing or empty, leads to the empty view.
		List list = (List) bucketImages.get(currentBucket);
			
		// Coming from a folder tap, the grid is cleared and the loading bar shown before the new
		// list is set.
		if (isFromCategory) {
			loadingBar.setVisibility(View.VISIBLE);
			imageAdapter.setItems(null);
			imageAdapter.notifyDataSetChanged();
		}
		
		if(list != null && list.size() > 0){
			if(emptyView.getVisibility() == View.VISIBLE){
				emptyView.setVisibility(View.GONE);
			}
			if(loadingBar.getVisibility() == View.VISIBLE){
				loadingBar.setVisibility(View.GONE);
			}
			imageAdapter.setItems(list);
		}else{
			if(loadingBar.getVisibility() == View.VISIBLE){
				loadingBar.setVisibility(View.GONE);
			}

			if(emptyView.getVisibility() == View.GONE){
				emptyView.setVisibility(View.VISIBLE);	
			}
		}

	}
	
	/**
	 * 图片点击
	 */
	private void bindImageClicks(){
		
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
	}
	
	/**
	 * 显示图片列表时，返回键回到分类列表
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean backToFolderBtnHappen = false;
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				
				// This only applies while two tabs exist. If the image grid is showing, Back swaps
				// to the folder grid and sends the refresh message. It also consumes the key, so
				// the activity does not close.
				if (tabs.getTabCount() == 2) {
					
					if (imageGrid.getVisibility() == View.VISIBLE){
						//返回显示分类
						if(emptyView.getVisibility() == View.VISIBLE){
							emptyView.setVisibility(View.GONE);
						}
						imageGrid.setVisibility(View.GONE);
						bucketGrid.setVisibility(View.VISIBLE);
						handler.sendEmptyMessage(refreshMessageId);
						backToFolderBtnHappen = true;
					}
				}
			}
		}
		
		if (!backToFolderBtnHappen){
			return super.onKeyDown(keyCode, event);
		}else{				
			return true;
		}

	}
	
	/**
	 * The load task starts only while the image grid is hidden, that is, while folders are being
	 * shown.
	 */
	public void ensureImagesLoaded() {
		
		if (imageGrid.getVisibility() == View.GONE){
			startLoadTask();
		}
	}
	
	public void startLoadTask() {
		
		cancelLoadTask();
		loadTask = new IconLoadTask(this);
		loadTask.execute();
	}
	
	
	public void cancelLoadTask() {
		
		// Tasks that have finished are left alone. A pending or running task is cancelled with
		// interruption allowed.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			
			loadTask.cancel(true);
		}
	}
	
	public void cancelScanTask() {
		
		if (scanTask != null && scanTask.getStatus() != AsyncTask.Status.FINISHED) {
			
			scanTask.cancel(true);
		}
	}
	
	public void cancelTasks() {

		cancelScanTask();
		cancelLoadTask();
	}
	
	public void startScanTask() {
		
		cancelScanTask();
		scanTask = new BucketScanTask(this);
		scanTask.execute();
	}
	
    /**
     * A null intent, or one without a component class name, gets the cache's default icon.
     * Otherwise the class name is lowercased and its dots become underscores, so "a.B.Main"
     * becomes "a_b_main", and that name is passed to IconUtils.loadIconByName. The shop main
     * activity opened with the "tab" extra set to "wallpaper" loads a separate named icon.
     */
    public Bitmap getIconForIntent(Intent intent) {
        Bitmap bmp = null;
        if (intent == null) {
            bmp = LauncherConstants.getIconCache().getDefaultIcon();
        } else if (intent.getComponent() != null
                && !StringUtils.isEmpty(intent.getComponent().getClassName())) {
            String componentName = intent.getComponent().getClassName().toLowerCase()
                    .replaceAll("\\.", "_");
            // 应用商店壁纸标签使用单独的图标
            if ("com_nd_android_pandahome2_manage_shop_themeshopmainactivity"
                    .equals(componentName)
                    && "wallpaper".equals(intent.getStringExtra("tab"))) {
                bmp = IconUtils.loadIconByName("com_nd_android_pandahome2_manage_shop_wallpaper_main");
            } else {
                bmp = IconUtils.loadIconByName(componentName);
            }
        } else
            bmp = LauncherConstants.getIconCache().getDefaultIcon();

        return bmp;
    }
    
}
