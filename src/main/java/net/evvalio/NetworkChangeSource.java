/*
 * Accepts listeners that a network-change source will notify.
 */
package net.evvalio;

public interface NetworkChangeSource {
    void addListener(NetworkChangeListener networkChangeListener);
}
