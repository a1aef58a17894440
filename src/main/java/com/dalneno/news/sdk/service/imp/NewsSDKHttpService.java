/*
 * HTTP service that supplies a default host and an upload call for log events. submitLogEvents
 * converts a list of LogEvent objects into a JSON object of the form {"items":[...]} and encodes
 * it as UTF-8. It then asks the protocol factory for the request description, sends the request
 * through requestServiceResource, and passes the response bytes to an EmptyHandler.
 */
package com.dalneno.news.sdk.service.imp;

import com.dalneno.android.contentsdk.service.imp.NewsContentHttpService;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.handler.EmptyHandler;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.service.impl.ProtocolWrap;
import com.dalneno.news.sdk.log.LogEvent;
import com.dalneno.news.sdk.service.INewsSDKHttpService;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSDKHttpService extends NewsContentHttpService implements INewsSDKHttpService{

    public static final String BASE_DOMAIN = "https://news.sdkhost.example/";

    public static final String LOGGER_DOMAIN = "https://newslog.sdkhost.example";

    private static final boolean DEBUG = false;

    /**
     * The factory is also kept here, alongside the copy given to the parent, so that
     * submitLogEvents can call the factory's own submitLogEvents method.
     */
    private NewSDKProtocolFactory protocalFactory;

    public NewsSDKHttpService(AMApplication appl, NewSDKProtocolFactory protocalFactory) {
        super(appl, protocalFactory);

        this.protocalFactory = protocalFactory;
    }

    @Override
    protected String getDefaultHostUrl() {
        // Supplies BASE_DOMAIN to the parent as its default host.
        return BASE_DOMAIN;
    }

    public void submitLogEvents(List logEventArray) throws ActionException {
        JSONObject jObject = new JSONObject();
        JSONArray jArray = new JSONArray();

        try {
            // Every element must be a LogEvent, because any other type throws ClassCastException,
            // which the catch below turns into an ActionException. An empty list still produces
            // {"items":[]} and is still sent.
            for (Iterator iterators = logEventArray.iterator(); iterators.hasNext(); ) {
                LogEvent event = (LogEvent) iterators.next();
                JSONObject json = event.toJson();
                jArray.put(json);
            }

            jObject.put("items", jArray);
            String jsonStr = jObject.toString();
            byte[] data = jsonStr.getBytes("UTF-8");
            ProtocolWrap potocolWrap = this.protocalFactory.submitLogEvents(data);
            byte[] responseData = this.requestServiceResource(potocolWrap);

            EmptyHandler parser = new EmptyHandler();
            // The parser's result is discarded, so the method reports success only by returning
            // without an exception.
            parser.parserJson(responseData);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ActionException(10,
                    "http service submitLogger failed");
        }
    }
}
