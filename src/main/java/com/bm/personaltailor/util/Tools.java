package com.bm.personaltailor.util;

/**
 * Input checks for the address and bank card forms.
 */
public class Tools {

    /**
     * Same rule as Util.isMobileNO: 11 digits starting with 13, 15, 17 or 18.
     */
    public static boolean validatePhone(String phone) {
        return Util.isMobileNO(phone);
    }

    /**
     * 13 to 19 digits passing the Luhn check: from the right, every second digit is doubled
     * (minus 9 when above 9) and the sum of all digits must end in 0.
     */
    public static boolean validateBankCard(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
