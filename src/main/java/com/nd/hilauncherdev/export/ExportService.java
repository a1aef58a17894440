/*
 * Exposes an IExportService binder to clients that bind to this service, and decides whether a
 * caller's token is accepted. A token passes only when two things hold: export is allowed, meaning
 * "allow_export" is Y in LauncherDatabase, and the token, Base64-decoded and RSA-decrypted with a
 * private key read from the app's assets, equals the export package string. setExportAllowed
 * writes that flag, and the key is loaded on the first verification and kept in privateKey.
 */
package com.nd.hilauncherdev.export;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Base64InputStream;

import com.dalneno.android.launcher91.IExportService;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Service exposing the export binder.
 *
 */
public class ExportService extends Service {

    private static final String EXPORT_PACKAGE = "com.nd.hilauncherdev.export";
    private static final String ALLOW_EXPORT_KEY = "allow_export";

    /**
     * Cached after the first successful load; it stays null if loading fails, so the next
     * verification tries again.
     */
    private Key privateKey;

    /**
     * Built around this service instance and returned from every onBind call.
     */
    IExportService.Stub binder = new ExportBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Any failure while decrypting is caught and leaves the result false. This covers malformed
     * Base64, a key that did not load, and a token not encrypted for this key.
     */
    boolean verifyToken(String token) {
        if (!isExportAllowed())
            return false;

        if (StringUtils.isEmpty(token))
            return false;

        boolean passed = false;
        try {
            Cipher cipher = Cipher.getInstance("RSA");
            if (privateKey == null) {
                privateKey = loadPrivateKey();
            }
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] result = cipher.doFinal(Base64.decode(token, Base64.DEFAULT));
            String key = new String(result);
            passed = key.equals(EXPORT_PACKAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return passed;

    }

    /**
     * A missing value gives false; the comparison ignores case, so "y" also allows export.
     */
    final boolean isExportAllowed() {
        String allowStr = LauncherDatabase.getInstance(LauncherImageUtil.getApplicationContext()).getValue(
                ALLOW_EXPORT_KEY);
        return allowStr != null && allowStr.equalsIgnoreCase("Y");
    }

    /**
     * Updates the existing row or inserts a new one, so the key keeps a single value.
     */
    public static void setExportAllowed(boolean allowed) {
        String allowStr = allowed ? "Y" : "N";
        LauncherDatabase db = LauncherDatabase.getInstance(LauncherImageUtil.getApplicationContext());
        if (db.containsKey(ALLOW_EXPORT_KEY)) {
            db.updateValue(ALLOW_EXPORT_KEY, allowStr);
        } else {
            db.insertValue(ALLOW_EXPORT_KEY, allowStr);
        }
    }

    private RSAPrivateKey parseRsaPrivateKey(byte[] pkcs8EncodedPrivateKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec privKeySpec = new PKCS8EncodedKeySpec(pkcs8EncodedPrivateKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) keyFactory.generatePrivate(privKeySpec);
    }

    /**
     * The asset is read through a Base64 stream, and the bytes are Base64-decoded again before
     * PKCS#8 parsing, so the asset holds two layers of Base64. Returns null on any error.
     */
    private Key loadPrivateKey() {
        Key key = null;
        Base64InputStream b64is = null;
        try {
            b64is = new Base64InputStream(getAssets().open("exp.key"), Base64.DEFAULT);
            byte[] b64 = new byte[1024];
            b64is.read(b64);
            key = parseRsaPrivateKey(Base64.decode(b64, Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (b64is != null)
                try {
                    b64is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return key;
    }
}
