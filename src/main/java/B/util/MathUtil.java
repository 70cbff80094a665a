/*
 * A static, non-instantiable helper for comparing doubles by value.
 */
package B.util;

public final class MathUtil {
    private MathUtil() {
    }

    /** Like Double.compare, but equal values (0.0 and -0.0 too) give 0. */
    public static int compare(double a, double b) {
        return a < b ? -1 : (a > b ? 1 : (a == b ? 0 : Double.compare(a, b)));
    }
}
