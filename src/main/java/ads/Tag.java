/*
 * Empty interface with no methods.
 */
package ads;

public interface Tag {

}
