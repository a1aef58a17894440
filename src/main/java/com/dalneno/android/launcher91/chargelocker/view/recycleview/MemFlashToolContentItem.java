/*
 * Binds the fixed tools row, which has two tap targets: one for memory cleaning and one for the
 * flashlight. Binding shows a "--" placeholder and then loads the available memory on an io
 * thread. The result is written to the row on the main thread, but only if it is positive. Tapping
 * memory starts an activity by its action, sends a memClean request through the local router, and
 * 300 ms later passes the response data to the hosting activity's showCleanAd. Tapping the
 * flashlight toggles it through the launcher proxy when one exists.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.SmartLockerExActivity;
import com.dalneno.android.launcher91.louterlib.protocol.RouterRequest;
import com.dalneno.android.launcher91.louterlib.protocol.RouterResponse;
import com.dalneno.android.launcher91.louterlib.router.LocalRouter;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemFlashToolContentItem extends ContentItem {
    @Override
    public int getType() {
        // Each ContentItem subclass returns its own code: this row 1, NewsContentItem 2,
        // PushContentItem 5.
        return 1;
    }

    @Override
    public boolean removeable() {
        // This row can never be removed, unlike the news and push rows, which return true.
        return false;
    }

    @Override
    public AbsListView.LayoutParams getLayoutParams(Context context) {
        // Full width with a fixed height from content_item_height, the same size NewsContentItem
        // uses.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.content_item_height));
    }

    @Override
    public void bindViewHolder(final Context context, final View view, RecyclerView recyclerView) {
        // The params are reset on every bind because RecyclerView hands back reused views.
        view.setLayoutParams(getLayoutParams(context));
        final View memLayout = view.findViewById(R.id.view_mem_layout);
        final View flashLayout = view.findViewById(R.id.view_flash_layout);
        memLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.dalneno.android.launcher91.CLEAN_ANIM");
                // NEW_TASK lets the start succeed even when the click view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
                // The clean activity is started before the router call, and the analytics event is
                // sent last.
                onMemClick(v);
                HiAnalytics.submitEvent(v.getContext(), 68900602, "clean");
            }
        });
        flashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no proxy the tap does nothing, not even the analytics event.
                if (AppContext.getLauncherProxy() != null) {
                    AppContext.getLauncherProxy().toggleFlashlight(view.getContext());
                    HiAnalytics.submitEvent(v.getContext(), 68900602, "flashlight");
                }
            }
        });
        TextView memTextView = (TextView) memLayout.findViewById(R.id.view_mem_text);
        // The placeholder stays if the async load yields 0.
        memTextView.setText(context.getString(R.string.mem_avaliable, "--"));
        TextView flashTextView = (TextView) flashLayout.findViewById(R.id.view_flash_state);
        flashTextView.setText(R.string.tool_flash_click_open);
        // The subscription delivers on the main thread after bind returns, so its text replaces
        // the placeholder set just above.
        getMemAsyn(context, memTextView);
    }

    /**
     * The router call runs synchronously on the click thread, using this app's package as domain,
     * module launcher_provider and action memClean. After a 300 ms delay the response data goes to
     * showCleanAd, which needs the view's context to be a SmartLockerExActivity.
     */
    final void onMemClick(View v) {
        Context context = v.getContext();
        final RouterResponse response = LocalRouter.get(context).router(context, RouterRequest.obtain(context).domain(context.getPackageName())
                .module("launcher_provider").action("memClean").build());
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((SmartLockerExActivity)v.getContext()).showCleanAd(response.data);
            }
        }, 300L);
    }

    private void getMemAsyn(final Context context, final TextView memView) {
        Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // A missing proxy or any exception leaves 0, which the subscriber ignores.
                int memAvaliable = 0;
                try {
                    if (AppContext.getLauncherProxy() != null) {
                        // get() blocks on the proxy's result, which is why this runs on
                        // Schedulers.io().
                        memAvaliable = AppContext.getLauncherProxy().getMemAvailable(context).get();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Exactly one value is always emitted before completion, even on failure.
                subscriber.onNext(memAvaliable);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // For example, 512 sets mem_avaliable formatted with "512", while 0 keeps "--".
                if (integer > 0) {
                    memView.setText(context.getString(R.string.mem_avaliable, String.valueOf(integer)));
                }
            }
        });

    }
}
