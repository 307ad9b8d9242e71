/*
 * Holds final references to a settings screen's views: a back icon, a logo, eight numbered icons,
 * rate, explore and share icons with their row layouts, and one text view. SettingsProBinding
 * supplies every argument from its mapped slots, and this class only assigns them. vipLayout,
 * rlToolbar and toolbarTitle are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsProBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView exploreIcon;
    @NonNull
    public final ImageView logoProIcon;
    @NonNull
    public final ImageView rateIcon;
    @NonNull
    public final ImageView settingProIcon1;
    @NonNull
    public final ImageView settingProIcon2;
    @NonNull
    public final ImageView settingProIcon3;
    @NonNull
    public final ImageView settingProIcon4;
    @NonNull
    public final ImageView settingProIcon5;
    @NonNull
    public final ImageView settingProIcon6;
    @NonNull
    public final ImageView settingProIcon7;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final LinearLayout exploreLayout;
    @NonNull
    public final LinearLayout rateLayout;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final ImageView settingProIcon8;
    @NonNull
    public final TextView becomeVipText;

    public SettingsProBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIcon, ImageView exploreIcon, ImageView logoProIcon, ImageView rateIcon,
        ImageView settingProIcon1, ImageView settingProIcon2, ImageView settingProIcon3,
        ImageView settingProIcon4, ImageView settingProIcon5, ImageView settingProIcon6,
        ImageView settingProIcon7, ImageView settingProIcon8, ImageView shareIcon,
        LinearLayout exploreLayout, LinearLayout rateLayout, LinearLayout shareLayout,
        LinearLayout vipLayout, RelativeLayout rlToolbar, TextView becomeVipText,
        TextView toolbarTitle) {
      // All twenty view arguments are positional and thirteen of them are ImageView, so inserting
      // or dropping one shifts every later icon into the wrong field without a compile error.
      super(_bindingComponent, _root, _localFieldCount);
      this.backIcon = backIcon;
      this.exploreIcon = exploreIcon;
      this.logoProIcon = logoProIcon;
      this.rateIcon = rateIcon;
      this.settingProIcon1 = settingProIcon1;
      this.settingProIcon2 = settingProIcon2;
      this.settingProIcon3 = settingProIcon3;
      this.settingProIcon4 = settingProIcon4;
      this.settingProIcon5 = settingProIcon5;
      this.settingProIcon6 = settingProIcon6;
      this.settingProIcon7 = settingProIcon7;
      // settingProIcon8 is the twelfth view argument, between settingProIcon7 and shareIcon.
      this.settingProIcon8 = settingProIcon8;
      this.shareIcon = shareIcon;
      // The stored LinearLayouts are the first three arguments of that type; the fourth,
      // vipLayout, is dropped.
      this.exploreLayout = exploreLayout;
      this.rateLayout = rateLayout;
      this.shareLayout = shareLayout;
      // becomeVipText is the first TextView argument; the second, toolbarTitle, is not stored.
      this.becomeVipText = becomeVipText;
    }
}
