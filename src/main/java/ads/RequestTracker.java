/*
 * Holds request-tracking state as a set of active targets, a list of pending requests and a paused
 * flag.
 */
package ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {
    /**
     * Backed by a WeakHashMap, so a target drops out once nothing else strongly references it,
     * while pendingRequests holds strong references.
     */
    public final Set activeTargets = Collections.newSetFromMap(new WeakHashMap<>());
    public final List pendingRequests = new ArrayList<>();
    public boolean paused;
}
