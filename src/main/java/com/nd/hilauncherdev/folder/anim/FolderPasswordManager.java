/*
 * Process-wide cache of folder passwords for types 1 and 2, backed by FolderPasswordDb. The single
 * instance, created under a lock, loads both static maps from the database once. After that, reads
 * come only from the maps, while writes go to the database first and then to the matching map.
 * Stored values are StringEncoder.encode output, so checks encode the input before comparing.
 */
package com.nd.hilauncherdev.folder.anim;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringEncoder;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.HashMap;

/**
 * 加锁、解锁文件夹时的密码管理
 */
public class FolderPasswordManager {

    /**
     * One static map per type, keyed by Long folder id, filled by loadPasswords and changed by
     * every write method.
     */
    @SuppressWarnings("unchecked")
    private static final HashMap pwdByTypeOne = new HashMap(1);

    @SuppressWarnings("unchecked")
    private static final HashMap pwdByTypeTwo = new HashMap(1);
    private static FolderPasswordManager instance = null;
    private static Object lock = new Object();
    private final int typeOneId = 1;

    private final int typeTwoId = 2;
    private final String typeList = "1,2";
    private Context context;

    private FolderPasswordManager() {
        this.context = LauncherImageUtil.getApplicationContext();
        FolderPasswordDb.loadPasswords(context, pwdByTypeOne, pwdByTypeTwo, typeList);
    }

    /**
     * Creates the instance lazily under the lock, so concurrent first calls still build one
     * instance and load the maps once.
     */
    public static FolderPasswordManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new FolderPasswordManager();
            }
            return instance;
        }
    }

    public String getPassword(FolderInfo folderInfo, int pwdType) {
        return this.findPassword(folderInfo.itemId, pwdType);
    }

    public boolean hasPassword(long objId, int pwdType) {
        return this.findPassword(objId, pwdType) != null;
    }

    /**
     * Returns the stored, encoded value, or null when the id has no entry or the type is neither 1
     * nor 2.
     */
    public String findPassword(long objId, int pwdType) {
        return pwdType == typeOneId ? (String) pwdByTypeOne.get(objId) : pwdType == typeTwoId ? (String) pwdByTypeTwo.get(objId) : null;
    }

    /**
     * Encodes the input, then compares it with the stored value. A missing entry or any other type
     * gives false; for example, type 2 with no row for the id compares against null and returns
     * false.
     */
    public boolean checkPassword(long objId, int pwdType, String pwd) {
        pwd = StringEncoder.encode(pwd);
        return pwdType == typeOneId ? pwd.equals(pwdByTypeOne.get(objId)) : pwdType == typeTwoId ? pwd.equals(pwdByTypeTwo.get(objId)) : false;
    }

    public void setPassword(FolderInfo folderInfo, int pwdType, String pwd) {
        this.savePassword(folderInfo.itemId, pwdType, pwd);
    }

    /**
     * Replaces the entry: it deletes any existing row, inserts a new one with the encoded value,
     * and then caches it. The id is narrowed to int for the insert, and the map is updated
     * whatever the database calls return.
     */
    public void savePassword(long objId, int pwdType, String pwd) {
        pwd = StringEncoder.encode(pwd);
        FolderPasswordDb.deletePassword(context, objId, pwdType);
        FolderPasswordDb.insertPassword(context, (int) objId, pwdType, pwd);
        if (pwdType == typeOneId) {
            pwdByTypeOne.put(objId, pwd);
        } else if (pwdType == typeTwoId) {
            pwdByTypeTwo.put(objId, pwd);
        }
    }

    /**
     * Does the same delete-then-insert as savePassword, but stores pwd as given, without encoding,
     * so checkPassword matches only if pwd is already encoded.
     */
    public void updatePassword(long objId, int pwdType, String pwd) {
        FolderPasswordDb.deletePassword(context, objId, pwdType);
        FolderPasswordDb.insertPassword(context, (int) objId, pwdType, pwd);
        if (pwdType == typeOneId) {
            pwdByTypeOne.put(objId, pwd);
        } else if (pwdType == typeTwoId) {
            pwdByTypeTwo.put(objId, pwd);
        }
    }

    /**
     * Deletes the row, then drops the cached entry for that type.
     */
    public void removePassword(long objId, int pwdType) {
        FolderPasswordDb.deletePassword(context, objId, pwdType);
        if (pwdType == typeOneId) {
            pwdByTypeOne.remove(objId);
        } else if (pwdType == typeTwoId) {
            pwdByTypeTwo.remove(objId);
        }
    }
}
