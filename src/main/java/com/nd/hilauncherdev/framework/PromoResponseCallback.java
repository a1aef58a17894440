/*
 * HTTP callback for the theme promo request. A response starts the pipeline: parse and load images
 * on an io thread, then show the notification on the main thread. onError does nothing.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

final class PromoResponseCallback extends ModelCallback {

    final Context context;

    PromoResponseCallback(Context context) {

        this.context = context;
    }

    @Override
    public void onError(RequestCall call, int statusCode, String tips, Exception e) {

    }

    @Override
    public void onResponse(HttpResult result, String tips) {

        // subscribeOn puts both the parser and the map step on an io thread; observeOn moves only
        // the final notification step to the main thread.
        Observable.create(new PromoParser(this, result)).subscribeOn(Schedulers.io()).map(new PromoImageLoader(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PromoNotifAction(this));
    }
}
