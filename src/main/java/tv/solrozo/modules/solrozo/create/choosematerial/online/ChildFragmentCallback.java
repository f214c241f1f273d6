/*
 * Lets a child fragment report a selected position, ask for an item title and report a title
 * change; every call names the fragment and its child type.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online;

public interface ChildFragmentCallback {

    void onItemSelected(ChooseMaterialOnlineChildFragment fragment, ChooseMaterialOnlineChildType type, int position);

    String getItemTitle(ChooseMaterialOnlineChildFragment fragment, ChooseMaterialOnlineChildType type);

    void onItemTitleChanged(ChooseMaterialOnlineChildFragment fragment, ChooseMaterialOnlineChildType type, String title);
}
