/*
 * Holds a place's coordinates, type, key and three-part address (province, city, district). The
 * address round-trips as one string: toAddressString joins the parts with ", ", and parseAddress
 * splits on the same separator. fromKeyAndAddress uses parseAddress to rebuild an instance from a
 * stored key and address. Equality depends only on the key.
 */
package com.nd.hilauncherdev.weather.provider.data.model;

/**
 * 地址信息的模型类
 */
public class CityLocation {

	private double longitude;
    private double latitude;
    private int type;
    private String key;
	private String province;
	private String city;
	private String district;
	
	/**
	 * Create CityLocation object
	 * 
	 * @return a new CityLocation object
	 */
	public static CityLocation create() {
		return new CityLocation();
	}
	
	public static CityLocation fromKeyAndAddress(String key, String address) {
		
		CityLocation cityLocation = null;
		// Returns null unless both key and address are non-null; parsing may still leave the
		// address fields unset.
		if (key != null && address != null) {
			cityLocation = create();
			cityLocation.setKey(key);
			cityLocation.parseAddress(address);
		}
		
		return cityLocation;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
	
	public String toAddressString() {
		// Null parts become empty strings, so the result always has two separators; for example,
		// province "A", city null and district "C" give "A, , C".
		return new StringBuffer(province == null ? "" : province)
		.append(", ")
		.append(city == null ? "" : city)
		.append(", ")
		.append(district == null ? "" : district)
		.toString();
	}
	
	public void parseAddress(String address) {
		
		if (address != null) {
			String[] items = address.split(", ");
			// Fewer than three parts leaves all fields unchanged, and parts past the third are
			// ignored. Because split drops trailing empty strings, "A, B, " yields two items and
			// sets nothing.
			if (items.length >= 3) {
				setProvince(items[0]);
				setCity(items[1]);
				setDistrict(items[2]);
			}
		}
	}
	

	public CharSequence getCityDisplayName() {
		// A missing city shows as a single space; the district is appended only when it is
		// non-null.
		StringBuffer nameBuffer = new StringBuffer(city == null ? " " : city);
		if (district != null) {
			nameBuffer.append(", ").append(district);
		}
		return nameBuffer.toString();
	}
	
	@Override
    public boolean equals(Object o) {
        boolean result = false;
        // Equal only when both keys are non-null and equal, so two instances without keys are
        // never equal, not even to themselves.
        if (o instanceof CityLocation) {
        	CityLocation cityLocation = (CityLocation) o;
            if (cityLocation != null && key != null && cityLocation.getKey() != null) {
                result = key.equals(cityLocation.getKey());
            }
        }
        return result;
    }
}
