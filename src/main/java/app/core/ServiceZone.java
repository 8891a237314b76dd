/*
 * The service zone of the vendor's clients (logger, in-app purchase): ZONE_B is ALPHA, ZONE_C is
 * BETA and ZONE_D is REAL, the zone a setting falls back to (DEFAULT). from reads a zone name as
 * Gamebase writes it ("REAL", "ALPHA", "BETA"); a name it doesn't know gives the caller's default.
 */
package app.core;

public enum ServiceZone {
    ZONE_B("ALPHA"),
    ZONE_C("BETA"),
    ZONE_D("REAL");

    public static final ServiceZone ALPHA = ZONE_B;
    public static final ServiceZone BETA = ZONE_C;
    public static final ServiceZone REAL = ZONE_D;
    public static final ServiceZone DEFAULT = ZONE_D;

    private final String zoneName;

    ServiceZone(final String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public static ServiceZone from(final String name, final ServiceZone defaultZone) {
        for (ServiceZone zone : values()) {
            if (zone.zoneName.equals(name)) {
                return zone;
            }
        }
        return defaultZone;
    }
}
