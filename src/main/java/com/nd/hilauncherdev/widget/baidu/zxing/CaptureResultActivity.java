/*
 * Shows a decoded scan result after repairing its character encoding, and sorts it into a vCard, a
 * URL or plain text to decide what the action button does. When the network is up, some URLs are
 * acted on at once. Links matching HIAPK_DOWNLOAD_PATTERN go to the app named by HIMARKET_PACKAGE.
 * URLs matching ANY_91_PATTERN go through openDownload, which either opens another market app or
 * shows a progress dialog and queues a ResultFetchTask. The progressDialog field is shared with
 * that task and with ApkInfoFetcher, which dismiss it or finish the activity. The listeners call
 * back into the package-private helpers here.
 */
package com.nd.hilauncherdev.widget.baidu.zxing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理扫描结果
 */
public class CaptureResultActivity extends Activity {
    private final String TAG = "CaptureResultActivity";

    /**
     * Intent extra key under which onCreate expects the raw scan text.
     */
    public static final String SCAN_RESULT_EXTRA = "SCAN_RESULT";
    public static final String CHARSET_ISO_8859_1 = "ISO-8859-1";

    /**
     * A scheme followed by the rest of its line; callers use find, so the URL may start anywhere
     * in the text.
     */
    private static final String URL_PATTERN = "(ftp://|http://|https://){1}(.*)";

    /**
     * ResultActionListener compares against these values as the literals 0 and 1, and treats any
     * other value as text.
     */
    private static final int TYPE_URL = 0;
    private static final int TYPE_VCARD = 1;
    private static final int TYPE_TEXT = 2;

    private static final String HIMARKET_PACKAGE = "com.hiapk.marketpho";
    private static final String HIMARKET_URI_PREFIX = "himarket://details?";
    private static final String HIAPK_DOWNLOAD_PATTERN = "(http://apk.hiapk.com/m/downloads\\?){1}(.*)";

    // 91市场
    private static final String PANDA_SPACE_PACKAGE = "com.dragon.android.pandaspace";
    private static final String MARKET_91_URI_PREFIX = "91market://details?resid=";
    private static final String APK_91_PATTERN = "(http://apk.91.com/s){1}(.*)";
    private static final String PCIB_91_PATTERN = "(http://pcib.sj.91.com/soft/Controller.ashx\\?action=readfile&f_id=){1}(\\d*)(&.*)";
    private static final String ANY_91_PATTERN = "(http://.+.91.com/){1}(.*)";
    /**
     * Minimum version code of PANDA_SPACE_PACKAGE at which openDownload hands the URL to that app
     * instead of probing it.
     */
    private static final int PANDA_SPACE_MIN_VERSION = 52;

    private static final String PANDAHOME_PATTERN = "(http://pandahome.ifjing.com/iphonetheme/detail_wap.aspx\\?){1}(.*)";

    private final int ACTION_NONE = 0;
    private final int ACTION_OPEN_URL = 1;
    private final int ACTION_OPEN_VCARD = 2;
    private final int ACTION_SHOW_TEXT = 3;
    private final int ACTION_CANCEL = 4;

