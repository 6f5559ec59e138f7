package ad1222ac9b71e4ef992eae2a6d88078bb;

/**
 * Small checks that the effect commands share.
 */
public class UtilMethods {

    /**
     * Null-safe equality, so a missing config value compares as unequal instead of throwing.
     */
    public static boolean checkEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * True exactly when Double.valueOf accepts the text, as in "3" or "2.6".
     */
    public static boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
