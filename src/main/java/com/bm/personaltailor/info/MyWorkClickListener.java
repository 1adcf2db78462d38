package com.bm.personaltailor.info;

/**
 * One callback per refresh request, keyed by the voucher id string.
 */
public interface MyWorkClickListener {
	/**
	 * 点击刷新
	 * 
	 * @param voucher_id
	 *            抵用券id
	 */
	public void fresh(String voucher_id);
}
