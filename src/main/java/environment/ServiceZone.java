/*
 * The zone of the vendor's services an app runs against. DEFAULT is REAL.
 */
package environment;

public enum ServiceZone {
    ALPHA,
    BETA,
    REAL;

    public static final ServiceZone DEFAULT = REAL;
}
