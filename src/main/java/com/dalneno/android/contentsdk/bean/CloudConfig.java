/*
 * Holds one configuration object made of page addresses for complaints, privacy, reporting and
 * user service, a shield list, a message pull cycle and country data. Callers can keep a single
 * instance and refresh it in place with update, which overwrites every field from another
 * instance, instead of swapping references.
 */
package com.dalneno.android.contentsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class CloudConfig {
    private long requestId;
    private String complainPage;
    private String privacy;
    private String reportPage;
    private String userService;
    /**
     * Starts as an empty list, so getShieldInfoList returns non-null until a setter or update
     * assigns something else, null included.
     */
    private List shieldInfoList = new ArrayList();
    /**
     * Stored as text; this class never parses it into a number.
     */
    private String MsgPullCycle; //推送消息拉取时间
    private CountryInfo countryInfo;
    /**
     * This class only stores the flag and copies it in update; it never reads it to decide
     * anything.
     */
    private boolean countryNeedUpdate;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public String getComplainPage() {
        return complainPage;
    }

    public void setComplainPage(String complainPage) {
        this.complainPage = complainPage;
    }

    public String getReportPage() {
        return reportPage;
    }

    public void setReportPage(String reportPage) {
        this.reportPage = reportPage;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getUserService() {
        return userService;
    }

    public void setUserService(String userService) {
        this.userService = userService;
    }

    public List getShieldInfoList() {
        return shieldInfoList;
    }

    public void setShieldInfoList(List shieldInfoList) {
        this.shieldInfoList = shieldInfoList;
    }

    public String getMsgPullCycle() {
        return MsgPullCycle;
    }

    public void setMsgPullCycle(String msgPullCycle) {
        MsgPullCycle = msgPullCycle;
    }

    @Override
    public String toString() {
        // Leaves out requestId, the shield list and both country fields, so two configs that print
        // the same may still differ in those.
        return "CloudConfig{" +
                "privacy='" + privacy + '\'' +
                ", userService='" + userService + '\'' +
                ", complainPage='" + complainPage + '\'' +
                ", reportPage='" + reportPage + '\'' +
                ", MsgPullCycle='" + MsgPullCycle + '\'' +
                '}';
    }

    /**
     * Copies all nine fields, including requestId and both country fields. Reference fields are
     * assigned, not cloned, so afterwards this object and the source share the same shield list
     * and CountryInfo instance. The argument must be non-null because its getters are called
     * directly.
     */
    public void update(CloudConfig cloudConfig) {
        setComplainPage(cloudConfig.getComplainPage());
        setPrivacy(cloudConfig.getPrivacy());
        setReportPage(cloudConfig.getReportPage());
        setRequestId(cloudConfig.getRequestId());
        setShieldInfoList(cloudConfig.getShieldInfoList());
        setUserService(cloudConfig.getUserService());
        setMsgPullCycle(cloudConfig.getMsgPullCycle());
        setCountryInfo(cloudConfig.getCountryInfo());
        setCountryNeedUpdate(cloudConfig.isCountryNeedUpdate());
    }

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }

    public boolean isCountryNeedUpdate() {
        return countryNeedUpdate;
    }

    public void setCountryNeedUpdate(boolean countryNeedUpdate) {
        this.countryNeedUpdate = countryNeedUpdate;
    }
}
