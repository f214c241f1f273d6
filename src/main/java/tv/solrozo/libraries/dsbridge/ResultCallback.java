/*
 * Callback interface that receives a single result value as an Object.
 */
package tv.solrozo.libraries.dsbridge;

public interface ResultCallback {

  void onResult(Object value);
}
