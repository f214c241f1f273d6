/*
 * Marker interface whose nested NullLocation offers one shared EMPTY instance.
 */
package app.location;

/**
 * Holder for location data.
 */
public interface LocationHolder {

    final class NullLocation implements LocationHolder {
        public static final NullLocation EMPTY = new NullLocation();
    }
}
