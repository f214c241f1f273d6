package ads;

import java.util.List;
import java.util.Vector;

/**
 * Lazily created process-wide singleton holding an entries list.
 */
public class SharedRegistry {

    public List entries;
    public static volatile SharedRegistry instance;

    public SharedRegistry() {
        super();
        // Vector makes each single list call synchronized; compound sequences still need outside
        // locking.
        entries = new Vector();
    }

    public static SharedRegistry getInstance() {
        // Double-checked locking relies on the volatile field, so no thread sees a partly built
        // instance.
        if (instance == null) {
            synchronized (SharedRegistry.class) {
                if (instance == null) {
                    instance = new SharedRegistry();
                }
            }
        }
        return instance;
    }
}
