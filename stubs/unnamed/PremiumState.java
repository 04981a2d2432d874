// Stand-in for the billing service: the user is unpaid; only a test's own call sets premium.
package unnamed;

public final class PremiumState {
    private static boolean premium;

    public static boolean isPremium() {
        return premium;
    }

    public static void setPremium(boolean value) {
        premium = value;
    }
}
