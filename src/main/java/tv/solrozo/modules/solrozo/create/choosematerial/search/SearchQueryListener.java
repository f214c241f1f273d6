/*
 * Single-method callback that receives the submitted search query string.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search;

public interface SearchQueryListener {

    void onQuerySubmitted(String query);

}
