/*
 * Stand-in for a payment service that is not rebuilt. The app names no payment SDK and no pay
 * operation, so nothing is charged here: every payment is answered "unpaid". Written from the
 * one call of MyPaymentMethodActivity. Only a test's own call to setPaidForTest may change the
 * answer; nothing in the app calls it.
 */
package standin.billing;

public final class BillingStandIn {

    private static boolean paid = false;

    private BillingStandIn() {
    }

    /**
     * Asks to pay the order. Returns whether it was paid: always false unless a test set it.
     */
    public static boolean pay(String orderNo, String amount, String method) {
        return paid;
    }

    /**
     * For tests only: sets the answer of later pay calls.
     */
    public static void setPaidForTest(boolean answer) {
        paid = answer;
    }
}
