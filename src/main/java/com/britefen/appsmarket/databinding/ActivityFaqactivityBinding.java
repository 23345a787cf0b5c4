/*
 * Binds the FAQ screen's layout to typed fields: an ad container, a container layout, a toolbar
 * and eighteen TextViews. The TextViews come in pairs, each name with a matching Msg name. inflate
 * loads the layout resource and hands its root to bind, which can also be called directly on an
 * inflated view. bind looks up all twenty-one children in one fixed order, wraps the toolbar view
 * in its own binding, and builds the instance only after every lookup succeeds. The first missing
 * view stops binding with a NullPointerException that names its resource.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

public final class ActivityFaqactivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayout, so a root of another
   * type fails with ClassCastException, but only after all child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  /**
   * Each FAQ TextView is paired with a Msg field found by a separate id. The pairs are independent
   * fields, and bind checks each one on its own.
   */
  @NonNull
  public final TextView faqAppLanguage;

  @NonNull
  public final TextView faqAppLanguageMsg;

  @NonNull
  public final TextView faqBackgroundTheme;

  @NonNull
  public final TextView faqBackgroundThemeMsg;

  @NonNull
  public final TextView faqContactTeam;

  @NonNull
  public final TextView faqContactTeamMsg;

  /**
   * Found as a child like the TextViews. bind does not check whether the TextViews sit inside it,
   * only that each exists somewhere below the root.
   */
  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final TextView faqErrorNoData;

  @NonNull
  public final TextView faqErrorNoDataMsg;

  @NonNull
  public final TextView faqErrorNoInternet;

  @NonNull
  public final TextView faqErrorNoInternetMsg;

  @NonNull
  public final TextView faqInappropriateAdvertisement;

  @NonNull
  public final TextView faqInappropriateAdvertisementMsg;

  @NonNull
  public final TextView faqPlayCountry;

  @NonNull
  public final TextView faqPlayCountryMsg;

  @NonNull
  public final TextView faqPlayLanguage;

  @NonNull
  public final TextView faqPlayLanguageMsg;

  @NonNull
  public final TextView faqRemoveAds;

  @NonNull
  public final TextView faqRemoveAdsMsg;

  /**
   * Holds what ToolbarBinding.bind returns for the main_toolbar view rather than the raw view.
   */
  @NonNull
  public final ToolbarBinding mainToolbar;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityFaqactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerAdContainer, @NonNull TextView faqAppLanguage,
      @NonNull TextView faqAppLanguageMsg, @NonNull TextView faqBackgroundTheme,
      @NonNull TextView faqBackgroundThemeMsg, @NonNull TextView faqContactTeam,
      @NonNull TextView faqContactTeamMsg, @NonNull LinearLayout faqContainer,
      @NonNull TextView faqErrorNoData, @NonNull TextView faqErrorNoDataMsg,
      @NonNull TextView faqErrorNoInternet, @NonNull TextView faqErrorNoInternetMsg,
      @NonNull TextView faqInappropriateAdvertisement,
      @NonNull TextView faqInappropriateAdvertisementMsg, @NonNull TextView faqPlayCountry,
      @NonNull TextView faqPlayCountryMsg, @NonNull TextView faqPlayLanguage,
      @NonNull TextView faqPlayLanguageMsg, @NonNull TextView faqRemoveAds,
      @NonNull TextView faqRemoveAdsMsg, @NonNull ToolbarBinding mainToolbar) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.faqAppLanguage = faqAppLanguage;
    this.faqAppLanguageMsg = faqAppLanguageMsg;
    this.faqBackgroundTheme = faqBackgroundTheme;
    this.faqBackgroundThemeMsg = faqBackgroundThemeMsg;
    this.faqContactTeam = faqContactTeam;
    this.faqContactTeamMsg = faqContactTeamMsg;
    this.faqContainer = faqContainer;
    this.faqErrorNoData = faqErrorNoData;
    this.faqErrorNoDataMsg = faqErrorNoDataMsg;
    this.faqErrorNoInternet = faqErrorNoInternet;
    this.faqErrorNoInternetMsg = faqErrorNoInternetMsg;
    this.faqInappropriateAdvertisement = faqInappropriateAdvertisement;
    this.faqInappropriateAdvertisementMsg = faqInappropriateAdvertisementMsg;
    this.faqPlayCountry = faqPlayCountry;
    this.faqPlayCountryMsg = faqPlayCountryMsg;
    this.faqPlayLanguage = faqPlayLanguage;
    this.faqPlayLanguageMsg = faqPlayLanguageMsg;
    this.faqRemoveAds = faqRemoveAds;
    this.faqRemoveAdsMsg = faqRemoveAdsMsg;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater returns the layout's root rather than parent.
    // parent then only supplies layout params.
    View root = inflater.inflate(AppResources.layout.activity_faqactivity, parent, false);
    if (attachToParent) {
      // Attaching comes before bind, so if bind throws, the root is already a child of parent.
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup sets id first, so a break carries the failed id out of the block. With
    // twenty-one lookups in this order, the earliest missing one is reported. For example, if both
    // faq_remove_ads and faq_container are absent, faq_container is named.
    missingId: {
      id = AppResources.id.bannerAdContainer;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches.
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.faq_app_language;
      // The generic result is cast to TextView at assignment, so a view of another type under this
      // id fails with ClassCastException instead of breaking out.
      TextView faqAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (faqAppLanguage == null) {
        break missingId;
      }

      id = AppResources.id.faq_app_languageMsg;
      TextView faqAppLanguageMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqAppLanguageMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_background_theme;
      TextView faqBackgroundTheme = ViewBindings.findChildViewById(rootView, id);
      if (faqBackgroundTheme == null) {
        break missingId;
      }

      id = AppResources.id.faq_background_themeMsg;
      TextView faqBackgroundThemeMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqBackgroundThemeMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_contact_team;
      TextView faqContactTeam = ViewBindings.findChildViewById(rootView, id);
      if (faqContactTeam == null) {
        break missingId;
      }

      id = AppResources.id.faq_contact_teamMsg;
      TextView faqContactTeamMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqContactTeamMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_container;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = AppResources.id.faq_error_noData;
      TextView faqErrorNoData = ViewBindings.findChildViewById(rootView, id);
      if (faqErrorNoData == null) {
        break missingId;
      }

      id = AppResources.id.faq_error_noDataMsg;
      TextView faqErrorNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqErrorNoDataMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_error_noInternet;
      TextView faqErrorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (faqErrorNoInternet == null) {
        break missingId;
      }

      id = AppResources.id.faq_error_noInternetMsg;
      TextView faqErrorNoInternetMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqErrorNoInternetMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_inappropriate_advertisement;
      TextView faqInappropriateAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (faqInappropriateAdvertisement == null) {
        break missingId;
      }

      id = AppResources.id.faq_inappropriate_advertisementMsg;
      TextView faqInappropriateAdvertisementMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqInappropriateAdvertisementMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_play_country;
      TextView faqPlayCountry = ViewBindings.findChildViewById(rootView, id);
      if (faqPlayCountry == null) {
        break missingId;
      }

      id = AppResources.id.faq_play_countryMsg;
      TextView faqPlayCountryMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqPlayCountryMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_play_language;
      TextView faqPlayLanguage = ViewBindings.findChildViewById(rootView, id);
      if (faqPlayLanguage == null) {
        break missingId;
      }

      id = AppResources.id.faq_play_languageMsg;
      TextView faqPlayLanguageMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqPlayLanguageMsg == null) {
        break missingId;
      }

      id = AppResources.id.faq_remove_ads;
      TextView faqRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (faqRemoveAds == null) {
        break missingId;
      }

      id = AppResources.id.faq_remove_adsMsg;
      TextView faqRemoveAdsMsg = ViewBindings.findChildViewById(rootView, id);
      if (faqRemoveAdsMsg == null) {
        break missingId;
      }

      id = AppResources.id.main_toolbar;
      // The toolbar is checked last, so it is reported missing only when every TextView and the
      // container were found.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is confirmed present. Any exception thrown inside this
      // call propagates as is and is not turned into the missing-id message.
      ToolbarBinding binding_mainToolbar = ToolbarBinding.bind(mainToolbar);

      return new ActivityFaqactivityBinding((LinearLayout) rootView, bannerAdContainer,
          faqAppLanguage, faqAppLanguageMsg, faqBackgroundTheme, faqBackgroundThemeMsg,
          faqContactTeam, faqContactTeamMsg, faqContainer, faqErrorNoData, faqErrorNoDataMsg,
          faqErrorNoInternet, faqErrorNoInternetMsg, faqInappropriateAdvertisement,
          faqInappropriateAdvertisementMsg, faqPlayCountry, faqPlayCountryMsg, faqPlayLanguage,
          faqPlayLanguageMsg, faqRemoveAds, faqRemoveAdsMsg, binding_mainToolbar);
    }
    // getResourceName gives the full package:type/entry name, which is concatenated into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
