/*
 * One balance entry holding amount, reason, time and available total, all Strings set by the
 * single constructor.
 */
package com.bm.personaltailor.bean;

public class OpenLookDetailsBean {
	public OpenLookDetailsBean(String amountIncurred, String reason,
			String time, String totalAvailableBalance) {
		super();
		this.amountIncurred = amountIncurred;
		this.reason = reason;
		this.time = time;
		this.totalAvailableBalance = totalAvailableBalance;
	}

	public String amountIncurred;// 发生金额
	public String reason;// 发生原因
	public String time;// 发生时间
	public String totalAvailableBalance;// 可结余总额
}
