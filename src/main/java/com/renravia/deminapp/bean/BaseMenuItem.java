/*
 * Plain holder for a menu row: a title and icon resource, with optional introduce text and an
 * optional right-side title and content pair. Each constructor sets a different subset of fields,
 * and any field it does not set stays null.
 */
package com.renravia.deminapp.bean;

public class BaseMenuItem {
	
	public int iconRes;
	public String title;
	public String rightTitle;
	public String rightContent;
	public String introduce;
	
	public BaseMenuItem(String title, int iconRes) {
		this.title = title;
		this.iconRes = iconRes;
	}
	
	public BaseMenuItem(String title, String introduce, int iconRes) {
		this.title = title;
		this.introduce = introduce;
		this.iconRes = iconRes;
	}
	
	public BaseMenuItem(String title, int iconRes, String rightTitle, String rightContent) {
		this.title = title;
		this.iconRes = iconRes;
		this.rightTitle = rightTitle;
		this.rightContent = rightContent;
	}
	
	public BaseMenuItem(String title, String introduce, int iconRes, String rightTitle, String rightContent) {
		this.title = title;
		this.introduce = introduce;
		this.iconRes = iconRes;
		this.rightTitle = rightTitle;
		this.rightContent = rightContent;
	}

	/**
	 * Prints only the title, introduce and iconRes fields; the right-side fields are left out.
	 */
	@Override
	public String toString() {
		return "BaseMenuItem [title=" + title + ", introduce=" + introduce
				+ ", iconRes=" + iconRes + "]";
	}
	
}
