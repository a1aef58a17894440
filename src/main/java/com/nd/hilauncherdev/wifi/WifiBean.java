/*
 * Holds one WiFi network's data: SSID, password, security type, static IP, gateway and DNS values,
 * signal level, networkId, priority and whether it is the network in use. compareWith sets the
 * list order. The network in use comes first, then type 1 before type 0, then higher networkId,
 * then stronger level, then SSID alphabetically. equals matches on SSID plus level, while hashCode
 * uses SSID alone, so equal beans always share a hash.
 */
package com.nd.hilauncherdev.wifi;

/**
 * WiFi数据bean
 *
 */
public class WifiBean implements Comparable {
    /**
     * 1 - 特殊连接网络("In order""未保存")
     */
    public final static int TYPE_SPECIAL = 1;

    /**
     * 0 - 一般连接网络
     */
    public final static int TYPE_NORMAL = 0;

    /*
     * WiFi的名称
     */
    private String ssid;
    /*
     * WiFi连接密码
     */
    private String passwd;
    /*
     * 设置为静态IP地址
     */
    private boolean isStatic;
    /*
     * 设置密码类型
     */
    private WifiHelper.PskType pskType;
    /*
     * 静态IP地址
     */
    private String ip;
    /*
     * 静态Gateway地址
     */
    private String gateway;
    /*
     **静态DNS1地址
     */
    private String dns1;
    /*
     * 静态DNS2地址
     */
    private String dns2;

    /*
     *   1 - 特殊连接网络("In order""未保存")
     *   0 - 一般连接网络
     */
    private int type;

    /*
     * Wifi强度
     */
    private int level = -100;

    /*
     * WiFi描述
     */
    private String capabilities;

    /*
     * WiFi的networkId
     */
    private int networkId = -1;

    /*
     * 是否是当前使用的网络
     */
    private boolean isCurrentUsed = false;

    /*
     * 连接优先级
     */
    private int priority;


    /**
     * Raw Comparable, so the argument is cast unchecked; passing anything other than a WifiBean
     * throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        WifiBean wifiBean = (WifiBean) another;
        return compareWith(wifiBean);
    }

    /**
     * Each step returns as soon as it finds a difference, and later fields only break ties. For
     * example, two unsaved beans of the same type, both with networkId -1, at levels -45 and -80
     * fall through to the level test, and -45 sorts first.
     */
    public int compareWith(WifiBean wifiBean) {
        // 拿到当前使用中的WiFi网络, 放在列表的最上方
        if (isCurrentUsed)
            return -1;
        else if (wifiBean.isCurrentUsed)
            return 1;

        //  1 - 特殊连接网络("In order""未保存")
        //  0 - 一般连接网络
        if(type>wifiBean.type){
            return -1;
        }else if(type<wifiBean.type){
            return 1;
        }

        // The default networkId of -1 puts a bean without an id after any bean that has a
        // non-negative id and the same type.
        if(networkId>wifiBean.networkId)
            return -1;
        else if(networkId<wifiBean.networkId)
            return 1;

        //按照level的大小进行排序,高level 的排在前面
        if (level > wifiBean.level)
            return -1;
        else if (level < wifiBean.level)
            return 1;

        // This is the final tie-break, reached only when usage, type, networkId and level all
        // match; it needs a non-null ssid on this bean, or it throws NullPointerException.
        return ssid.compareTo(wifiBean.ssid);
    }


    @Override
    public String toString() {
        // The output includes the passwd value as plain text, alongside every other field except
        // priority.
        return "WifiBean [ssid=" + ssid + ", passwd=" + passwd + ", isStatic="
                + isStatic + ", pskType=" + pskType + ", ip=" + ip
                + ", gateway=" + gateway + ", dns1=" + dns1 + ", dns2=" + dns2
                + ", type=" + type + ", level=" + level + ", capabilities="
                + capabilities + ", networkId=" + networkId
                + ", isCurrentUsed=" + isCurrentUsed + "]";
    }

    /**
     * Two beans are equal only when their SSIDs match and their levels also match; a null SSID
     * matches only another null. For example, the same SSID seen at -50 and at -70 is not equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Starts at true, so each branch below only needs to clear the flag when it finds a
        // mismatch.
        boolean equal = true;
        if (this == obj) {
            equal = true;
        } else if (obj == null){
            equal = false;
        } else if (getClass() != obj.getClass()){
            equal = false;
        } else {
            WifiBean other = (WifiBean) obj;
            if (ssid == null) {
                if (other.ssid != null)
                    equal = false;
            } else if (!ssid.equals(other.ssid)){
                equal = false;
            } else if (ssid.equals(other.ssid) && level != other.level) {
                equal = false;
            }
        }
        return equal;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public int getLevel() {
        return level;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getPasswd() {
        return passwd;
    }

    public WifiHelper.PskType getPskType() {
        return pskType;
    }

    public String getSsid() {
        return ssid;
    }

    public int getType() {
        return type;
    }

    /**
     * Only ssid is hashed. Beans that differ just in level land in the same bucket but stay
     * distinct under equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ssid == null) ? 0 : ssid.hashCode());
        return result;
    }

    public boolean isCurrentUsed() {
        return isCurrentUsed;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setCurrentUsed(boolean isCurrentUsed) {
        this.isCurrentUsed = isCurrentUsed;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPskType(WifiHelper.PskType pskType) {
        this.pskType = pskType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
