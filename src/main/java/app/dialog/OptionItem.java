/*
 * Holds a label, an order value and a selected flag for a list option, the same shape as
 * LanguageItem without a code.
 */
package app.dialog;

public class OptionItem {

	public int order;
	public String label;
	public boolean selected;

	public int getOrder() {
		return order;
	}

	public String getLabel() {
		return label;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * The parameter Order is assigned to order, and selected starts false.
	 */
	public OptionItem(String label, int Order) {
		this.order = Order;
		this.label = label;  
	}
	
	public OptionItem() {}

}
