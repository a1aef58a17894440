/*
 * Describes one news channel: its ids, display name and icon, selection and order, ad places,
 * business type, a new tag and a country. Identity rests only on uniqueId. getId and setId map the
 * IInfo id onto it, and equals and hashCode compare nothing else. As a result, two channels with
 * the same uniqueId but different channelId count as the same entry in sets and maps.
 */
package com.dalneno.android.contentsdk.bean;

import com.dalneno.base.android.mob.bean.IInfo;

import java.io.Serializable;

public class NewsChannel implements IInfo, Serializable {

    public static final int RECOMMEND = 1;
    private long channelId;
    /**
     * Identity of the channel; channelId is a separate value and takes no part in equality or
     * hashing.
     */
    private long uniqueId;
    private String name;
    private String iconUrl;
    private int selected;
    private long adPlaces;
    private int orderId;
    private int BusinessType;//业务类型
    /**
     * Stays 0 unless setIsNewTag is called.
     */
    private int isNewTag = 0;//频道标签
    private int country;

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getIsNewTag() {
        return isNewTag;
    }

    public void setIsNewTag(int isNewTag) {
        this.isNewTag = isNewTag;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public long getAdPlaces() {
        return adPlaces;
    }

    public void setAdPlaces(long adPlaces) {
        this.adPlaces = adPlaces;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public long getId() {
        return uniqueId;
    }

    @Override
    public void setId(long id) {
        this.uniqueId = id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uniqueId into 32 bits by XORing its high half into its low half, as
        // Long.hashCode does. For example, uniqueId 0x100000001 gives 0x100000001 ^ 1 =
        // 0x100000000, which casts to int 0.
        return (int) (uniqueId ^ (uniqueId >>> 32));
    }

    /**
     * Set independently of the ids; it appears in toString but not in equality.
     */
    private long requestId;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long id) {
        this.requestId = id;
    }

    public int getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(int businessType) {
        BusinessType = businessType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // NewsChannel, even with the same uniqueId.
        if (o == null || getClass() != o.getClass()) return false;
        NewsChannel channel = (NewsChannel) o;
        return uniqueId == channel.uniqueId;
    }

    @Override
    public String toString() {
        return "NewsChannel{" +
                "channelId=" + channelId +
                ", uniqueId=" + uniqueId +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                ", adPlaces=" + adPlaces +
                ", orderId=" + orderId +
                ", isNewTag=" + isNewTag +
                ", country=" + country +
                ", requestId=" + requestId +
                ", BusinessType=" + BusinessType +
                '}';
    }
}
