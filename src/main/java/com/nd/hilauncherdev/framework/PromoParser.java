/*
 * RxJava source that parses the promo HTTP response on an io thread. It reads the "theme" object
 * and copies its ThemeId and every entry of its Imgs array into a new PromoInfo, then emits that
 * object and completes.
 */
package com.nd.hilauncherdev.framework;

import android.text.TextUtils;

import com.dalneno.http.core.HttpResult;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

class PromoParser implements OnSubscribe {

    final PromoResponseCallback owner;
    final HttpResult result;

    PromoParser(PromoResponseCallback owner, HttpResult result) {

        this.owner = owner;
        this.result = result;
    }

    @Override
    public void call(Object o) {

        parseResponse((Subscriber) o);
    }

    public void parseResponse(Subscriber subscriber) {

        String originJson = result.originJson;
        if (TextUtils.isEmpty(originJson)) {
            subscriber.onError(null);
        }

        try {

            PromoInfo promoInfo = new PromoInfo();

            JSONObject rootObj = new JSONObject(originJson);
            JSONObject obj = rootObj.optJSONObject("theme");
            // optString gives an empty string when ThemeId is missing, and an empty id later stops
            // the notification.
            promoInfo.themeId = obj.optString("ThemeId");
            JSONArray imgs = obj.optJSONArray("Imgs");
            if (imgs != null) {
                // The entries keep the order of the response, which matters because
                // PromoImageLoader picks URLs by index.
                for (int i = 0; i < imgs.length(); i++) {
                    String imgItem = imgs.getString(i);
                    promoInfo.imageUrls.add(imgItem);
                }
            }

            subscriber.onNext(promoInfo);
            subscriber.onCompleted();

        } catch (Exception e) {

        }
    }
}
