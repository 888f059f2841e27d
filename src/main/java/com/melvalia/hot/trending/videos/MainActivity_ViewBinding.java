/*
 * Binds MainActivity's fields to views in its layout and later releases them. These fields cover
 * an app-install promotion card, the navigation drawer, the toolbar, the tabs, a search box, a
 * Google Mobile Ads banner and a Facebook native banner container. Construction must happen on the
 * UI thread after the content view is set. Any missing id or wrong view type stops binding with an
 * exception. unbind sets every field back to null once and rejects a second call.
 */
package com.melvalia.hot.trending.videos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.melvalia.R;
import com.melvalia.hot.trending.videos.support.RoundRectCornerImageView;
import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Uses the untyped lookup because appIntsallView is held as a plain View, so any view type
    // with this id is accepted.
    target.appIntsallView = Utils.findRequiredView(source, R.id.view_app_install, "field 'appIntsallView'");
    target.appInstallIcon = Utils.findRequiredViewAsType(source, R.id.installappicon, "field 'appInstallIcon'", RoundRectCornerImageView.class);
    target.app_name_header = Utils.findRequiredViewAsType(source, R.id.app_header_txt, "field 'app_name_header'", TextView.class);
    target.app_name_description = Utils.findRequiredViewAsType(source, R.id.despcription_txt, "field 'app_name_description'", TextView.class);
    target.installappbutton = Utils.findRequiredViewAsType(source, R.id.app_install_button, "field 'installappbutton'", Button.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spacerToBottom = Utils.findRequiredViewAsType(source, R.id.spacer_to_bottom, "field 'spacerToBottom'", LinearLayout.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Requires the layout's adView to be a Google Mobile Ads AdView, because the typed lookup
    // checks the view's class.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    // The container must be a Facebook Audience Network NativeAdLayout; another view type with
    // this id fails the typed lookup.
    target.native_banner_ad_container = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'native_banner_ad_container'", NativeAdLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind meets the null check
    // above and throws IllegalStateException.
    this.target = null;

    // The fields are cleared so that the activity no longer holds references to these views.
    target.appIntsallView = null;
    target.appInstallIcon = null;
    target.app_name_header = null;
    target.app_name_description = null;
    target.installappbutton = null;
    target.navigationView = null;
    target.drawer = null;
    target.toolbar = null;
    target.spacerToBottom = null;
    target.versionTxt = null;
    target.tabLayout = null;
    target.adView = null;
    target.searchview = null;
    target.native_banner_ad_container = null;
  }
}
