package com.nd.android.launcherbussinesssdk.ad.impl;

/**
 * The ad setup of the Google builds (channel types 1 and 4); it is the same as BaseAdProvider's.
 */
public class SecondaryAdProvider extends BaseAdProvider {
}
