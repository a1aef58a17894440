/*
 * Identifies a category by its id and name, and two keys are equal only when both match; hashCode
 * combines the same two fields.
 */
package com.nd.hilauncherdev.drawer.classify;

public class CategoryKey {
	private String name = "";
	private Integer categoryId = 0;
	
	public CategoryKey(Integer key, String n) {
		categoryId = key;
		name = n;
	}

	public Integer getCategoryId() {
		return categoryId;
	}
	
	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof CategoryKey))
			return false;
		
		CategoryKey key = (CategoryKey) o;
		boolean sameId = categoryId == null ? key.getCategoryId() == null
				: categoryId.equals(key.getCategoryId());
		return sameId && this.name.equals(key.getName());
	}

	@Override
	public int hashCode() {
		int h = categoryId == null ? 0 : categoryId.hashCode();
		// A null id or name adds 0, so the hash matches equals for any pair that is equal.
		return 31 * h + (name == null ? 0 : name.hashCode());
	}
}
