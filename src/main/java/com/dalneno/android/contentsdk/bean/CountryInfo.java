/*
 * Describes a country by name, code and language, on top of the id inherited from BaseInfo.
 * Equality combines language with that id, and an empty country code marks the entry as invalid.
 */
package com.dalneno.android.contentsdk.bean;

import android.text.TextUtils;

import com.dalneno.base.android.mob.bean.BaseInfo;

public class CountryInfo extends BaseInfo {
    protected String name;
    protected String countryCode;
    protected String language;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CountryInfo)) return false;
        CountryInfo that = (CountryInfo) o;
        // Two entries match only when both language and getId agree; name and countryCode are
        // ignored. Because equals is called on this.language, it must be set on this instance.
        return (language.equals(that.language) && getId() == that.getId());

    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isInvalid() {
        // True for both a null and an empty code, since TextUtils.isEmpty checks both.
        return TextUtils.isEmpty(countryCode);
    }

    @Override
    public String toString() {
        // For example, language "en" with code "US" gives "en-US".
        return language + "-" + countryCode;
    }
}
