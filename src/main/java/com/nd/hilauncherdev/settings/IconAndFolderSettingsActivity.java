/*
 * Shows the icon and folder settings screen: app-name font colour and size, icon size, icon title
 * background and folder style. onCreate installs the custom title bar, loads the preference
 * resource into the "settings" file, then binds the font and icon entries and the folder style
 * entry, which attach listeners and write current values as summaries. Clicks on most entries
 * build a dialog held in the shared dialog field, while the title background box saves its state
 * through onPreferenceChange.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;
import com.nd.hilauncherdev.settings.adapter.SettingsAdapter;
import com.nd.hilauncherdev.settings.custom.ColorPickerDialog;
import com.nd.hilauncherdev.settings.custom.IconSizeDialog;
import com.nd.hilauncherdev.settings.custom.SeekBarValueDialog;

public class IconAndFolderSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	Context context;
	private Preference fontColorPref, fontSizePref, iconSizePref;
	private CheckBoxPreference titleBackgroundPref;
	/**
	 * Holds whichever dialog was opened last; each click branch replaces it.
	 */
	AppDialog dialog;
	Preference folderStylePref;
	String[] folderStyleNames;
	private SettingsAdapter folderStyleAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Must precede super.onCreate and any content, or the window refuses the feature request.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		getPreferenceManager().setSharedPreferencesName("settings");
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2130903382);
		HeaderView headerview=(HeaderView)findViewById(2131165440);
		headerview.setTitle(getResources().getString(2131297370));
		headerview.setGoBackListener(new IconAndFolderSettingsCloseClickListener(this));
		// Inflated after setSharedPreferencesName so the entries read and write the "settings"
		// file.
		addPreferencesFromResource(2131099662);
		bindFontAndIconPrefs();
		bindFolderStylePref();
	}


	private void bindFontAndIconPrefs() {
		fontColorPref = findPreference("settings_font_app_color");
		fontSizePref = findPreference("settings_font_app_name_size_key");
		iconSizePref = findPreference("settings_app_icon_size_key");
		titleBackgroundPref = (CheckBoxPreference) findPreference("settings_screen_icon_title_background");
		
		fontColorPref.setOnPreferenceClickListener(this);
		fontSizePref.setOnPreferenceClickListener(this);
		iconSizePref.setOnPreferenceClickListener(this);
		titleBackgroundPref.setOnPreferenceChangeListener(this);
		
	    // Looks up the same entry that was assigned a few lines above.
	    fontSizePref = (Preference)findPreference("settings_font_app_name_size_key");
		int j = SettingsPreferences.getInstance2().getFontAppNameSize();
		// Compares the stored int size with a float dimension; when they match a resource label is
		// added in parentheses. Example: size 14 and dimension 14.0 give "14(label)", while 16
		// gives just "16".
		if(j == context.getResources().getDimension(2131427337)){
			fontSizePref.setSummary(j+"("+context.getResources().getString(2131296447)+")");
		}else {
			fontSizePref.setSummary(j+"");
		}
		
		iconSizePref.setSummary(getIconSizeSummary(context));
		// On API 14 (Ice Cream Sandwich) and later the title background box is removed from its
		// category, but setChecked below still runs on the detached preference.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			PreferenceCategory category = (PreferenceCategory)findPreference("settings_icon_and_folder_icon_categroy");
			category.removePreference(titleBackgroundPref);
		}
		titleBackgroundPref.setChecked(SettingsPreferences.getInstance2().isScreenIconTitleBackground());
	}
	
	/**
	 * 文件夹风格设置
	 */
	private void bindFolderStylePref() {
		folderStylePref = (Preference)findPreference("settings_personal_folder_style");
		// With folder styles switched off, the entry and then its whole category are removed from
		// the screen and no click listener is attached.
		if(!SettingsPreferences.getInstance2().isFolderStyleSwitch()) {
			PreferenceCategory category = (PreferenceCategory)findPreference("settings_icon_and_folder_folder_categroy");
			category.removePreference(folderStylePref);
			
			PreferenceScreen preferenceScreen = (PreferenceScreen)findPreference("settings_icon_and_folder_preference_screen");
			preferenceScreen.removePreference(category);
		} else {
			folderStyleNames = getResources().getStringArray(2131361814);
			
			String key = String.valueOf(SettingsPreferences.getInstance2().getFolderStyle());
			if(key == null) {
				folderStylePref.setSummary(folderStyleNames[0]);
			} else {
				// The stored style is used as an index into the names array, e.g. style 1 shows
				// folderStyleNames[1]; a style at or beyond the array length throws
				// ArrayIndexOutOfBoundsException.
				folderStylePref.setSummary(folderStyleNames[Integer.parseInt(key)]);
			}
			folderStylePref.setOnPreferenceClickListener(this);
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if("settings_personal_folder_style".equals(preference.getKey())) {
			// Builds the folder style dialog from a custom layout: a list fed by style names and
			// descriptions, and a cancel button, with the dialog passed to the adapter's
			// showDialog.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout contentview = (RelativeLayout) inflater.inflate(2130903453, null);
			ListView stylelist = (ListView) contentview.findViewById(2131166858);
			Button cancel = (Button) contentview.findViewById(2131166857);
			cancel.setOnClickListener(new IconAndFolderSettingsDismissClickListener(this));
			
			String[] foldersys = getResources().getStringArray(2131361814);
			String[] desc = getResources().getStringArray(2131361815);
			
			folderStyleAdapter = new SettingsAdapter(this, foldersys, desc, 2130903452, "settings_personal_folder_style");
			stylelist.setAdapter(folderStyleAdapter);
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(2131297390);
			builder.setCustomView(contentview);
			dialog = builder.create();
			folderStyleAdapter.showDialog(dialog, this, null, 200);

			stylelist.setOnItemClickListener(new FolderStyleItemClickListener(this));
		} else if (preference.getKey().equals("settings_font_app_color")) {
			ColorPickerDialog colorPicker = new ColorPickerDialog(context);
			colorPicker.setColor(SettingsPreferences.getInstance2().getFontAppColor());
			dialog = colorPicker.createDialog();
			dialog.show();
			// The height and padding are changed after show(), and setAttributes writes the new
			// height back to the window so it takes effect on the visible dialog.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
			params.height = ScreenUtil.dpToPx(context, 350.0F);
           ((LinearLayout)dialog.findViewById(2131165708)).setPadding(0, 0, 0, 0);
			dialog.getWindow().setAttributes(params);
			
		} else if (preference.getKey().equals("settings_font_app_name_size_key")) {
			SeekBarValueDialog seekbardialog=new SeekBarValueDialog(context);
			seekbardialog.setSelectedValue(SettingsPreferences.getInstance2().getFontAppNameSize());
			dialog = seekbardialog.createDialog(fontSizePref);
			dialog.show();
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
			params.height = ScreenUtil.dpToPx(context, 170.0F);
			((LinearLayout)dialog.findViewById(2131165708)).setPadding(0, 0, 0, 0);
			dialog.getWindow().setAttributes(params);
		} else if(preference.getKey().equals("settings_app_icon_size_key")){//app图标尺寸大小
			IconSizeDialog dock=new IconSizeDialog(context,iconSizePref);
			dock.setSize(SettingsPreferences.getInstance2().getAppIconSize());
			dock.setSelectedType(SettingsPreference.getInstance().getAppIconSizeType());
			dialog = dock.createDialog(iconSizePref);
			dialog.show();
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
			params.height = ScreenUtil.dpToPx(context, 200.0F);
		    ((LinearLayout)dialog.findViewById(2131165708)).setPadding(0, 0, 0, 0);
		    dialog.getWindow().setAttributes(params);
		}
		// Every branch falls through to the superclass's result.
		return super.onPreferenceClick(preference);
	}
	


	public static String getIconSizeSummary(Context context) {
		String icon_size = null;
		// Types 0, 1 and 2 map to three resource strings; any other value gets the same string as
		// type 0.
		switch(SettingsPreference.getInstance().getAppIconSizeType()) {
		case 0:
			icon_size = context.getResources().getString(2131297432);
			break;
		case 1:
			icon_size = context.getResources().getString(2131296822);
			break;
		case 2:
			icon_size = context.getResources().getString(2131296709);
			break;
		default:
			icon_size = context.getResources().getString(2131297432);
			break;
		}
		return icon_size;
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String prefKey = preference.getKey();
		if ("settings_screen_icon_title_background".equals(prefKey)) {
			// The new Boolean is stored through SettingsPreferences, and returning true lets the
			// box update to the new state.
			SettingsPreferences.getInstance2().setIconTitleBackground(this, ((Boolean)newValue).booleanValue());
		}
		return true;
	}


	
}
