package com.nd.hilauncherdev.kitset.util;

/**
 * 空日志，与 EmptyLogStub 相同
 */
public class LogStub extends EmptyLogStub {
}
