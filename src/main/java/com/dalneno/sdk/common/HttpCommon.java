/*
 * Sends HTTP requests for the SDK through Apache HttpClient and keeps device and app identifiers
 * that requests need, caching each in a static field backed by shared preferences. A request goes
 * out through one of the post methods, which copies the caller's headers and encodes the JSON body
 * by a schema (plain, gzip, DES, 3DES, RSA or 3DES plus gzip). It then runs on a fresh client with
 * 10 s timeouts and hands the response to a response handler. The handler stores the ResultCode,
 * ResultMessage and BodyEncryptType headers in the instance's csResult and decodes the body by
 * that type. The keys and RSA key bytes in the static fields must be set before a schema that uses
 * them is sent. Each post method returns the same csResult object and clears only its
 * network-problem flag at the start, so other fields keep earlier values unless a new response
 * overwrites them.
 */
package com.dalneno.sdk.common;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.EntityUtils;

/**
 * Http请求类
 */
public class HttpCommon {

    //通用参数
    public static final String RESULT_CODE = "ResultCode";
    /**
     * Name of the response header whose integer value picks the body decoding in the response
     * handlers; getCommonServerResult parses it with StrToInt.
     */
    public static final String BODY_ENCRYPT_TYPE = "BodyEncryptType";
    /**
     * The value of this header is URL-decoded by coverHeadResultMessge before it is stored in
     * csResult.
     */
    public static final String RESULT_MESSAGE = "ResultMessage";

    //对http传输数据进行加密
    public static final String TAG = "HttpCommon";
    /**
     * The same numbers select the request body encoding in getResponseAsCsResultPost(int) and the
     * response body decoding in mResponseHandler2, so a value that one side uses must be matched
     * by a branch on the other.
     */
    public static final int ENCRYPT_TYPE_NONE = 0; // 不加密
    public static final int ENCRYPT_TYPE_GZIP = 1; // 传送gzip过的数据
    /**
     * Requests can be sent with this type (3DES, then gzip), but neither response handler has a
     * branch for it, so a response carrying this BodyEncryptType yields a null body string.
     */
    public static final int ENCRYPT_TYPE_3DESGZIP = 3;//des+gzip传输，key使用客户端产生
    public static final int ENCRYPT_TYPE_RSA = 4; // RSA加密
    public static final int ENCRYPT_TYPE_CUSTOM_3DES = 5; // 自定义3DES加密
    public static final int ENCRYPT_TYPE_3DES = 6; // 3DES加密
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String MT = "4";//固定值为4
    /**
     * Every cached value below is read from and written to the shared-preferences file with this
     * name, opened in MODE_MULTI_PROCESS so separate processes of the app share it.
     */
    public static final String PREFS_NAME = "";

    public static final String PREF_TERMINAL_ID = "pref_terminal_id";
    public static final String PREF_CHANNEL_ID = "pref_channel_id";//渠道ID
    public static final String PREF_USER_AGENT = "pref_user_agent";
    public static final String PREF_PID = "pref_pid";
    public static final String PREF_DIVIDE_VERSION = "pref_devide_version";
    public static int BUFFER_SIZE = 2048;
    /**
     * Zero means not loaded yet; getPID goes back to preferences each time while the value is
     * still 0.
     */
    public static int PID = 0;
    private static String Channel = "";
    private static String UserAgent = "";
    /**
     * An empty string here means not loaded, so getTerminalID rereads preferences until a
     * non-empty value has been stored.
     */
    public static String mTerminalID = "";
    public static String DivideVersion;

    /**
     * Set before the main-thread post so that a second init call made before the WebView lookup
     * finishes does not queue another lookup.
     */
    public static boolean hasSetUserAgent = false;
    public static final int CONNECTION_TIME_OUT = 10 * 1000; // 连接超时时间（10s）
    public static final int SOCKET_TIME_OUT = 10 * 1000; // 请求超时时间（10s）
    /**
     * retryRequest returns false as soon as executionCount >= this value; executionCount is 1 on
     * the first failure, so with 1 no request is retried and the checks after that test are not
     * reached.
     */
    public static final int MAX_REQUEST_RETRY_COUNTS = 1; // 请求超时重试次数
    public static final int RETRY_SLEEP_TIME = 2000; // 重试等待时间

    /**
     * Modulus and exponent of the RSA public key, read as unsigned big-endian numbers by
     * getPublicKey; they must be set before a post with ENCRYPT_TYPE_RSA.
     */
    public static byte[] ModulusBytes = null;
    public static byte[] ExponentBytes = null;


    /**
     * Key for the ENCRYPT_TYPE_3DES and 3DESGZIP request schemas and for decoding type-6
     * responses; DESedeKeySpec needs at least 24 bytes from getBytes(), otherwise the post fails
     * with an exception and reports a network problem.
     */
    public static String RANDOM_DESEDE_KEY = null;
    public static String CUSTOM_DESEDE_KEY = "";

