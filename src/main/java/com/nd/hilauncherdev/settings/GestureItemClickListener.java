/*
 * Handles a choice in the gesture picker list for one of three gesture setting keys. The owner's
 * picker dialog is closed first, then the clicked position decides the path. Positions 1, 2 and 3
 * start a chooser activity for a result on the owner. Positions 0 and 4 are saved straight into
 * SettingsPreferences, and the matching preference summary is rebuilt from a string array. An
 * unknown key, or a position outside 0–4, only closes the dialog.
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.framework.choosedialog.AppChooseDialogActivity;
import com.nd.hilauncherdev.launcher.addboot.PickShortcutActivity;

class GestureItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Used only as the Context for building chooser Intents; every startActivityForResult call
     * goes through owner, so results come back to owner.
     */
    GestureControlSettingsActivity context;
    final GestureControlSettingsActivity owner;
    /**
     * Preference key this listener serves. It is compared with equals for every position from 0 to
     * 4, so it must be non-null there.
     */
    String settingKey;


    public GestureItemClickListener(final GestureControlSettingsActivity owner, GestureControlSettingsActivity context, String settingKey)
    {
        this.owner = owner;
        this.context = context;
        this.settingKey = settingKey;
    }
    
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id)
    {
        // Runs before any branch, so the dialog closes even when neither the position nor the key
        // matches anything.
        owner.pickerDialog.dismiss();

        switch (position)
        {
            // 选择应用
            case 1:
            {
                // Each key gets its own request code here (13, 16, 21). These differ from the
                // codes in the other two picker branches, so every gesture and picker pair returns
                // its result under a distinct code.
                Intent intent = new Intent(context, AppChooseDialogActivity.class);
                intent.putExtra("limit", 1);
                if (settingKey.equals("settings_personal_gesture_up"))
                {
                    owner.startActivityForResult(intent, 13);
                }
                else if (settingKey.equals("settings_personal_gesture_down"))
                {
                    owner.startActivityForResult(intent, 16);
                }
                else if (settingKey.equals("settings_personal_double_gesture_down"))
                {
                    owner.startActivityForResult(intent, 21);
                }
                break;
            }
            // 选择系统快捷方式
            case 3:
            {
                // System shortcut picker, started with no extras; request codes 12, 15 and 20 keep
                // its results apart from those of the app chooser branches.
                Intent intent = new Intent(context, PickShortcutActivity.class);
                if (settingKey.equals("settings_personal_gesture_up"))
                    owner.startActivityForResult(intent, 12);
                else if (settingKey.equals("settings_personal_gesture_down"))
                    owner.startActivityForResult(intent, 15);
                else if (settingKey.equals("settings_personal_double_gesture_down"))
                    owner.startActivityForResult(intent, 20);
                break;
            }
            // 选择91快捷方式
            case 2:
            {
                // Same chooser activity as case 1, but with the shortcut91flag extra set and its
                // own request codes 18, 19 and 23.
                Intent intent = new Intent(context, AppChooseDialogActivity.class);
                intent.putExtra("shortcut91flag", true);
                intent.putExtra("limit", 1);
                if (settingKey.equals("settings_personal_gesture_up"))
                {
                    owner.startActivityForResult(intent, 18);
                }
                else if (settingKey.equals("settings_personal_gesture_down"))
                {
                    owner.startActivityForResult(intent, 19);
                }
                else if (settingKey.equals("settings_personal_double_gesture_down"))
                {
                    owner.startActivityForResult(intent, 23);
                }
                break;
            }
            // 无需选择，直接保存
            case 0:
            case 4:
            {
                // The list position itself is stored as the setting value, so choosing position 4
                // for the up key saves 4.
                if (settingKey.equals("settings_personal_gesture_up"))
                    SettingsPreferences.getInstance2().setGestureUp(position);
                else if (settingKey.equals("settings_personal_gesture_down"))
                    SettingsPreferences.getInstance2().setGestureDown(position);
                else if (settingKey.equals("settings_personal_double_gesture_down"))
                    SettingsPreferences.getInstance2().setDoubleGestureDown(position);
                // The summary reads the value back from owner.gestureSettings and uses it as an
                // index into that key's string array. E.g. after 4 is saved for the up key, item 4
                // of gesture_up is formatted with the gesture string as its argument and set on
                // upPreference. The stored value must therefore stay within the array's bounds.
                if(settingKey.equals("settings_personal_gesture_up")) {
                    
                    String[] settingsTitle = owner.getActivityContext().getResources().getStringArray(R.array.gesture_up);
                    
                    int data = owner.gestureSettings.getGestureUp();
                    
                    String type = String.format(settingsTitle[data], owner.getString(R.string.gesture));
                    
                    owner.upPreference.setSummary(type);
                } else if(settingKey.equals("settings_personal_gesture_down")) {
                    
                    String[] settingsTitle = owner.getActivityContext().getResources().getStringArray(R.array.gesture_down);
                    
                    int data = owner.gestureSettings.getGestureDown();
                    
                    String type = String.format(settingsTitle[data], owner.getString(R.string.gesture));
                    
                    owner.downPreference.setSummary(type);
                } else if(settingKey.equals("settings_personal_double_gesture_down")) {
                    
                    String[] settingsTitle = owner.getActivityContext().getResources().getStringArray(R.array.gesture_double_down);
                    
                    int data = owner.gestureSettings.getDoubleGestureDown();
                    
                    String type = String.format(settingsTitle[data], owner.getString(R.string.gesture));
                    
                    owner.doubleDownPreference.setSummary(type);
                }
                break;
            }
        }
    }
}
