/*
 * Builds and sends POST requests to the platform server with Apache HttpClient and keeps the reply
 * in one ServerResultHeader per instance. Callers first fill a header map with
 * addGlobalRequestValue, whose device and app values are computed once, cached in static fields
 * and signed with an MD5 over all of them. getResponseAsCsResultPost or getResponseAsStringPost
 * then send those entries as HTTP headers with an optional UTF-8 body. Each send builds a fresh
 * client and runs mResponseHandler, which copies the result headers into csResult and decodes the
 * body, plain or gzip. abortConnection then tears the client down.
 */
package com.dalneno.location.http;

import android.content.Context;
import android.os.Build;

import com.baidu.android.bba.common.util.CommonParam;
import com.dalneno.http.des.Des2;
import com.dalneno.http.encrypt.DigestUtils;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.location.LocationSDKManager;
import com.dalneno.location.util.PhoneUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPInputStream;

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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.EntityUtils;

/**
 * @ClassName: HttpCommonRequest
 * @Description: 统一处理平台请求相关的参数组装和请求头处理
 */
public class HttpCommonRequest {

    public static int BUFFER_SIZE = 2048;
    public static final String TAG = "ServerHttpCommon";

    /**
     * Holds the URL after it has passed through utf8URLencode. It is set by the constructors or by
     * setUrl.
     */
    private String url;
    /**
     * Charset used to decode response bodies. The two-argument constructor replaces it; otherwise
     * it is UTF-8.
     */
    String encoding = "UTF-8";// 网络请求编码

    public static final String MT = "4";
    /**
     * Loaded from the LocationSDKManager config on the first addGlobalRequestValue call and kept
     * for the life of the process.
     */
    public static String PID;

    /**
     * These static values are filled on the first addGlobalRequestValue call and reused by every
     * later request. SupPhone, SupFirm and IMEI hold Des2-encoded text.
     */
    private static String DivideVersion;// 软件版本号
    private static String SupPhone;
    private static String SupFirm;
    private static String IMEI;
    private static String CUID;
    private static final String ProtocolVersion = utf8URLencode("1.0");

    private static final String REQUEST_KEY = "REQUEST_KEY_PLACEHOLDER";
    private static String SessionId = utf8URLencode("");
    /**
     * Read once when the class loads, for example "zh_CN", so a later change of the default locale
     * is not seen.
     */
    private static String Language = Locale.getDefault().toString();

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String CHARSET_UTF_8 = "UTF-8";

    public static final String BODY_ENCRYPT_TYPE = "BodyEncryptType";
    public static final String RESULT_CODE = "ResultCode";
    public static final String RESULT_MESSAGE = "ResultMessage";

    private static final int CONNECTION_TIME_OUT = 10000;
    public static final int SOCKET_TIME_OUT = 10000;
    private static final String HEADERVERSON = "2.0";// 请求头的版本

    /**
     * Shared by every request made through this instance. Each send overwrites the network flag
     * and the response JSON. The code, message and encrypt type change only when a response
     * carries those headers.
     */
    ServerResultHeader csResult = new ServerResultHeader();

    // 最大请求的重试次数
    public static final int MAX_REQUEST_RETRY_COUNTS = 1;
    // 每次重试延迟的时间ms
    public static final int RETRY_SLEEP_TIME = 2000;

