/*
 * Enum with no constants that serves as a holder for the int modes 1 and 2.
 */
package com.adsdk.core;

public enum ModeKind {
    ;

    public static final int MODE_TWO = 2;
    public static final int MODE_ONE = 1;
    private static final int[] MODES = new int[]{MODE_ONE, MODE_TWO};

    private ModeKind() {
    }

    private static int[] copyModes() {
        // Returns a clone, so callers cannot change the shared MODES array.
        return MODES.clone();
    }
}
