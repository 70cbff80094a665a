/*
 * A single package-wide static flag, false until code sets it.
 */
package app.diagram;

final class RuntimeSwitch {
    static boolean enabled;
}
