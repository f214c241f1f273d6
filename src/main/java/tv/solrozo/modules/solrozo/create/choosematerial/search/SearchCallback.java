/*
 * Receives the typed keyword of each search through onSearch.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search;

/**
 * @desc：搜索的回调。
 */
public interface SearchCallback {

    void onSearch(String keyword);
}
