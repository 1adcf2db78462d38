/*
 * A serializable bank-card record with public fields. The argument constructor fills Card, UserID,
 * CardRealName and BankName and leaves BankCard, BankCardID and Remark null; the empty constructor
 * leaves every field null.
 */
package com.bm.personaltailor.bean;

import java.io.Serializable;

/**
 * 绑定银行卡的Bean
 * BankCard 银行卡号
 * CardRealName：持卡人真实姓名
 * BankName   银行卡名称
 */
public class CardBean implements Serializable {
	public String BankCard;
	public String UserID;
	public String CardRealName;
	public String BankName;
	public String Card;
	public String BankCardID;
	public String Remark;

	/**
	 * Stores the card number into Card, not BankCard.
	 */
	public CardBean(String card, String userID, String cardRealName, String bankName) {
		this.Card = card;
		this.UserID = userID;
		this.CardRealName = cardRealName;
		this.BankName=bankName;
	}

	public CardBean() {
	}

}
