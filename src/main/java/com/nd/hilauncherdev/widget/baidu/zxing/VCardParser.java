/*
 * Recognises vCard text and turns it into an intent that opens the contacts insert screen with
 * fields filled in. Each field is found with its own multiline, case-insensitive pattern through
 * CaptureResultActivity.ignoreCaseMatcher. Only the first matching line for each field is used.
 */
package com.nd.hilauncherdev.widget.baidu.zxing;

import android.content.Intent;
import android.net.Uri;
import android.provider.Contacts;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Title VCard联系人解析
 */
public class VCardParser {

    /**
     * DOTALL lets the body span lines and MULTILINE makes ^ and $ line anchors, so BEGIN:VCARD and
     * END:VCARD must each stand on a line of their own.
     */
    private static final String VCARD_PATTERN = "(?ms)^BEGIN:VCARD$.+?^END:VCARD$";
    private static final String FN_PATTERN = "(?m)^FN:(.*)(\\r\\n)*$";
    private static final String N_PATTERN = "(?m)^N:(.*)(\\r\\n)*$";
    /**
     * The greedy .* before the colon keeps only the text after the last colon on the line, so
     * TEL;TYPE=CELL:123 yields "123"; the patterns below work the same way.
     */
    private static final String TEL_PATTERN = "(?m)^TEL.*:(.*)(\\r\\n)*$";
    private static final String EMAIL_PATTERN = "(?m)^EMAIL.*:(.*)(\\r\\n)*$";
    private static final String ADR_PATTERN = "(?m)^ADR.*:(.*)(\\r\\n)*$";
    private static final String ORG_PATTERN = "(?m)^ORG.*:(.*)(\\r\\n)*$";
    private static final String TITLE_PATTERN = "(?m)^TITLE.*:(.*)(\\r\\n)*$";

    public static boolean isVCard(String input) {
        if (input != null) {
            return Pattern.compile(VCARD_PATTERN, Pattern.CASE_INSENSITIVE).matcher(input).find();
        } else {
            return false;
        }
    }

    public static Intent buildContactIntent(String rawVCard) {
        Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        Matcher m;
        try {
            m = CaptureResultActivity.ignoreCaseMatcher(rawVCard, FN_PATTERN);
            if (m.find()) {
                intent.putExtra(Contacts.Intents.Insert.NAME, m.group(1));
            }
            m = CaptureResultActivity.ignoreCaseMatcher(rawVCard, N_PATTERN);
            if (m.find()) {
                String nRaw = m.group(1);
                if (nRaw.contains(";")) {
                    // N holds family;given;... and the limit -1 keeps empty trailing parts; a ';'
                    // guarantees at least two parts, so "B;A;;;" becomes "A B".
                    String[] fNames = nRaw.split(";", -1);
                    nRaw = fNames[1] + " " + fNames[0];
                }
                // Set after FN, so a name taken from N replaces the FN name.
                intent.putExtra(Contacts.Intents.Insert.NAME, nRaw);

            }
            m = CaptureResultActivity.ignoreCaseMatcher(rawVCard, TEL_PATTERN);
            if (m.find()) {
                intent.putExtra(Contacts.Intents.Insert.PHONE, m.group(1));
            }
            m = CaptureResultActivity.ignoreCaseMatcher(rawVCard, EMAIL_PATTERN);
            if (m.find()) {
                intent.putExtra(Contacts.Intents.Insert.EMAIL, m.group(1));
            }
            m = CaptureResultActivity.ignoreCaseMatcher(rawVCard, ADR_PATTERN);
            if (m.find()) {
                intent.putExtra(Contacts.Intents.Insert.POSTAL, m.group(1));
            }
            m = CaptureResultActivity.ignoreCaseMatcher(rawVCard, ORG_PATTERN);
            if (m.find()) {
                intent.putExtra(Contacts.Intents.Insert.COMPANY, m.group(1));
            }
            m = CaptureResultActivity.ignoreCaseMatcher(rawVCard, TITLE_PATTERN);
            if (m.find()) {
                intent.putExtra(Contacts.Intents.Insert.JOB_TITLE, m.group(1));
            }
        } catch (Exception e) {
            // Any failure, a null input included, returns the intent with whatever extras were set
            // before it.
            Log.e("VCardParser", e.toString());
        }
        return intent;
    }
}
