/*
 * Main-looper dispatcher for application message ids, which must be resource ids. Each message
 * first goes to the application's built-in or subclass handling. Unless its arg1 is set to
 * msg_mob_message_end, it is then passed to every registered sub-handler in list order. If it is
 * still unmarked after that, it goes to the application's global handler.
 */
package com.dalneno.base.android.mob;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalneno.base.android.mob.service.ActionException;

import java.util.ArrayList;
import java.util.List;

class MobBaseHandler extends Handler {

	final AMApplication imContext;

	/**
	 * Ordered so that all AModule entries come first and other sub-handlers follow, most recently
	 * registered first.
	 */
	private List<MarkableHandler> handlerList = new ArrayList<MarkableHandler>();

	public MobBaseHandler(AMApplication imContext, Looper mainLooper) {
		super(mainLooper);
		this.imContext = imContext;
	}

	// 子 Handler 插在所有 AModule 之后
	synchronized void registeHandler(MarkableHandler handler) {
		// Example: for the list [M1, M2, H1], where M1 and M2 are AModules, registering H2 stops
		// the index at 2 and gives [M1, M2, H2, H1].
		int index = 0;
		while (index < handlerList.size()
				&& handlerList.get(index) instanceof AModule) {
			index++;
		}
		handlerList.add(index, handler);
	}

	synchronized void unregistHandler(MarkableHandler handler) {
		handlerList.remove(handler);
	}

	@Override
	public void handleMessage(Message msg) {

		int msg_id = msg.what;

		try {
			// A what value with no resource entry is reported through a printed ActionException
			// and dropped without any further dispatch.
			imContext.getResources().getResourceEntryName(msg_id);

		} catch (Resources.NotFoundException notFound) {
			ActionException e = new ActionException(50, "handleMessage: msg id not found in resource,msg_id = "+msg_id);
			e.printStackTrace();
			return;
		}

		try {
			if (msg.what == R.id.msg_release_memory) {
				imContext.releaseForExist(msg);
			} else if (msg.what == R.id.msg_mob_action_clear_webview_cache) {
				imContext.clearWebViewCache();
			} else {
				imContext.subSwitchHandleMessage(msg);
			}

			//消息未被标记结束时，依次交给挂接的子 Handler 处理
			if (msg.arg1 != R.id.msg_mob_message_end) {
				for (MarkableHandler handler : handlerList) {
					handler.handleMessage(msg);
				}
			}

			//消息仍未被标记结束时，交全局处理
			if (msg.arg1 != R.id.msg_mob_message_end) {
				imContext.globalBussnessHandleMessage(msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
