/*
 * Lets child material fragments report tab selection and read or set their tab title, each call
 * naming the fragment and its child type.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online;

public interface ChooseMaterialOnlineCallback {

    void onTabSelected(ChooseMaterialOnlineChildFragment fragment, ChooseMaterialOnlineChildType type, int pos);

    String getTabTitle(ChooseMaterialOnlineChildFragment fragment, ChooseMaterialOnlineChildType type);

    void setTabTitle(ChooseMaterialOnlineChildFragment fragment, ChooseMaterialOnlineChildType type, String title);

}