    /**
     * Always stored after utf8URLencode, by both constructors and by setUrl.
     */
    private String url;
    /**
     * Charset used to turn response bytes into the result string; the handlers fall back to the
     * platform default or ISO-8859-1 when this charset is unsupported.
     */
    String encoding = HTTP.UTF_8;
    /**
     * DES in CBC mode; desEncode uses the key bytes as the IV as well.
     */
    public static final String ALGORITHM_DES = "DES/CBC/PKCS7Padding";
    public static final String CHARSET_UTF_8 = "UTF-8";


    private static final String DES_KEY = "";
    /**
     * Combined with "/ECB/PKCS7Padding" in des3EncodeECB and ees3DecodeECB, so both sides use the
     * same mode and padding.
     */
    private static final String Algorithm = "DESede"; //定义 加密算法,可用

    /**
     * Filled by getCommonServerResult inside the response handlers and returned by every post
     * method; one object serves all requests made through this instance.
     */
    ServerResultHeader csResult = new ServerResultHeader();

    /**
     * Non-ASCII characters in the URL are percent-encoded at once; see utf8URLencode for the rule.
     */
    public HttpCommon(String url) {
        this.url = utf8URLencode(url);
    }

    public HttpCommon(String url, String encoding) {
        this.url = utf8URLencode(url);
        this.encoding = encoding;
    }

    /**
     * Lazy load: the static cache is returned when it is non-empty, otherwise preferences are read
     * again, so an unset ID costs one preferences read on each call.
     */
    public static String getTerminalID(Context context) {
        if (!TextUtils.isEmpty(mTerminalID)) {
            return mTerminalID;
        }
        mTerminalID = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getString(PREF_TERMINAL_ID, "");
        return mTerminalID;
    }

