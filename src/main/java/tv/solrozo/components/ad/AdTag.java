/*
 * Empty marker interface that declares no members of its own.
 */
package tv.solrozo.components.ad;

public interface AdTag {
}
