/*
 * Holds the location options read by LocationSDKManager: whether to fall back to a one-shot live
 * update when a provider has no last-known fix, whether to open the system location settings when
 * every source fails, an expiry window for reusing the stored fix, and a distance threshold that
 * decides when a new country and city lookup is needed. Instances come from the nested Builder,
 * whose values are copied once in the constructor; only the channel can be changed afterwards,
 * through setChannel.
 */
package com.dalneno.location;

public class LocSDKConfiguration {
    private boolean mForwardIfLocationFail;
    private boolean mUpdateIfGpsFail;
    private boolean mUpdateIfNetworkFail;
    private String mChannel;
    private String mPid;
    private boolean mEnableExpire;
    private long mExpireTimeMill;
    private boolean mEnableDistanceCheck;
    private int mDistanceRange;
    private boolean mDebug;

    /**
     * Package-private so instances come from Builder.build(); every field is copied, so later
     * Builder changes do not reach this object.
     */
    LocSDKConfiguration(Builder builder) {
        mUpdateIfGpsFail = builder.mUpdateIfGpsFail;
        mForwardIfLocationFail = builder.mForwardIfLocationFail;
        mUpdateIfNetworkFail = builder.mUpdateIfNetworkFail;
        mChannel = builder.mChannel;
        mPid = builder.mPid;
        mEnableExpire = builder.mEnableExpire;
        mExpireTimeMill = builder.mExpireTimeMill;
        mEnableDistanceCheck = builder.mEnableDistanceCheck;
        mDistanceRange = builder.mDistanceRange;
        mDebug = builder.mDebug;
    }

    /**
     * Only the three failure flags are set explicitly, all false; the rest keep the Builder
     * defaults: expiry off with a 30-minute window, distance check on with a range of 50000, debug
     * off, and channel and pid null.
     */
    public static LocSDKConfiguration getDefault() {
        return new LocSDKConfiguration.Builder().setForwardIfLocationFail(false).setUpdateIfGpsFail(false).setUpdateIfNetworkFail(false).build();
    }

    public boolean updateIfNetworkFail() {
        return mUpdateIfNetworkFail;
    }

    public boolean updateIfGpsFail() {
        return mUpdateIfGpsFail;
    }

    public boolean forwardIfLocationFail() {
        return mForwardIfLocationFail;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public String getPid() {
        return mPid;
    }

    public boolean enableExpire() {
        return mEnableExpire;
    }

    public long getExpireTimeMill() {
        return mExpireTimeMill;
    }

    public boolean enableDistanceCheck() {
        return mEnableDistanceCheck;
    }

    public int getDistanceRange() {
        return mDistanceRange;
    }

    public boolean isDebug() {
        return mDebug;
    }

    /**
     * Every setter returns this so calls can be chained, and the defaults below apply to anything
     * left unset.
     */
    public static class Builder {
        boolean mForwardIfLocationFail;
        boolean mUpdateIfGpsFail;
        boolean mUpdateIfNetworkFail;
        String mChannel;
        String mPid;
        /**
         * While false, LocationSDKManager never answers from the stored fix, whatever
         * mExpireTimeMill holds.
         */
        boolean mEnableExpire = false;
        // 30 分钟
        long mExpireTimeMill = 1800000L;
        boolean mEnableDistanceCheck = true;
        /**
         * Compared with LocUtil.gps2m's result between the stored and the new coordinates; a
         * larger distance triggers a fresh country and city lookup.
         */
        int mDistanceRange = 50000;
        boolean mDebug = false;

        public Builder() {
        }

        public Builder enableExpire(boolean enable) {
            mEnableExpire = enable;
            return this;
        }

        public Builder setExpireTimeMill(long expireTimeMill) {
            mExpireTimeMill = expireTimeMill;
            return this;
        }

        public Builder enableDistanceCheck(boolean enable) {
            mEnableDistanceCheck = enable;
            return this;
        }

        public Builder setDistanceRange(int range) {
            mDistanceRange = range;
            return this;
        }

        public Builder setUpdateIfNetworkFail(boolean updateIfNetworkFail) {
            mUpdateIfNetworkFail = updateIfNetworkFail;
            return this;
        }

        public Builder setUpdateIfGpsFail(boolean updateIfGpsFail) {
            mUpdateIfGpsFail = updateIfGpsFail;
            return this;
        }

        public Builder setForwardIfLocationFail(boolean forwardIfLocationFail) {
            mForwardIfLocationFail = forwardIfLocationFail;
            return this;
        }

        public Builder setChannelId(String mChannel) {
            this.mChannel = mChannel;
            return this;
        }

        public Builder setPid(String Pid) {
            this.mPid = Pid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public LocSDKConfiguration build() {
            initNullParams();
            return new LocSDKConfiguration(this);
        }

        private void initNullParams() {
        }
    }
}