    /**
     * Characters 0 to 255 are copied as they are, and every other character becomes its UTF-8
     * bytes as uppercase %XX. For example, '中' becomes "%E4%B8%AD", while "a b" stays "a b". A
     * null input gives "".
     */
    public static String utf8URLencode(String text) {
        StringBuffer result = new StringBuffer();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Because of this range, ASCII reserved characters such as '?', '&' and '|' are
                // never escaped, and neither are Latin-1 letters like 'é'.
                if (c >= 0 && c <= 255) {
                    result.append(c);
                } else {
                    // If getBytes fails, b stays empty and the character is dropped from the
                    // output.
                    byte[] b = new byte[0];
                    try {
                        b = Character.toString(c).getBytes(CHARSET_UTF_8);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    for (int j = 0; j < b.length; j++) {
                        int k = b[j];
                        // Java bytes are signed, so adding 256 turns -28 back into 0xE4. Every
                        // byte of a multi-byte UTF-8 sequence is at least 0x80, so toHexString
                        // always yields two digits here.
                        if (k < 0) {
                            k += 256;
                        }
                        result.append("%" + Integer.toHexString(k).toUpperCase());
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Reads the whole stream into a string, decoding it with the given charset, and closes the
     * reader. The entity is used only for its length. A null stream gives "".
     */
    static String parse(final HttpEntity entity, InputStream newInStream, final String charset)
            throws IOException {
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }

        String result = null;
        if (newInStream == null) {
            return "";
        }
        if (entity.getContentLength() > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
        }

        // The content length only sizes the first buffer. It is -1 when the length is unknown,
        // which falls back to 4096. For a gzip body it is the compressed size, so the buffer may
        // grow.
        int i = (int) entity.getContentLength();
        if (i < 0) {
            i = 4096;
        }
        Reader reader = new InputStreamReader(newInStream, charset);
        CharArrayBuffer buffer = new CharArrayBuffer(i);
        try {
            char[] tmp = new char[1024];
            int l;
            // Reads in chunks of 1024 chars until end of stream. The buffer grows as needed, so
            // the first size is only a hint.
            while ((l = reader.read(tmp)) != -1) {
                buffer.append(tmp, 0, l);
            }
        } finally {
            reader.close();
        }
        result = buffer.toString();

        return result;
    }

    /**
     * Reads two bytes as an unsigned little-endian 16-bit value. A gzip stream starts 0x1F 0x8B,
     * which gives 0x8B1F, equal to GZIPInputStream.GZIP_MAGIC.
     */
    static int getShort(byte[] data, int offset) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;
        return (b1 << 8) | b0;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String encodePostData(String data) {
        return data;
    }

    // 从cuid信息
    public static String getCUID(Context context) {
        // Falls back to PhoneUtil.getIMEI only when CommonParam.getCUID throws. A null returned
        // without an exception is passed on as it is.
        String cuid = null;
        try {
            cuid = CommonParam.getCUID(context);
        } catch (Exception e) {
            e.printStackTrace();
            cuid = PhoneUtil.getIMEI(context);
        }
        return cuid;
    }

    /**
     * 公共头
     * 每个请求都需要把这些头传入到服务器，否则不能保证服务器抛出的结果
     *
     * @param para
     * @param context
     */
    public static void addGlobalRequestValue(HashMap para, Context context, String sn) {
        // A null map returns without doing anything. A null sn counts as "" and so adds nothing to
        // the signature string.
        if (para == null) {
            return;
        }
        if (sn == null) {
            sn = "";
        }
        try {

            // Each cached value is computed only while its field is still null. A failure partway
            // leaves the earlier fields filled and the later ones retried on the next call.
            if (PID == null) {
                PID = LocationSDKManager.getInstance(context).getConfig().getPid();
            }

            if (DivideVersion == null) {
                DivideVersion = utf8URLencode(PhoneUtil.getVersionName(context));
            }
            if (SupPhone == null) {
                SupPhone = Des2.encode(Des2.KEY, Des2.DESIV, utf8URLencode(Build.MODEL).getBytes());
            }
            if (SupFirm == null) {
                SupFirm = Des2.encode(Des2.KEY, Des2.DESIV,
                        utf8URLencode(Build.VERSION.RELEASE).getBytes());
            }
            if (IMEI == null) {
                IMEI = Des2
                        .encode(Des2.KEY, Des2.DESIV, utf8URLencode(PhoneUtil.getIMEI(context))
                                .getBytes());
            }
            if (CUID == null) {
                CUID = getCUID(context);
                // utf8URLencode leaves '|' as it is, so the value is encoded first and '|' is then
                // replaced by hand.
                CUID = utf8URLencode(CUID);
                CUID = CUID.replace("|", "%7c");
            }
            // The channel is read from the config on every call, unlike the cached values above.
            String channel = LocationSDKManager.getInstance(context).getConfig().getChannel();
            // The server checks Sign against this exact concatenation. Changing the order or the
            // set of fields, or any header value after signing, breaks the match. sn and
            // REQUEST_KEY are signed but never sent.
            String strtemp = PID + MT + DivideVersion + SupPhone + SupFirm + IMEI + SessionId
                    + CUID + ProtocolVersion + channel + Language + sn + REQUEST_KEY;
            String Sign = DigestUtils.md5Hex(strtemp);
            // HeaderVerson is sent but is not part of the signed string.
            para.put("PID", PID);
            para.put("MT", MT);
            para.put("DivideVersion", DivideVersion);
            para.put("SupPhone", SupPhone);
            para.put("SupFirm", SupFirm);
            para.put("IMEI", IMEI);
            para.put("SessionId", SessionId);
            para.put("CUID", CUID);
            para.put("ProtocolVersion", ProtocolVersion);
            para.put("ChannelID", channel);
            para.put("Language", Language);
            para.put("HeaderVerson", HEADERVERSON);
            para.put("Sign", Sign);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void appendAttrValue(StringBuffer sb, String attr, String... value) {
        if (sb.indexOf("?" + attr + "=") != -1 || sb.indexOf("&" + attr + "=") != -1) {
            return;
        }
        for (String s : value) {
            if (sb.indexOf("?") == -1) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(attr).append("=").append(s);
        }
    }

    /**
     * 获取对应的http客户端
     *
     * @return
     */
    public  DefaultHttpClient getDefaultHttpClient() {
        // Builds a new client on each call, with 10 s connect and read timeouts and the retry
        // handler below.
        HttpParams httppar = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httppar, CONNECTION_TIME_OUT);
        HttpConnectionParams.setSoTimeout(httppar, SOCKET_TIME_OUT);
        DefaultHttpClient dp = new DefaultHttpClient(httppar);
        dp.setHttpRequestRetryHandler(mReqRetryHandler);
        return dp;
    }

    /**
     * HttpClient calls this after an I/O failure to decide whether to resend. It stops once
     * executionCount reaches MAX_REQUEST_RETRY_COUNTS; otherwise it decides by exception type and
     * then by request type.
     */
    private HttpRequestRetryHandler mReqRetryHandler = new HttpRequestRetryHandler() {
        @Override
        public boolean retryRequest(IOException exception, int executionCount,
                                    HttpContext context) {

            if (executionCount >= MAX_REQUEST_RETRY_COUNTS) {
                // 如果超过最大重试次数，那么就不要继续了
                return false;
            }
            if (exception instanceof NoHttpResponseException) {
                // 如果服务器丢掉了连接，那么就重试
                return true;
            }
            if (exception instanceof SSLHandshakeException) {
                // 不要重试SSL握手异常
                return false;
            }
            HttpRequest request = (HttpRequest) context
                    .getAttribute(ExecutionContext.HTTP_REQUEST);
            boolean idempotent = (request instanceof HttpEntityEnclosingRequest);
            if (!idempotent) {
                // 重试，如果请求是考虑幂等
                return true;
            }
            return false;
        }

    };
    /**
     * Returns the body as a string only for status 200 and a non-null entity. Every other case
     * returns null.
     */
    private ResponseHandler mResponseHandler = new ResponseHandler() {
        @Override
        public String handleResponse(HttpResponse response) throws IOException {
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // The headers must be read first, because the body branch below depends on the
                // BodyEncryptType they set.
                getCommonServerResult(response);
                String json = null;
                int bodyEncryptType = csResult.getBodyEncryptType();
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // Type 0 is a plain body, read whole as bytes and decoded with the instance
                    // charset.
                    if (bodyEncryptType == 0) {
                        try {
                            json = new String(EntityUtils.toByteArray(entity), encoding);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // If the charset name is unknown, the bytes are decoded with the
                            // platform default charset instead.
                            json = new String(EntityUtils.toByteArray(entity));
                        }
                        entity.consumeContent();
                    } else {
                        // Type 1 may be gzip-compressed. Any other type leaves json null.
                        if (bodyEncryptType == 1) {
                            String parse = "";
                            InputStream newInStream = null;
                            BufferedInputStream bufferedInput = null;
                            try {
                                newInStream = entity.getContent();
                                bufferedInput = new BufferedInputStream(newInStream);
                                // mark(2) and reset put the two peeked bytes back, so the gzip
                                // reader or the plain path still sees the whole stream.
                                bufferedInput.mark(2);
                                byte[] head = new byte[2];
                                int result = bufferedInput.read(head);
                                bufferedInput.reset();
                                if (result != -1
                                        && getShort(head, 0) == GZIPInputStream.GZIP_MAGIC) {
                                    newInStream = new GZIPInputStream(bufferedInput);
                                } else {
                                    newInStream = bufferedInput;
                                }
                                parse = parse(entity, newInStream, encoding);
                            } catch (UnsupportedEncodingException ex) {
                                // If the charset name is unknown, the stream is read as
                                // ISO-8859-1.
                                parse = parse(entity, newInStream, "ISO-8859-1");
                                ex.printStackTrace();
                            } catch (Exception ex) {
                                // Other failures are only logged, and the "" set above is
                                // returned.
                                ex.printStackTrace();
                            } finally {
                                // Consuming the entity and closing both streams happens whether
                                // parsing succeeded or not.
                                entity.consumeContent();

                                if (newInStream != null) {
                                    newInStream.close();
                                }
                                if (bufferedInput != null) {
                                    bufferedInput.close();
                                }
                            }
                            // 纯文本数据
                            json = parse;
                        }
                    }
                    return json;
                }
            }

            return null;
        }
    };

    /**
     * Called from the finally block of each send, so every client built by getDefaultHttpClient is
     * used for one request only.
     */
    public void abortConnection(HttpRequestBase hrb, HttpClient httpclient) {
        if (hrb != null) {
            // 关闭请求，并且释放连接
            hrb.abort();
        }
        if (httpclient != null) {
            // 关闭HttpClient所有连接
            httpclient.getConnectionManager().shutdown();
        }
    }

    public void setUrl(String aUrl) {
        // Passes the URL through utf8URLencode, so non-Latin-1 characters are percent-encoded
        // while '?', '&' and '/' stay as they are.
        url = utf8URLencode(aUrl);
    }

    public HttpCommonRequest(String url) {
        this.url = utf8URLencode(url);
    }

    /**
     * The encoding given here is used only to decode responses. Request bodies are always sent as
     * UTF-8.
     */
    public HttpCommonRequest(String url, String encoding) {
        this.url = utf8URLencode(url);
        this.encoding = encoding;
    }

    /**
     * Sends para as HTTP headers and content as a UTF-8 body, then returns the shared csResult.
     * Callers holding the result see it change on the next request through this instance.
     */
    public ServerResultHeader getResponseAsCsResultPost(HashMap para, String content) {
        HttpClient httpclient = null;
        csResult.setbNetworkProblem(false);
        HttpPost httpPost = null;
        String r = null;

        try {
            httpPost = new HttpPost(url);
            if (para != null) {
                // Keys and values must be Strings. Anything else throws a ClassCastException,
                // which is caught below and reported as a network problem.
                for (String key : (Set<String>) para.keySet()) {
                    httpPost.addHeader(key, (String) para.get(key));
                }
            }
            if (content != null) {
                StringEntity entity = new StringEntity(content, CHARSET_UTF_8);
                httpPost.setEntity(entity);
            }
            httpclient = getDefaultHttpClient();
            r = (String) httpclient.execute(httpPost, mResponseHandler);
        } catch (Exception ex) {
            // Any exception counts as a network problem, including one thrown inside the response
            // handler, and the JSON becomes null.
            csResult.setbNetworkProblem(true);
            ex.printStackTrace();
            r = null;
        } finally {
            abortConnection(httpPost, httpclient);
        }
        // Always overwritten, so a failure or a non-200 status leaves null instead of the previous
        // response.
        csResult.setResponseJson(r);
        return csResult;
    }

    /**
     * Same flow as getResponseAsCsResultPost, but it also sends a UTF-8 Content-Encoding header
     * and returns only the JSON string, which is null on failure.
     */
    public String getResponseAsStringPost(HashMap para, String content) {
        HttpClient httpclient = null;
        csResult.setbNetworkProblem(false);
        HttpPost httpPost = null;
        String r = null;
        try {
            httpPost = new HttpPost(url);
            if (para != null) {
                for (String key : (Set<String>) para.keySet()) {
                    httpPost.addHeader(key, (String) para.get(key));
                }
            }
            if (content != null) {
                StringEntity entity = new StringEntity(content, CHARSET_UTF_8);
                entity.setContentEncoding(CHARSET_UTF_8);
                httpPost.setEntity(entity);
            }
            httpclient = getDefaultHttpClient();
            r = (String) httpclient.execute(httpPost, mResponseHandler);
        } catch (Exception ex) {
            csResult.setbNetworkProblem(true);
            ex.printStackTrace();
            r = null;
        } finally {
            abortConnection(httpPost, httpclient);
        }
        csResult.setResponseJson(r);
        return csResult.getResponseJson();
    }

    /**
     * Copies ResultCode, ResultMessage and BodyEncryptType from the response headers into
     * csResult. A missing header keeps the earlier value, and a non-numeric code or type becomes
     * -1.
     */
    final void getCommonServerResult(HttpResponse response) {
        Header header = response.getFirstHeader(RESULT_CODE);
        if (header != null) {
            csResult.setResultCode(StrToInt(header.getValue()));
        }
        header = response.getFirstHeader(RESULT_MESSAGE);
        if (header != null) {
            csResult.setResultMessage(header.getValue());
        }
        header = response.getFirstHeader(BODY_ENCRYPT_TYPE);
        if (header != null) {
            csResult.setBodyEncryptType(StrToInt(header.getValue()));
        }
    }

    /**
     * Returns -1 for a null or non-numeric string, for example "abc".
     */
    private int StrToInt(String str) {
        int value = -1;

        try {
            value = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

}
