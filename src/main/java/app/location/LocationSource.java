package app.location;

/**
 * Contract for obtaining location information.
 */
public interface LocationSource {

    /**
     * Returns the current location.
     */
    Location getLocation();
}
