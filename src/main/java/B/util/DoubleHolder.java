/*
 * A mutable double value exposed through a getter and setter pair.
 */
package B.util;

public interface DoubleHolder {
    double getValue();

    void setValue(double value);
}
