/*
 * Syncs the finger touch effect with the current theme on each broadcast. If the theme supplies
 * its own effect, the particle effect setting becomes -1 and the theme's id is stored. Otherwise,
 * when a stored id other than "0" exists, effect 1 is restored.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.framework.effect.finger.FingerEffectManager;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.SceneTheme;

class FingerEffectReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	FingerEffectReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SceneTheme curTheme = (SceneTheme)ThemeManager2.getInstance().getCurrentTheme();
		boolean effectExists = FingerEffectManager.getInstance().applyThemeEffect(curTheme, false);
		
		if(effectExists){
			SettingsPreferences.getInstance2().setParticleEffect(-1);
			//重置标记位
			SettingsPreferences.getInstance2().setParticleEffectThemeId(ThemeManager2.getInstance().getCurrentTheme().getThemeId());
			
		}else if(!"0".equals(SettingsPreferences.getInstance2().getParticleEffectThemeId())){
			// Storing "0" below makes this restore run once: the next broadcast without a theme
			// effect finds "0" and skips this branch.
			FingerEffectManager.getInstance().setEffect(1);
			
			//重置标记位
			SettingsPreferences.getInstance2().setParticleEffect(1);
			SettingsPreferences.getInstance2().setParticleEffectThemeId("0");
		}
	}
}
