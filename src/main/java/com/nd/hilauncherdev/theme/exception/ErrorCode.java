/*
 * Declares eleven integer error codes, 10000 through 10010, and a shared SparseArray that is
 * created on first use. The single instance is built eagerly when the class loads. getInstance
 * runs the setup once and sets the initialized flag, and getErrors creates the array if it is
 * still null.
 */
package com.nd.hilauncherdev.theme.exception;

import android.util.SparseArray;

public class ErrorCode {

    public final static int ERROR_CODE_1 = 10000;

    public final static int ERROR_CODE_2 = 10001;

    public final static int ERROR_CODE_3 = 10002;

    public final static int ERROR_CODE_4 = 10003;

    public final static int ERROR_CODE_5 = 10004;

    public final static int ERROR_CODE_6 = 10005;

    public final static int ERROR_CODE_7 = 10006;

    public final static int ERROR_CODE_8 = 10007;

    public final static int ERROR_CODE_9 = 10008;

    public final static int ERROR_CODE_10 = 10009;

    public final static int ERROR_CODE_11 = 10010;

    // ------单例模式开始---------
    private static SparseArray errors;
    private static boolean initialized = false;
    private static ErrorCode instance = new ErrorCode();

    private ErrorCode() {
    }

    /**
     * Only the first call does any work, by going through getInstance. Every later call just
     * prints a notice.
     */
    public static void initialize() {
        if (!initialized) getInstance();
        else {
            System.out.println("ErrorCode instance has be created");
        }
    }

    public static ErrorCode getInstance() {
        if (!initialized) {
            initErrors();
            initialized = true;
        }
        return instance;
    }

    private static void initErrors() {
        if (errors == null) {
            errors = new SparseArray();

        }
        if (errors.size() == 0) {
        }
    }

    /**
     * The null check lets this return a usable array even if getInstance was never called.
     */
    public SparseArray getErrors() {
        if (errors == null) {
            errors = new SparseArray();
        }
        return errors;
    }

    // ------单例模式结束---------
}
