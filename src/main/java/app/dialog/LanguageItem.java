/*
 * Holds a language's display title, its code, an order value and a selected flag. The
 * three-argument constructor leaves selected false; the dialogs change only that flag after
 * construction.
 */
package app.dialog;

public class LanguageItem {

	public int order;
	public String title;
	public String code;
	public boolean selected;

	public int getOrder() {
		return order;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public LanguageItem(String title, int order, String code) {
		this.order = order;
		this.title = title;
		this.code = code;
	}
	
	/**
	 * Leaves title and code null, order 0 and selected false.
	 */
	public LanguageItem() {}

}
