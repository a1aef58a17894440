/*
 * Turns a WifiBean into a WifiConfiguration and registers and enables it through the WifiManager
 * passed to the constructor. connect first switches WiFi on and waits while it is still enabling.
 * It then builds the configuration, removes any saved entry with the same SSID, applies DHCP or
 * static addressing through WifiHelper, and adds and enables the network. enableConfiguration runs
 * the same enable-and-wait step for a configuration that is already saved. findConfiguredNetwork
 * looks one up by its unquoted SSID.
 */
package com.nd.hilauncherdev.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.util.List;

public class WifiConnector {
    /**
     * Every method here calls through this manager, so it must be non-null from construction on.
     */
    WifiManager wifiManager;

    public WifiConnector(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Returns true at once if WiFi is already on; otherwise it returns the result of the
     * setWifiEnabled request, which is why callers then poll the state.
     */
    private boolean ensureWifiEnabled() {
        boolean wifiIsEnable = true;
        if (!wifiManager.isWifiEnabled()) {
            wifiIsEnable = wifiManager.setWifiEnabled(true);
        }

        return wifiIsEnable;
    }

    /**
     * 连接到指定的Wifi热点
     * @param wifiBean  WiFi参数
     */
    public boolean connect(WifiBean wifiBean) {
        boolean connected = false;

        if (ensureWifiEnabled()) {
            // Blocks the calling thread, checking every 100 ms until the state leaves ENABLING; an
            // interrupt is only printed and the polling carries on.
            while (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }

            WifiConfiguration wepConfig = buildConfiguration(wifiBean);
            // A null configuration means the network's capabilities did not resolve to WPA, so
            // nothing is removed or added and connect returns false.
            if (wepConfig != null) {
                WifiConfiguration tempConfig = findConfiguredNetwork(wifiBean.getSsid());
                // An older saved entry for the same SSID is removed first so that the new settings
                // replace it instead of sitting next to it.
                if (tempConfig != null) {
                    wifiManager.removeNetwork(tempConfig.networkId);
                }
                try {
                    boolean isStatic = wifiBean.isStatic();
                    // The IP assignment mode is set only above API level 10 (GINGERBREAD_MR1); on
                    // older versions only the static address fields are applied.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                        WifiHelper.setIpAssignment(isStatic ? "STATIC" : "DHCP", wepConfig);
                    }

                    if (isStatic) {
                        WifiHelper.setIpAddress(InetAddress.getByName(wifiBean.getIp()), wifiBean.getPriority(), wepConfig);
                        WifiHelper.setGateway(InetAddress.getByName(wifiBean.getGateway()), wepConfig);

                        // Both DNS entries are resolved and passed as one two-element array.
                        InetAddress[] dns = new InetAddress[2];
                        dns[0] = InetAddress.getByName(wifiBean.getDns1());
                        dns[1] = InetAddress.getByName(wifiBean.getDns2());
                        WifiHelper.setDns(dns, wepConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //关联到指定的wifi
                int networkId = wifiManager.addNetwork(wepConfig);
                // The true argument asks the system to disable other networks. The result reports
                // whether the enable request was accepted, not whether the device actually
                // associated.
                connected = wifiManager.enableNetwork(networkId, true);
            }

        }
        return connected;
    }


    /**
     * 对指定的WiFI信息进行启用操作
     */
    public boolean enableConfiguration(WifiConfiguration wepConfig) {
        boolean success = false;
        if(ensureWifiEnabled()){
            while (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }

            // With WiFi on but a null configuration, the method returns false without calling
            // enableNetwork.
            if (wepConfig != null) {
                success = wifiManager.enableNetwork(wepConfig.networkId, true);
            }
        }

        return success;
    }


    /**
     * 通过网络名称拿到已经配置过的网络
     */
    public WifiConfiguration findConfiguredNetwork(String ssid) {
        WifiConfiguration wifiConfiguration = null;
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration existingConfig : existingConfigs) {
            // Saved SSIDs are stored in quotes, so they are unquoted before comparing. The first
            // match wins, and ssid must be non-null.
            if (ssid.equals(WifiHelper.removeDoubleQuotes(existingConfig.SSID))) {
                wifiConfiguration = existingConfig;
                break;
            }
        }
        return wifiConfiguration;
    }


    /**
     * 通过参数自动构建对象，只有WPA类型返回配置，其余返回null
     */
    private WifiConfiguration buildConfiguration(WifiBean wifiInfo) {
        WifiConfiguration wep_config = null;

        String SSID = wifiInfo.getSsid();
        String pw = wifiInfo.getPasswd();
        // Security is worked out from the capabilities string, not from the bean's own pskType
        // field.
        WifiHelper.PskType pskType = WifiHelper.getPskType(wifiInfo.getCapabilities());

        wep_config = new WifiConfiguration();
        wep_config.allowedAuthAlgorithms.clear();
        wep_config.allowedGroupCiphers.clear();
        wep_config.allowedKeyManagement.clear();
        wep_config.allowedPairwiseCiphers.clear();
        wep_config.allowedProtocols.clear();
        // Quoting marks the SSID as a plain-text name; for example, MyNet is stored as "MyNet"
        // with the quotes included.
        wep_config.SSID = "\"" + SSID + "\"";

        if (pskType == WifiHelper.PskType.NOPASS) {
            wep_config.wepKeys[0] = "";
            wep_config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wep_config.wepTxKeyIndex = 0;
        }

        if (pskType == WifiHelper.PskType.WEP) {
            wep_config.preSharedKey = "\"" + pw + "\"";
            wep_config.hiddenSSID = true;
            wep_config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wep_config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wep_config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wep_config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wep_config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wep_config.allowedKeyManagement.set(0);
            wep_config.wepTxKeyIndex = 0;
        }

        if (pskType == WifiHelper.PskType.WPA) {
            // The password is quoted so it is read as an ASCII passphrase, not hex; for example,
            // secret becomes "secret" with the quotes.
            wep_config.preSharedKey = "\"" + pw + "\"";
            wep_config.hiddenSSID = true;
            wep_config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wep_config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wep_config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wep_config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wep_config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wep_config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wep_config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            // RSN is always allowed next to WPA, so WPA2-only access points can associate.
            wep_config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

            wep_config.status = WifiConfiguration.Status.ENABLED;
        } else {
            wep_config = null;
        }

        return wep_config;
    }


    /**
     * 检测wifi类型的方法二(登录 连接)
     *
     * @return true:开放
     */
    private boolean isOpenNetwork(String cap) {
        // Null or empty capabilities count as open. Only a SECURITY_WPA_PSK result from
        // WifiHelper.getKeyMgmt clears the flag, so every other key management type is reported as
        // open.
        boolean flag = true;
        if (cap == null || "".equals(cap))
            return flag;
        WifiHelper.KeyMgmt Keymgmt = WifiHelper.getKeyMgmt(cap);
        if (WifiHelper.KeyMgmt.SECURITY_WPA_PSK.equals(Keymgmt))//WPA认证，_PSK    访问密码——对无线终端用户进行认证的密码
            flag = false;
        return flag;

    }

}
