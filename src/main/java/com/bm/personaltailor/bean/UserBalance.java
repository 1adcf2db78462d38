/*
 * Request body pairing a user id with an amount held as text, such as 100 in the sample.
 */
package com.bm.personaltailor.bean;

public class UserBalance {

    /**
     * ApplyAmount : 100
     */

    public String UserId;
    public String ApplyAmount;

    public UserBalance(String userId, String applyAmount) {
        UserId = userId;
        ApplyAmount = applyAmount;
    }
}