    /**
     * Null until showProgressDialog runs; ResultFetchTask and ApkInfoFetcher read and dismiss it
     * through package access.
     */
    ProgressDialog progressDialog;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zxing_capture_result);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves result null: getBytes then throws, the catch restores the
            // null fallback, and the null result ends as the text type because every matcher here
            // returns false on null.
            String result = bundle.getString(SCAN_RESULT_EXTRA);
            // text kept when decoding fails
            String fallback = null;
            try {
                // Reads each char back as one ISO-8859-1 byte and decodes those bytes as UTF-8;
                // byte runs that are not valid UTF-8 become U+FFFD, which isUnicodeText rejects.
                String tempStr = new String(result.getBytes(CHARSET_ISO_8859_1), "UTF-8");
                fallback = tempStr;
                // When the UTF-8 reading is nothing but question marks, the original text is kept
                // unchanged.
                if (isOnlyQuestionMarks(tempStr)) {
                    fallback = result;
                    Log.i(TAG, "only contains ?");
                } else if (isUnicodeText(tempStr)) {
                    result = tempStr;
                } else {
                    // In this case, the text may be encoded by GB2312
                    result = new String(result.getBytes(CHARSET_ISO_8859_1), "GB2312");
                    fallback = result;
                    Log.i(TAG, "Decoded by GB2312");
                }
                ((TextView) findViewById(R.id.tv_info_content)).setText(result);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                // fallback holds the last decoding reached before the failure, or null if the
                // first one failed.
                result = fallback;
            }

            // The vCard check runs first, so a vCard that contains a link is still treated as a
            // vCard.
            int type = TYPE_URL;
            if (VCardParser.isVCard(result)) {
                ((TextView) findViewById(2131165606)).setText(2131297767);
                type = TYPE_VCARD;
            } else if (isUrl(result)) {
                // extractUrl drops any text before the scheme and after the end of that line.
                String url = extractUrl(result);
                boolean hasNetwork = DeviceUtils.isNetworkAvailable(this);
                // Without a network neither branch acts, and the screen stays open with the URL
                // action button, which then shows the no-network toast.
                if (canOpenInHiMarket(url)) {
                    if (hasNetwork) {
                        openInHiMarket(url);
                        // Returning here skips wiring the buttons, since the activity is closing.
                        finish();
                        return;
                    }
                } else if (is91Url(url)) {
                    if (hasNetwork) {
                        // false means that when the probe finds no APK, the activity stays open
                        // and only the dialog is dismissed.
                        openDownload(url, false);
                    }
                }
            } else {
                ((TextView) findViewById(2131165606)).setText(2131296474);
                type = TYPE_TEXT;
            }

            (findViewById(R.id.btn_action)).setOnClickListener(new ResultActionListener(this, type, result));

            Resources res = getResources();

            (findViewById(R.id.ib_share_text)).setOnClickListener(new ShareTextListener(this, res, result));

            (findViewById(R.id.btn_net_setting)).setOnClickListener(new NetworkSettingsListener(this));
            (findViewById(R.id.ib_info_close)).setOnClickListener(new InfoCloseListener(this));
        }
    }

    /**
     * @describe：是否只包含Unicode字符
     */
    private boolean isUnicodeText(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Accepts every char except U+FFFD, the replacement char a failed decode produces, and
            // U+FFFF; an empty string is accepted.
            if ((chars[i] >= 0 && chars[i] < 0xFFFD) || (chars[i] > 0xFFFD && chars[i] < 0xFFFF)) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * @describe：是否为只包含?
     */
    public final boolean isOnlyQuestionMarks(String input) {
        if (input != null) {
            // Strips whitespace, so " ?? " becomes "??" and returns true, while input that is all
            // whitespace is empty afterwards and returns false.
            String regex = "\\s*|\t|\r|\n";
            Matcher m = ignoreCaseMatcher(input, regex);
            String after = m.replaceAll("");
            if (after.length() != 0) {
                char[] chars = after.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] != '?') {
                        return false;
                    }
                }
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    private boolean matchesPattern(String str, String regex) {
        if (str != null) {
            // find, not matches: the pattern may occur anywhere in str.
            return ignoreCaseMatcher(str, regex).find();
        }
        return false;
    }

    static Matcher ignoreCaseMatcher(String input, String regex) {
        // Compiled on every call; VCardParser also uses this helper.
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(input);
    }

    /**
     * @describe：提取url
     */
    final String extractUrl(String url) {
        String uri = null;
        Matcher m = ignoreCaseMatcher(url, URL_PATTERN);
        if (m.find()) {
            // Returns null when no scheme is found, which ResultActionListener treats as nothing
            // to open.
            uri = m.group();
        }
        return uri;
    }

    final void openUri(String url) {
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ex) {
                // A failure to start, for example when no app handles the URI, is only logged.
                Log.e(TAG, ex.toString());
            }
        }
    }

    private boolean isUrl(String str) {
        return matchesPattern(str, URL_PATTERN);
    }

    final boolean canOpenInHiMarket(String str) {
        return PackageUtils.isAppInstalled(this, HIMARKET_PACKAGE) && matchesPattern(str, HIAPK_DOWNLOAD_PATTERN);
    }

    private boolean isPandaHomeUrl(String str) {
        return matchesPattern(str, PANDAHOME_PATTERN);
    }

    final boolean is91Url(String str) {
        return matchesPattern(str, ANY_91_PATTERN);
    }

    final void openInHiMarket(String str) {
        Matcher m = ignoreCaseMatcher(str, HIAPK_DOWNLOAD_PATTERN);
        if (m.find()) {
            // Group 2 is the query after the '?', so a query of id=5 becomes HIMARKET_URI_PREFIX +
            // "id=5"; without a match the URL is opened as it is.
            openUri(HIMARKET_URI_PREFIX + m.group(2));
        } else {
            openUri(str);
        }
    }

    private String build91MarketUri(String url) {
        String resid = null;
        Matcher m = ignoreCaseMatcher(url, APK_91_PATTERN);
        if (m.find()) {
            // Group 2 is whatever follows the "/s" path in APK_91_PATTERN.
            resid = m.group(2);
        } else {
            m = ignoreCaseMatcher(url, PCIB_91_PATTERN);
            if (m.find()) {
                // Here group 2 is the digit run of f_id, which must be followed by another
                // parameter, so f_id=123&x=1 gives resid "123".
                resid = m.group(2);
            }
        }
        return (resid != null) ? MARKET_91_URI_PREFIX + resid : null;
    }

    private boolean isPandaSpaceReady() {
        return PackageUtils.isAppInstalled(this, PANDA_SPACE_PACKAGE)
                && DeviceUtils.getVersionCode(this,
                PANDA_SPACE_PACKAGE) >= PANDA_SPACE_MIN_VERSION;
    }

    final void openDownload(String url, boolean finishActivity) {
        String tmpUri = build91MarketUri(url);
        // The market app is used only when it is installed at PANDA_SPACE_MIN_VERSION or later and
        // a resource id could be read from the URL; otherwise the URL is probed.
        if (isPandaSpaceReady() && tmpUri != null) {
            openUri(tmpUri);
            finish();
        } else {
            // The dialog is created before the task is queued, so progressDialog is already set
            // when the task looks at it.
            showProgressDialog();
            // finishActivity becomes the task's openAfterFetch flag.
            ThreadUtil2.execute(new ResultFetchTask(this, url, finishActivity));
        }
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.zxing_download_msg));
        // Back dismisses only the dialog; nothing here stops the queued task.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
