/*
 * Declares one callback that supplies header names mapped to values.
 */
package ad.mobile;

import java.util.Map;

public interface HeaderProvider {

    Map<String, String> getHeaders();
}
