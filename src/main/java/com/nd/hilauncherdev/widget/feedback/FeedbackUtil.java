/*
 * Builds signed query URLs from device identifiers, sends feedback as an HTTP request, and reads
 * the XML reply. submitFeedback ties these together: buildSubmitUrl adds the parameters one by one
 * through appendParam, fetchXmlDocument opens the URL and parses the response, and
 * getXmlElementText pulls out the code element. The IMEI, phone version and app version are read
 * once in the constructor and reused for every URL and signature. isNetworkAvailable is a static
 * check that the activities run before sending anything.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.nd.hilauncherdev.constant.AppConstants;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FeedbackUtil {
    private static final String TAG = "FeedBackUtil";

    private Context context;

    private String imei;
    private String phoneVersion;
    private String softVersion;

    public FeedbackUtil(Context context) {
        this.context = context;
        imei = DeviceUtils.getImei(this.context);
        phoneVersion = DeviceUtils.getPhoneVersion();
        softVersion = DeviceUtils.getSoftVersion(this.context);
    }

    public boolean submitFeedback(String content, String contact) {
        try {
            // A null contact makes the String copy throw, and the catch below turns that into
            // false; an empty contact is replaced by the IMEI.
            String newContact = new String(contact);
            if (contact == null || "".equals(contact)) {
                newContact = imei;
            }
            String url = buildSubmitUrl(newContact, content, AppConstants.FEEDBACK_SUBMIT_URL);
            Document doc = fetchXmlDocument(context, url);
            String code = getXmlElementText(doc, "code");
            // Success means the response has a code element whose first child text is exactly "0".
            // A null document, a missing element or any exception gives false instead.
            return "0".equals(code);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String buildSubmitUrl(String contact, String content, String url) {
        StringBuffer sbUrl = new StringBuffer(url);
        String deviceId = imei;
        String devVersion = phoneVersion;
        String soVersion = softVersion;
        // The signature input joins the item code, IMEI, phone version and app version as
        // "2116//imei//phone/app"; it is hashed with HashUtil.digest and lowercased when it is
        // appended.
        String sign = "2116" + "//" + deviceId + "//" + devVersion + "/" + soVersion;
        sign = HashUtil.digest(sign);
        appendParam(sbUrl, "itemcode", "2116");
        // Contact and content are added only when they are non-blank, and they are URL-encoded;
        // the device values are appended as they are.
        if (contact != null && contact.trim().length() > 0) {
            appendParam(sbUrl, "usercontact", URLEncoder.encode(contact));
        }
        if (content != null && content.trim().length() > 0) {
            appendParam(sbUrl, "bugcontent", URLEncoder.encode(content));
        }
        appendParam(sbUrl, "phoneversion", devVersion);
        appendParam(sbUrl, "softversion", soVersion);
        // imsi is always sent empty.
        appendParam(sbUrl, "imsi", "");
        appendParam(sbUrl, "imei", deviceId);
        appendParam(sbUrl, "pt", "0");
        appendParam(sbUrl, "sign", sign.toLowerCase());

        return sbUrl.toString();
    }

    /**
     * Adds key=value to the query unless the key is already present. It joins with ? when the URL
     * has no ? yet, and with & otherwise. For example, "base" plus itemcode gives
     * "base?itemcode=2116", and a later phoneversion gives "base?itemcode=2116&phoneversion=…".
     * Several values repeat the key (key=a&key=b), and no values append nothing.
     */
    public void appendParam(StringBuffer url, String key, String... values) {
        try {
            // The duplicate check runs once before the loop, so it compares only against what the
            // URL held on entry.
            if (url.indexOf("?" + key + "=") == -1 && url.indexOf("&" + key + "=") == -1) {
                for (String value : values) {
                    if (url.indexOf("?") == -1) {
                        url.append("?");
                    } else {
                        url.append("&");
                    }
                    url.append(key);
                    url.append("=");
                    url.append(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Document fetchXmlDocument(Context context, String urlstr) throws IOException,
            ParserConfigurationException, SAXException {
        Log.d(TAG, "url=" + urlstr);
        // 2000 ms is the connect timeout; reading the response uses the connection's default read
        // timeout.
        InputStream ism = openUrlStream(context, urlstr, 2000L);
        if (ism == null) {
            return null;
        }
        // 获取DocumentBuilderFactory实例
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE声明与实体展开，防止外部实体注入
        try {
            // DOCTYPE declarations are refused where the parser supports this feature; a parser
            // that does not support it keeps its defaults.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // 解析器不支持该特性时沿用默认设置
        }
        factory.setExpandEntityReferences(false);
        // 获取DocumentBuilder对象
        DocumentBuilder parser = factory.newDocumentBuilder();
        // 获取Document对象
        InputSource is = new InputSource(ism);
        Document document = parser.parse(is);
        ism.close();
        return document;
    }

    public InputStream openUrlStream(Context context, String urlstr, long timeout)
            throws IOException {
        URL url = new URL(urlstr);
        URLConnection urlConnection = url.openConnection();
        urlConnection.setConnectTimeout((int) timeout);
        return urlConnection.getInputStream();
    }

    /**
     * Returns the node value of the first child of the first element with this tag. For
     * <code>0</code> that is "0". It returns null when there is no such element, when the element
     * is empty or its first child is an element, or when an exception occurs, including a null
     * document.
     */
    public String getXmlElementText(Document document, String nodeName) {
        try {
            NodeList nodeList = document.getElementsByTagName(nodeName);
            if (nodeList.getLength() > 0) {
                Node codeNode = nodeList.item(0).getFirstChild();
                if (codeNode != null) {
                    return codeNode.getNodeValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMngr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMngr.getActiveNetworkInfo();
        // An active network that is not yet connected counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
