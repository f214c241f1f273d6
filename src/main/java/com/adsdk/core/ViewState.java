/*
 * Mutable holder of package-private fields for dimensions, sizes, a type, a label, a flag, an
 * active state and two time values. All of its accessors are private, so other code in the package
 * reads and writes the fields directly. Only getTotalTime derives a value instead of returning a
 * field.
 */
package com.adsdk.core;

public final class ViewState {
    boolean flagged;
    String type;
    int[] dims;
    boolean active;
    long baseTime;
    int[] sizes;
    String label;
    long offset;

    private void setFlagged(boolean flag) {
        this.flagged = flag;
    }

    private void setDims(int[] dims) {
        this.dims = dims;
    }

    private long getTotalTime() {
        // The result is offset plus whatever WebClickUtils.randomLong returns for baseTime, so it
        // is computed fresh on every call rather than stored.
        return this.offset + WebClickUtils.randomLong(this.baseTime);
    }

    private int[] getSizes() {
        return this.sizes;
    }

    private void setType(String type) {
        this.type = type;
    }

    private void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    private long getBaseTime() {
        return this.baseTime;
    }

    private int[] getDims() {
        return this.dims;
    }

    private boolean isFlagged() {
        return this.flagged;
    }

    private String getType() {
        return this.type;
    }

    private String getLabel() {
        return this.label;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setOffset(long offset) {
        this.offset = offset;
    }

    private void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    private boolean isActive() {
        return this.active;
    }

    private void setActive(boolean active) {
        this.active = active;
    }
}