    /**
     * commit() writes preferences synchronously before the cache is updated, so a later
     * getTerminalID from another process sees the same value.
     */
    public static void setTerminalID(Context context, String mTerminalID) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().putString(PREF_TERMINAL_ID, mTerminalID).commit();
        HttpCommon.mTerminalID = mTerminalID;
    }
    //----------------------------------------------------------------------------------------------

    public static String getChannelID(Context context) {
        // Same lazy-load pattern as getTerminalID; an empty stored channel is reread on each call.
        if (!TextUtils.isEmpty(Channel)) {
            return Channel;
        }
        Channel = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getString(PREF_CHANNEL_ID, "");
        return Channel;
    }

    public static void setChannelID(Context context, String channel) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().putString(PREF_CHANNEL_ID, channel).commit();
        Channel = channel;
    }

    //----------------------------------------------------------------------------------------------

    public static String getUserAgent(Context context) {
        // Filled by the WebView lookup that init posts, so it may still be empty just after init
        // returns.
        if (!TextUtils.isEmpty(UserAgent)) {
            return UserAgent;
        }
        UserAgent = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getString(PREF_USER_AGENT, "");
        return UserAgent;
    }

    public static void setUserAgent(Context context, String userAgent) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().putString(PREF_USER_AGENT, userAgent).commit();
        UserAgent = userAgent;
    }
    //----------------------------------------------------------------------------------------------

    public static int getPID(Context context) {
        // Zero is both the default in preferences and the not-loaded marker, so a PID of 0 can
        // never be cached.
        if (PID != 0) {
            return PID;
        }
        PID = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getInt(PREF_PID, 0);
        return PID;
    }

    public static void setPID(Context context, int pid) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().putInt(PREF_PID, pid).commit();
        PID = pid;
    }
    //----------------------------------------------------------------------------------------------

    public static String getDivideVersion(Context context) {
        // Holds the app version last seen by resetDevideVersion; getApkVersion prefers it over the
        // package version.
        if (!TextUtils.isEmpty(DivideVersion)) {
            return DivideVersion;
        }
        DivideVersion = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getString(PREF_DIVIDE_VERSION, "");
        return DivideVersion;
    }

    public static void setDivideVersion(Context context, String version) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().putString(PREF_DIVIDE_VERSION, version).commit();
        DivideVersion = version;
    }

    /**
     * Returns the stored version if one is set, otherwise the version from package info; e.g.
     * stored "" and package "2.3" gives "2.3".
     */
    public static String getApkVersion(Context context) {
        String version = getDivideVersion(context);
        if (TextUtils.isEmpty(version)) {
            version = CommonUtil.getVersionFromPkgInfo(context);
        }
        return version;
    }
    //----------------------------------------------------------------------------------------------

    public static void init(final Context context, int pid, String channel) {
        // Each value is written only when nothing is stored yet, so a later init cannot replace
        // it: with PID 7 stored, init(ctx, 9, ch) keeps 7, and a pid of 0 or less is never stored.
        if (getPID(context) == 0 && pid > 0) {
            setPID(context, pid);
        }

        if (TextUtils.isEmpty(getChannelID(context)) && !TextUtils.isEmpty(channel)) {
            setChannelID(context, channel);
        }

        if (TextUtils.isEmpty(getUserAgent(context)) && !hasSetUserAgent) {
            hasSetUserAgent = true;
            // A WebView must be created on the main thread, so the user-agent lookup is posted to
            // a Handler on the main looper and runs after init has returned.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String ua = new WebView(context).getSettings().getUserAgentString();
                        HttpCommon.setUserAgent(context, ua);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Compares the package version with the stored one; on a change, e.g. stored "1.0" and package
     * "1.1", it stores "1.1" and clears the terminal ID, so getTerminalID returns "" until
     * setTerminalID runs again.
     */
    public static void resetDevideVersion(Context context) {
        String version = CommonUtil.getVersionFromPkgInfo(context);
        if (!version.equals(getDivideVersion(context))) {
            Log.e("resetDevideVersion", "Version:" + version);
            setDivideVersion(context, version);
            //版本发生更新，重置设备Id
            setTerminalID(context, "");
        }
    }

    //----------------------------------------------------------------------------------------------

    /**
     * 获取默认http客户端
     */
    public DefaultHttpClient getDefaultHttpClient() {
        // 设置连接超时和请求时间
        HttpParams params = new BasicHttpParams();
        // A new client is built for each request; the post methods shut its connection manager
        // down in abortConnection once the request is done.
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIME_OUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIME_OUT);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        // 设置默认请求重试处理
        httpClient.setHttpRequestRetryHandler(mReqRetryHandler);
        return httpClient;
    }


    /**
     * Same as the overload without a Context, plus the cached WebView user agent when one is
     * known; only getResponseAsGet uses it.
     */
    public DefaultHttpClient getDefaultHttpClient(Context context) {
        // 设置连接超时和请求时间
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIME_OUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIME_OUT);
        if (!TextUtils.isEmpty(getUserAgent(context))) {
            HttpProtocolParams.setUserAgent(params, getUserAgent(context));
        }
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        // 设置默认请求重试处理
        httpClient.setHttpRequestRetryHandler(mReqRetryHandler);
        return httpClient;
    }
    /**
     * Aborts the request first, then shuts the client's connection manager down; either argument
     * may be null, which is the case when the failure happened before it was created.
     */
    public void abortConnection(HttpRequestBase request, HttpClient httpClient) {
        if (request != null) {
            request.abort();
        }
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }

    public void setUrl(String url) {
        this.url = utf8URLencode(url);
    }


    // 处理请求重试
    private HttpRequestRetryHandler mReqRetryHandler = new HttpRequestRetryHandler() {
        @Override
        public boolean retryRequest(IOException exception, int executionCount,
                                    HttpContext context) {
            // Checked first, so no other rule can push the number of attempts past this limit.
            if (executionCount >= MAX_REQUEST_RETRY_COUNTS) {
                return false;// 如果超过最大请求次数，请求失败
            }
            if (exception instanceof NoHttpResponseException) {
                // 如果服务器丢掉连接，重试请求
                return true;
            }
            if (exception instanceof SSLHandshakeException) {
                // SSL异常不重试请求
                return false;
            }

            // The request being run is read from the execution context to decide by its type.
            HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
            // The flag is true for requests that carry a body, such as HttpPost, so those return
            // false below; requests without a body, such as HttpGet, are retried.
            boolean idempotent = (request instanceof HttpEntityEnclosingRequest);
            if (!idempotent) {
                // 不带请求体的请求重试
                return true;
            }
            return false;
        }
    };

    /**
     * Sends jsonParams as a plain UTF-8 body and decodes the reply with mResponseHandler, which
     * handles only body types 0 and 1; any other type leaves the response null.
     */
    public ServerResultHeader getResponseAsCsResultPost(HashMap<String, String> headerParamsMap, String jsonParams) {
        String response = null;

        // Only this flag is reset; timeOut, the result code and the message keep values from an
        // earlier call unless this response overwrites them.
        csResult.setbNetworkProblem(false);
        HttpClient httpClient = null;
        HttpPost httpPost = null;

        try {
            httpPost = new HttpPost(url);

            // Each map entry becomes one header via addHeader, in HashMap iteration order.
            if (headerParamsMap != null) {
                Set<String> keset = headerParamsMap.keySet();
                String key = null;
                String value = null;
                for (Iterator<String> it = keset.iterator(); it.hasNext(); ) {
                    key = it.next();
                    value = headerParamsMap.get(key);
                    httpPost.addHeader(key, value);
                }
            }
            // With null jsonParams the POST is sent without a body.
            if (jsonParams != null) {
                StringEntity se = new StringEntity(jsonParams, HTTP.UTF_8);
                httpPost.setEntity(se);
            }

            httpClient = getDefaultHttpClient();
            Log.d(TAG, "url=" + url);
            Log.d(TAG, "headerParamsMap=" + headerParamsMap);
            Log.d(TAG, "jsonParams=" + jsonParams);

            // The handler reads the body and returns it as a String; a status other than 200
            // returns null without an exception, so the network-problem flag stays false.
            response = (String) httpClient.execute(httpPost, mResponseHandler);
        } catch (Exception e) {
            // Any exception, including encoding and cipher errors raised before sending, is
            // reported as a network problem; only socket and connect timeouts also set timeOut.
            csResult.setbNetworkProblem(true);
            if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
                csResult.setTimeOut(true);
            }
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so each client is shut down after use.
            abortConnection(httpPost, httpClient);
        }

        Log.d(TAG, "csResult = " + csResult);
        Log.d(TAG, "response = " + response);

        // Null when the request failed, the status was not 200, or the body type has no branch in
        // the handler.
        csResult.setResponseJson(response);

        return csResult;
    }

    /**
     * schema "1.0" sends plain UTF-8, "1.1" gzip, and "2.0" DES, then upper-case hex, then gzip;
     * any other string sends no body, and a null schema with a non-null body throws an exception
     * that is caught and reported as a network problem.
     */
    public ServerResultHeader getResponseAsCsResultPostSmart(HashMap<String, String> headerParamsMap, String jsonParams, String schema) {
        String response = null;

        csResult.setbNetworkProblem(false);
        HttpClient httpClient = null;
        HttpPost httpPost = null;

        try {
            httpPost = new HttpPost(url);

            if (headerParamsMap != null) {
                Set<String> keset = headerParamsMap.keySet();
                String key = null;
                String value = null;
                for (Iterator<String> it = keset.iterator(); it.hasNext(); ) {
                    key = it.next();
                    value = headerParamsMap.get(key);
                    httpPost.addHeader(key, value);
                }
            }

            if (jsonParams != null) {
                if (schema.equals("1.0")) {
                    StringEntity se = new StringEntity(jsonParams, HTTP.UTF_8);
                    httpPost.setEntity(se);
                } else if (schema.equals("1.1")) {
                    // encryptGZIP returns null for an empty string, so "" is not sent as a
                    // zero-length gzip stream.
                    byte[] gzip = encryptGZIP(jsonParams.getBytes(CHARSET_UTF_8));
                    ByteArrayEntity be = new ByteArrayEntity(gzip);
                    httpPost.setEntity(be);
                } else if (schema.equals("2.0")) {
                    // desEncode encodes with the platform default charset; its ciphertext, e.g.
                    // bytes 0x0A 0xFF, becomes the text "0AFF", and that ASCII text is what gets
                    // gzipped. If desEncode returns null, the hex string is null and the following
                    // getBytes throws, which is caught as a network problem.
                    byte[] des = desEncode(jsonParams.getBytes());
                    String dtos = bytesToHexString(des);
                    byte[] gzip = encryptGZIP(dtos.getBytes(CHARSET_UTF_8));
                    ByteArrayEntity be = new ByteArrayEntity(gzip);
                    httpPost.setEntity(be);
                }
            }

            httpClient = getDefaultHttpClient();
            response = (String) httpClient.execute(httpPost, mResponseHandler);
        } catch (Exception e) {
            csResult.setbNetworkProblem(true);
            if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
                csResult.setTimeOut(true);
            }
            e.printStackTrace();
        } finally {
            abortConnection(httpPost, httpClient);
        }

        csResult.setResponseJson(response);
        return csResult;
    }

    /**
     * Compresses in memory; null or empty input returns null, and so does any exception, after it
     * is printed.
     */
    public static byte[] encryptGZIP(byte[] data) {
        byte[] output = null;
        if (data == null || data.length == 0)
            return null;
        try {
            // create gzip stream from memory to memory
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(data);
            // close() finishes the gzip stream and writes its trailer, so it must come before
            // toByteArray or the output would be truncated.
            gos.close();
            output = bos.toByteArray();
            bos.flush();
            bos.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }


    /**
     * Characters 0 to 255 are copied unchanged (spaces, '%' and '&' included); every other char is
     * encoded on its own as UTF-8 bytes, e.g. U+4E2D becomes "%E4%B8%AD". Null input gives "". The
     * output holds only chars up to 255, so encoding it a second time changes nothing.
     */
    public static String utf8URLencode(String text) {
        StringBuffer result = new StringBuffer();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c >= 0 && c <= 255) {
                    result.append(c);
                } else {
                    byte[] b = new byte[0];
                    try {
                        b = Character.toString(c).getBytes(HTTP.UTF_8);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    for (int j = 0; j < b.length; j++) {
                        int k = b[j];
                        // Java bytes are signed, so 256 is added to get 0 to 255, e.g. -28 becomes
                        // 228, which is "E4"; bytes of a multi-byte UTF-8 sequence are all at
                        // least 0x80, so the hex always has two digits.
                        if (k < 0) k += 256;
                        result.append("%" + Integer.toHexString(k).toUpperCase());
                    }
                }
            }
        }
        return result.toString();
    }

    // 服务器返回结果处理器
    private ResponseHandler mResponseHandler = new ResponseHandler() {
        // Used by the plain and "Smart" posts; only a 200 response is read, and only body types
        // NONE and GZIP are decoded.
        @Override
        public String handleResponse(HttpResponse response) throws IOException {
            String result = null;

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                getCommonServerResult(response);
                // Comes from this response's header or, if the header is absent, from the value an
                // earlier response left in csResult.
                int bodyEncryptType = csResult.getBodyEncryptType();
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    if (bodyEncryptType == HttpCommon.ENCRYPT_TYPE_NONE) {
                        try {
                            // EntityUtils reads the whole body into memory before decoding it with
                            // the instance encoding.
                            result = new String(EntityUtils.toByteArray(entity), encoding);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            //编码不支持时使用默认编码
                            result = new String(EntityUtils.toByteArray(entity));
                        }

                        entity.consumeContent();
                        //返回体[Gzip到String]
                    } else if (bodyEncryptType == HttpCommon.ENCRYPT_TYPE_GZIP) {
                        // Starts as "" rather than null, so a gzip body that fails to decode gives
                        // an empty string.
                        result = "";
                        InputStream is = null;
                        BufferedInputStream bIn = null;
                        try {
                            is = entity.getContent();
                            bIn = new BufferedInputStream(is);
                            // mark(2), read and reset peek at the first two bytes without using
                            // them up, so the stream can then be read from its start, as gzip or
                            // as plain text.
                            bIn.mark(2);   // 标记当前位置
                            byte[] header = new byte[2];
                            int result1 = bIn.read(header); // 连续读取两个字节
                            bIn.reset();       // 重置流到mark（标记）的位置
                            // getShort reads the bytes little-endian, so a gzip header 0x1F 0x8B
                            // gives 0x8B1F, GZIPInputStream.GZIP_MAGIC. A body marked GZIP that
                            // lacks these bytes is read as plain text, and a one-byte body leaves
                            // header[1] at 0, so it never matches.
                            if (result1 != -1 && HttpCommon.getShort(header, 0) == GZIPInputStream.GZIP_MAGIC) {
                                // 如果是标准的gzip流
                                is = new GZIPInputStream(bIn);
                            } else {
                                is = bIn;
                            }
                            result = HttpCommon.parse(entity, is, encoding);
                        } catch (UnsupportedEncodingException e) {
                            // The exception comes from building the InputStreamReader, before any
                            // byte is read, so the retry reads the full stream; ISO-8859-1 maps
                            // each byte to one char.
                            result = HttpCommon.parse(entity, is, "ISO-8859-1");
                            e.printStackTrace();
                        } catch (Exception e) {
                            // Gzip流 IOException / ZipException
                            e.printStackTrace();
                        } finally {
                            // Runs after success or failure and closes both the wrapping stream
                            // and the buffered one.
                            entity.consumeContent();
                            if (is != null) {
                                is.close();
                            }
                            if (bIn != null) {
                                bIn.close();
                            }
                        }
                    }
                }
            }
            return result;
        }
    };

    /**
     * Used by the int-schema and 3DES-gzip posts; it decodes types NONE and GZIP like
     * mResponseHandler, and also 3DES (6) and CUSTOM_3DES (5).
     */
    private ResponseHandler mResponseHandler2 = new ResponseHandler() {
        @Override
        public String handleResponse(HttpResponse response) throws IOException {
            String result = null;

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                getCommonServerResult(response);
                int bodyEncryptType = csResult.getBodyEncryptType();
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    if (bodyEncryptType == HttpCommon.ENCRYPT_TYPE_NONE) {
                        try {
                            result = new String(EntityUtils.toByteArray(entity), encoding);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            //编码不支持时使用默认编码
                            result = new String(EntityUtils.toByteArray(entity));
                        }

                        entity.consumeContent();
                        //返回体[Gzip到String]
                    } else if (bodyEncryptType == HttpCommon.ENCRYPT_TYPE_GZIP) {
                        result = "";
                        InputStream is = null;
                        BufferedInputStream bIn = null;
                        try {
                            is = entity.getContent();
                            bIn = new BufferedInputStream(is);
                            bIn.mark(2);   // 标记当前位置
                            byte[] header = new byte[2];
                            int result1 = bIn.read(header); // 连续读取两个字节
                            bIn.reset();       // 重置流到mark（标记）的位置
                            if (result1 != -1 && HttpCommon.getShort(header, 0) == GZIPInputStream.GZIP_MAGIC) {
                                // 如果是标准的gzip流
                                is = new GZIPInputStream(bIn);
                            } else {
                                is = bIn;
                            }
                            result = HttpCommon.parse(entity, is, encoding);

                        } catch (UnsupportedEncodingException e) {
                            result = HttpCommon.parse(entity, is, "ISO-8859-1");
                            e.printStackTrace();
                        } catch (Exception e) {
                            // Gzip流 IOException / ZipException
                            e.printStackTrace();
                        } finally {
                            entity.consumeContent();
                            if (is != null) {
                                is.close();
                            }
                            if (bIn != null) {
                                bIn.close();
                            }
                        }
                        //返回体[Des到String]
                    } else if (bodyEncryptType == HttpCommon.ENCRYPT_TYPE_3DES) {//3des 解密
                        try {
                            // The whole raw body is decrypted with RANDOM_DESEDE_KEY whatever key
                            // encrypted the request, so the key argument of
                            // getResponseAs3DESGZipPost plays no part here. On a cipher error the
                            // result stays null, but the entity is still consumed below.
                            byte[] des = ees3DecodeECB(HttpCommon.RANDOM_DESEDE_KEY, EntityUtils.toByteArray(entity));
                            result = new String(des, encoding);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        entity.consumeContent();
                    } else if (bodyEncryptType == HttpCommon.ENCRYPT_TYPE_CUSTOM_3DES) {
                        try {
                            // Same as the type-6 branch, but with CUSTOM_DESEDE_KEY as the key.
                            byte[] des = ees3DecodeECB(HttpCommon.CUSTOM_DESEDE_KEY, EntityUtils.toByteArray(entity));
                            result = new String(des, encoding);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        entity.consumeContent();
                    }
                }
            }
            return result;
        }
    };

    /**
     * DES/CBC with PKCS7 padding; the same bytes serve as key and IV. Any exception while building
     * the key or the cipher, or while encrypting, is printed and null is returned.
     */
    public static byte[] desEncode(byte[] data) {
        byte[] encryptedData = null;
        try {
            DESKeySpec deskey = new DESKeySpec(DES_KEY.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(deskey);
            Cipher encryptCipher = Cipher.getInstance(ALGORITHM_DES);
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(DES_KEY.getBytes()));
            encryptedData = encryptCipher.doFinal(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }


    //----------3des
    public static byte[] des3EncodeECB(String key, byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // DESedeKeySpec takes the first 24 bytes of key.getBytes() in the platform charset and
        // throws InvalidKeyException if there are fewer. With PKCS7 the output length is the next
        // multiple of 8, e.g. 20 plaintext bytes give 24 and 16 give 24.
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithm);
        SecretKey securekey = keyFactory.generateSecret(dks); //key转换
        Cipher cipher = Cipher.getInstance(Algorithm + "/ECB/PKCS7Padding"); //实例化负责加密/解密的Cipher工具类
        cipher.init(Cipher.ENCRYPT_MODE, securekey); //初始化为加密模式
        return cipher.doFinal(bytes);
    }


    /* 解密 */
    public static byte[] ees3DecodeECB(String key, byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Mirrors des3EncodeECB; a wrong key or a body whose length is not a multiple of 8 throws
        // BadPaddingException or IllegalBlockSizeException, which the handler catches.
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithm);
        SecretKey securekey = keyFactory.generateSecret(dks); //key转换
        Cipher cipher = Cipher.getInstance(Algorithm + "/ECB/PKCS7Padding"); //实例化负责加密/解密的Cipher工具类
        cipher.init(Cipher.DECRYPT_MODE, securekey); //初始化为解密模式
        return cipher.doFinal(bytes);
    }

    /**
     * The schema int picks the body encoding from the ENCRYPT_TYPE constants; a value with no
     * branch, e.g. 2, sends the POST with no body. The reply is decoded by mResponseHandler2.
     */
    public ServerResultHeader getResponseAsCsResultPost(HashMap<String, String> headerParamsMap, String jsonParams, int schema) {
        String response = null;
        csResult.setbNetworkProblem(false);
        HttpClient httpClient = null;
        HttpPost httpPost = null;
        try {
            httpPost = new HttpPost(url);
            if (headerParamsMap != null) {
                Set<String> keset = headerParamsMap.keySet();
                String key = null;
                String value = null;
                for (Iterator<String> it = keset.iterator(); it.hasNext(); ) {
                    key = it.next();
                    value = headerParamsMap.get(key);
                    httpPost.addHeader(key, value);
                }
            }
            if (jsonParams != null) {
                if (schema == ENCRYPT_TYPE_NONE) {
                    StringEntity se = new StringEntity(jsonParams, HTTP.UTF_8);
                    httpPost.setEntity(se);
                } else if (schema == ENCRYPT_TYPE_GZIP) {
                    byte[] gzip = encryptGZIP(jsonParams.getBytes(CHARSET_UTF_8));
                    ByteArrayEntity be = new ByteArrayEntity(gzip);
                    httpPost.setEntity(be);
                } else if (schema == ENCRYPT_TYPE_3DES) {
                    // jsonParams.getBytes() uses the platform default charset here, while the gzip
                    // branch encodes UTF-8 explicitly.
                    byte[] des3 = des3EncodeECB(HttpCommon.RANDOM_DESEDE_KEY, jsonParams.getBytes());
                    ByteArrayEntity be = new ByteArrayEntity(des3);
                    httpPost.setEntity(be);
                } else if (schema == ENCRYPT_TYPE_3DESGZIP) {
                    // Encrypts first and gzips the ciphertext, so the body must be gunzipped
                    // before it is decrypted.
                    byte[] des3 = des3EncodeECB(HttpCommon.RANDOM_DESEDE_KEY, jsonParams.getBytes());
                    byte[] des3gzip = encryptGZIP(des3);
                    ByteArrayEntity be = new ByteArrayEntity(des3gzip);
                    httpPost.setEntity(be);
                } else if (schema == ENCRYPT_TYPE_RSA) {
                    // PKCS#1 v1.5 limits the plaintext to the modulus length minus 11 bytes, e.g.
                    // 245 bytes for a 256-byte (2048-bit) modulus; longer JSON throws and is
                    // reported as a network problem.
                    byte[] des3 = rsaEncode(jsonParams);
                    ByteArrayEntity be = new ByteArrayEntity(des3);
                    httpPost.setEntity(be);
                } else if (schema == ENCRYPT_TYPE_CUSTOM_3DES) {
                    byte[] des3 = des3EncodeECB(CUSTOM_DESEDE_KEY, jsonParams.getBytes());
                    ByteArrayEntity be = new ByteArrayEntity(des3);
                    httpPost.setEntity(be);
                }
            }
            httpClient = getDefaultHttpClient();
            response = (String) httpClient.execute(httpPost, mResponseHandler2);
        } catch (Exception e) {
            csResult.setbNetworkProblem(true);
            if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
                csResult.setTimeOut(true);
            }
            e.printStackTrace();
        } finally {
            abortConnection(httpPost, httpClient);
        }
        csResult.setResponseJson(response);
        // After a failure the message is set to "" so the caller does not get a message left over
        // from an earlier response.
        if (csResult.isbNetworkProblem()) {
            csResult.setResultMessage("");
        }
        return csResult;
    }

    /**
     * Always encrypts with the given 3DES key and then gzips, as in the 3DESGZIP schema; a null
     * jsonParams sends no body. The reply goes through mResponseHandler2, which decrypts with the
     * static keys.
     */
    public ServerResultHeader getResponseAs3DESGZipPost(HashMap<String, String> headerParamsMap, String jsonParams, String key) {
        String response = null;
        csResult.setbNetworkProblem(false);
        HttpClient httpClient = null;
        HttpPost httpPost = null;
        try {
            httpPost = new HttpPost(url);
            if (headerParamsMap != null) {
                Set<String> keset = headerParamsMap.keySet();
                String hkey = null;
                String value = null;
                for (Iterator<String> it = keset.iterator(); it.hasNext(); ) {
                    hkey = it.next();
                    value = headerParamsMap.get(hkey);
                    httpPost.addHeader(hkey, value);
                }
            }
            if (jsonParams != null) {
                byte[] des3 = des3EncodeECB(key, jsonParams.getBytes());
                byte[] des3gzip = encryptGZIP(des3);
                ByteArrayEntity be = new ByteArrayEntity(des3gzip);
                httpPost.setEntity(be);
            }
            httpClient = getDefaultHttpClient();
            response = (String) httpClient.execute(httpPost, mResponseHandler2);
        } catch (Exception e) {
            csResult.setbNetworkProblem(true);
            if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
                csResult.setTimeOut(true);
            }
            e.printStackTrace();
        } finally {
            abortConnection(httpPost, httpClient);
        }
        csResult.setResponseJson(response);
        if (csResult.isbNetworkProblem()) {
            csResult.setResultMessage("");
        }
        return csResult;
    }

    /**
     * Builds the public key from the static ModulusBytes and ExponentBytes; if getPublicKey
     * returns null, cipher init fails with an exception that the calling post catches.
     */
    private byte[] rsaEncode(String jsonParams) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        RSAPublicKey key = getPublicKey(ModulusBytes, ExponentBytes);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "");
        cipher.init(Cipher.ENCRYPT_MODE, key);//设置公钥信息
        return cipher.doFinal(jsonParams.getBytes());
    }

    /**
     * 根据Modulus和Exponent生成RSA公钥
     */

    public static RSAPublicKey getPublicKey(byte[] modulus, byte[] exponent) {
        RSAPublicKey key = null;
        try {
            // Signum 1 reads the bytes as an unsigned magnitude, so a leading 0x80 byte does not
            // make the number negative; e.g. {0x01, 0x00, 0x01} gives 65537. Null arrays throw
            // inside the try, so the method returns null.
            BigInteger bigIntModulus = new BigInteger(1, modulus);
            BigInteger bigIntPrivateExponent = new BigInteger(1, exponent);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus, bigIntPrivateExponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }


    /**
     * 根据Modulus和Exponent生成RSA私钥
     */

    public static RSAPrivateKey getPrivateKey(byte[] modulus, byte[] exponent) {
        RSAPrivateKey key = null;
        try {
            // Same unsigned reading as getPublicKey; any failure, such as a null array, returns
            // null.
            BigInteger bigIntModulus = new BigInteger(1, modulus);
            BigInteger bigIntPrivateExponent = new BigInteger(1, exponent);
            RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(bigIntModulus, bigIntPrivateExponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }


    /**
     * The base holds 64 characters (26 + 26 + 10 + 2); each position draws one of them with
     * nextInt(64), and a length of 0 gives "".
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789._";
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * Null or empty input returns null, not ""; each byte becomes two upper-case hex digits, with
     * a leading zero where needed, e.g. 0x05 gives "05" and -1 gives "FF".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

//------------------------------------------

    static String parse(final HttpEntity entity, InputStream instream, String charset) throws IOException {
        // Reads the whole stream as characters. The content length, if known, sizes the buffer; -1
        // (unknown, as with a chunked body) falls back to 4096. A null stream gives "". Closing
        // the reader also closes instream.
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }
        if (instream == null) return "";
        // The length is cast to int below, so anything larger than Integer.MAX_VALUE is refused.
        if (entity.getContentLength() > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
        }
        int i = (int) entity.getContentLength();
        if (i < 0) {
            i = 4096;
        }
        Reader reader = new InputStreamReader(instream, charset);
        CharArrayBuffer buffer = new CharArrayBuffer(i);
        try {
            char[] tmp = new char[1024];
            int l;
            while ((l = reader.read(tmp)) != -1) {
                buffer.append(tmp, 0, l);
            }
        } finally {
            reader.close();
        }
        return buffer.toString();
    }

    static int getShort(byte[] buffer, int offset) {
        // Little-endian: buffer[offset] is the low byte, e.g. {0x1F, 0x8B} gives 0x1F | 0x8B << 8
        // = 0x8B1F.
        return (buffer[offset] & 0xff) | ((buffer[offset + 1] & 0xff) << 8);
    }

    /**
     * Only headers that are present overwrite csResult; a non-numeric code or type becomes -1,
     * which matches no decode branch, so the body string is null.
     */
    final void getCommonServerResult(HttpResponse response) {
        Header resultCodeHeader = response.getFirstHeader(RESULT_CODE);
        if (resultCodeHeader != null) {
            csResult.setResultCode(StrToInt(resultCodeHeader.getValue()));
        }
        Header resultMessageHeader = response.getFirstHeader(RESULT_MESSAGE);
        if (resultMessageHeader != null) {
            csResult.setResultMessage(coverHeadResultMessge(resultMessageHeader.getValue()));
        }
        Header encryptHeader = response.getFirstHeader(BODY_ENCRYPT_TYPE);
        if (encryptHeader != null) {
            csResult.setBodyEncryptType(StrToInt(encryptHeader.getValue()));
        }
    }

    /**
     * The one-argument URLDecoder.decode uses the platform default charset and turns '+' into a
     * space; if decoding throws, for example on a bad '%' sequence, the raw header value is kept.
     */
    private String coverHeadResultMessge(String resultMessage) {
        try {
            resultMessage = URLDecoder.decode(resultMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMessage;
    }

    /**
     * Returns -1 for null or non-numeric text instead of throwing.
     */
    private int StrToInt(String value) {
        int resultInt = -1;
        try {
            resultInt = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultInt;
    }

    /**
     * On 200 the entity is returned and the client is left open so the caller can still read it.
     * The caller must consume it. Any other status aborts and returns null, and any exception also
     * gives null.
     */
    public HttpEntity getResponseAsEntityGet(HashMap<String, String> paramsMap) {
        HttpEntity httpEntity = null;
        try {
            // makeGetURL appends keys and values as they are, so this pass encodes only chars
            // above 255; '&', '=' and spaces inside values are not escaped.
            String url = utf8URLencode(makeGetURL(paramsMap));
            HttpGet httpGet = new HttpGet(url);
            HttpClient httpClient = getDefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpGet);

            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                httpEntity = httpResponse.getEntity();
            } else {
                abortConnection(httpGet, httpClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpEntity;
    }

    private String makeGetURL(HashMap<String, String> paramsMap) {
        if (paramsMap == null) {
            return url;
        }
        StringBuffer getURL = new StringBuffer("");
        boolean hasParam = false;
        // lastIndexOf > 0 does not count a '?' at index 0, so such a url gets a second '?'.
        if (url.lastIndexOf("?") > 0) {
            hasParam = true;
        }
        Set<String> keset = paramsMap.keySet();
        String key = null;
        for (Iterator<String> it = keset.iterator(); it.hasNext(); ) {
            key = it.next();
            getURL.append("&").append(key).append("=").append(paramsMap.get(key));
        }
        if (!hasParam) {
            getURL.replace(0, 1, "?");
        }
        getURL = getURL.insert(0, url);
        return getURL.toString();
    }

    /**
     * Sends a GET with the cached user agent and returns no result; only a status other than 200
     * leads to abortConnection.
     */
    public void getResponseAsGet(Context context) {
        try {
            // this.url is already encoded, and a second pass leaves it unchanged, since the
            // encoded text holds only chars up to 255.
            String url = utf8URLencode(this.url);
            HttpGet httpGet = new HttpGet(url);
            HttpClient httpClient = getDefaultHttpClient(context);

            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                abortConnection(httpGet, httpClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
