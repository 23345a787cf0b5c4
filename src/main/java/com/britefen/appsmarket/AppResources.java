/*
 * Holds int identifiers for the app's bundled resources, sorted by kind into thirteen nested
 * classes: arrays, colors, dimensions, drawables, fonts, view ids, layouts, menus, mipmaps,
 * plurals, strings, styles and XML files. No method runs here and no field reads another. Callers
 * reach a value by its qualified path, such as AppResources.layout.activity_main, and pass the int
 * to whatever looks the resource up. Every field is public, static and not final, so each holds
 * one shared copy, is not a constant expression, and an assignment anywhere would change the value
 * every later reader sees.
 */
package com.britefen.appsmarket;

/**
 * The class is final and only nests groups, so a name such as string or id is reached through
 * AppResources. The same field name can then appear in two groups with different values, as
 * ic_launcher_background does in color and drawable.
 */
public final class AppResources {
    /**
     * The private constructor blocks instances: everything here is static, so an object would
     * carry no state.
     */
    private AppResources() {}

    /**
     * Array identifiers. Each one is declared beside a partner with the same prefix, one ending in
     * _entries and one in _values.
     */
    public static final class array {
        /**
         * The two numbers of a pair sit next to each other, 2130903040 and 2130903041 here. Pass
         * each id by its own name rather than adding one to the entries id, because nothing in
         * this class makes the numbers stay adjacent.
         */
        public static int app_lang_entries = 2130903040;

        public static int app_lang_values = 2130903041;

        /**
         * The play_country pair, 2130903048 and 2130903049, follows app_lang_values 2130903041
         * with a gap of seven. Numbers are not contiguous across fields, so code must not step
         * from one id to the next by arithmetic.
         */
        public static int play_country_entries = 2130903048;

        public static int play_country_values = 2130903049;

        public static int play_lang_entries = 2130903050;

        public static int play_lang_values = 2130903051;

        /**
         * The reply pair is 2130903052 and 2130903053. Swapping the two names at a call site still
         * yields a valid id, so such a mix-up only shows when the wrong list is read.
         */
        public static int reply_entries = 2130903052;

        public static int reply_values = 2130903053;

        /**
         * The theme pair, 2130903054 and 2130903055, ends the array group.
         */
        public static int theme_entries = 2130903054;

        public static int theme_values = 2130903055;

        /**
         * Every nested group ends with a private no-argument constructor like this one, so none of
         * the thirteen groups can be instantiated either.
         */
        private array() {}
    }

    /**
     * Color identifiers. ic_launcher_background here is 2131099823, while the drawable of the same
     * name is 2131231098. Passing one where the other kind is expected gives a different item, so
     * the group in the path matters.
     */
    public static final class color {
        public static int ic_launcher_background = 2131099823;

        /**
         * The four main* colors and statusBarColor are separate ids, 2131100259 to 2131100262 and
         * then 2131100530. One cannot be derived from another.
         */
        public static int mainBackgroundColor = 2131100259;

        public static int mainColor = 2131100260;

        public static int mainError = 2131100261;

        public static int mainTextColor = 2131100262;

        public static int shimmer_color = 2131100529;

        public static int statusBarColor = 2131100530;

        public static int toolbarTextColor = 2131100537;

        private color() {}
    }

    /**
     * Dimension identifiers for spacing. Their numeric order follows the listing, not any sense of
     * size: spacing_medium is 2131166262, spacing_middle 2131166263 and spacing_mlarge 2131166264.
     * Comparing these ints says nothing about which spacing is larger.
     */
    public static final class dimen {
        public static int spacing_large = 2131166261;

        public static int spacing_medium = 2131166262;

        public static int spacing_middle = 2131166263;

        public static int spacing_mlarge = 2131166264;

        public static int spacing_mxlarge = 2131166265;

        public static int spacing_small = 2131166266;

        public static int spacing_xlarge = 2131166267;

        public static int spacing_xsmall = 2131166268;

        public static int spacing_xxlarge = 2131166269;

        private dimen() {}
    }

    /**
     * Drawable identifiers for icons, backgrounds and shapes. circle_background 2131230920 and
     * circle_bg 2131230921 are distinct ids with similar names, so check which one a view expects
     * before changing it.
     */
    public static final class drawable {
        public static int apps_rounded = 2131230900;

        public static int bg_chip = 2131230903;

        public static int bg_icon_placeholder = 2131230904;

        public static int bg_sponsored_badge = 2131230905;

        public static int circle_background = 2131230920;

        public static int circle_bg = 2131230921;

        public static int ic_about = 2131231069;

        public static int ic_ads = 2131231070;

        public static int ic_arrow_forward = 2131231073;

        public static int ic_back = 2131231074;

        public static int ic_categories = 2131231081;

        public static int ic_close = 2131231084;

        public static int ic_content_rating = 2131231085;

        /**
         * ic_drop_down and ic_drop_up are separate ids, 2131231086 and 2131231087. Code that
         * toggles an icon must name both rather than add or subtract one.
         */
        public static int ic_drop_down = 2131231086;

        public static int ic_drop_up = 2131231087;

        public static int ic_email = 2131231088;

        public static int ic_facebook = 2131231089;

        public static int ic_filter = 2131231090;

        public static int ic_flag = 2131231091;

        public static int ic_google = 2131231092;

        public static int ic_help = 2131231093;

        public static int ic_home = 2131231094;

        public static int ic_install = 2131231095;

        public static int ic_language = 2131231097;

        /**
         * Both ic_launcher_background and ic_launcher_foreground also appear in other groups: the
         * first in color, the second in mipmap as 2131755009. Each group keeps its own number.
         */
        public static int ic_launcher_background = 2131231098;

        public static int ic_launcher_foreground = 2131231099;

        public static int ic_login = 2131231100;

        public static int ic_logout = 2131231101;

        public static int ic_menu = 2131231105;

        public static int ic_no_internet = 2131231111;

        public static int ic_paid = 2131231113;

        public static int ic_privacy = 2131231116;

        public static int ic_profile = 2131231117;

        public static int ic_rate_app = 2131231118;

        public static int ic_register = 2131231119;

        public static int ic_restart = 2131231120;

        public static int ic_search = 2131231121;

        public static int ic_settings = 2131231123;

        public static int ic_share = 2131231124;

        public static int ic_star = 2131231125;

        public static int ic_terms = 2131231126;

        public static int ic_theme = 2131231127;

        public static int ic_thumb_up = 2131231128;

        public static int input_rounded = 2131231130;

        public static int loading_bg = 2131231131;

        public static int nav_header_background = 2131231297;

        private drawable() {}
    }

    /**
     * Font identifiers. There are only two, courier_prime and ubuntu, with numbers 2131296256 and
     * 2131296267.
     */
    public static final class font {
        public static int courier_prime = 2131296256;

        public static int ubuntu = 2131296267;

        private font() {}
    }

    /**
     * View identifiers, the largest group here. Several names are shared with other groups, such
     * as dialog_content, form_close, toolbar_back, app_title and the menu_* names, and each
     * carries a different number in each group.
     */
    public static final class id {
        /**
         * app_1star to app_5star are 2131361893 to 2131361897, consecutive only by chance of
         * listing. app_install 2131361903 is followed by app_price 2131361906, which shows that
         * gaps occur, so address each star by name.
         */
        public static int app_1star = 2131361893;

        public static int app_2star = 2131361894;

        public static int app_3star = 2131361895;

        public static int app_4star = 2131361896;

        public static int app_5star = 2131361897;

        /**
         * app_container and apps_linearlayout differ by one letter in their prefix but are
         * unrelated numbers, 2131361898 and 2131361928.
         */
        public static int app_container = 2131361898;

        public static int app_contentRating = 2131361899;

        public static int app_desc = 2131361900;

        public static int app_developer = 2131361901;

        public static int app_icon = 2131361902;

        public static int app_install = 2131361903;

        public static int app_price = 2131361906;

        public static int app_rating = 2131361907;

        public static int app_rating_star = 2131361908;

        public static int app_score = 2131361909;

        public static int app_title = 2131361910;

        public static int apps_linearlayout = 2131361928;

        public static int bannerAdContainer = 2131361938;

        /**
         * The btn* ids in camel case and the btn_* ids with underscores are separate sets.
         * btnClose 2131361965 and btn_banner 2131361971 do not pair up by name pattern.
         */
        public static int btnClose = 2131361965;

        public static int btnFacebook = 2131361966;

        public static int btnGoogle = 2131361967;

        public static int btnLogin = 2131361968;

        public static int btnLogout = 2131361969;

        public static int btnRegister = 2131361970;

        public static int btn_banner = 2131361971;

        public static int btn_inter = 2131361972;

        public static int btn_later = 2131361973;

        public static int btn_native = 2131361974;

        public static int btn_update_now = 2131361975;

        public static int categoryName = 2131361984;

        public static int comment_recycler = 2131362014;

        public static int comments_scroll_view = 2131362015;

        public static int dev_toolbar = 2131362048;

        public static int dialogPager = 2131362049;

        /**
         * dialog_button, dialog_content and dialog_title are view ids. The layout group also has a
         * dialog_content, numbered 2131558476 rather than 2131362051, so a view lookup needs this
         * one.
         */
        public static int dialog_button = 2131362050;

        public static int dialog_content = 2131362051;

        public static int dialog_title = 2131362052;

        public static int etEmail = 2131362105;

        public static int etPass = 2131362106;

        public static int facebook_sign_in = 2131362160;

        /**
         * Each faq_* view id has a partner ending in Msg, for example faq_app_language 2131362162
         * and faq_app_languageMsg 2131362163. The matching string ids instead end in _content, so
         * the two groups cannot be mapped by adding the same suffix.
         */
        public static int faq_app_language = 2131362162;

        public static int faq_app_languageMsg = 2131362163;

        public static int faq_background_theme = 2131362164;

        public static int faq_background_themeMsg = 2131362165;

        public static int faq_contact_team = 2131362166;

        public static int faq_contact_teamMsg = 2131362167;

        public static int faq_container = 2131362168;

        public static int faq_error_noData = 2131362169;

        public static int faq_error_noDataMsg = 2131362170;

        public static int faq_error_noInternet = 2131362171;

        public static int faq_error_noInternetMsg = 2131362172;

        public static int faq_inappropriate_advertisement = 2131362173;

        public static int faq_inappropriate_advertisementMsg = 2131362174;

        public static int faq_play_country = 2131362175;

        public static int faq_play_countryMsg = 2131362176;

        public static int faq_play_language = 2131362177;

        public static int faq_play_languageMsg = 2131362178;

        public static int faq_remove_ads = 2131362179;

        public static int faq_remove_adsMsg = 2131362180;

        /**
         * form_close exists both here (2131362204) and in string (2131951879). Use the id one to
         * find the view and the string one for its text.
         */
        public static int form_close = 2131362204;

        public static int fullScreenImage = 2131362207;

        /**
         * goToReview 2131362212 and goToReviews 2131362213 differ only by a trailing s. A typo
         * between them still compiles and gives a valid but wrong view.
         */
        public static int goToReview = 2131362212;

        public static int goToReviews = 2131362213;

        public static int go_back = 2131362214;

        public static int go_filter = 2131362215;

        public static int go_menu = 2131362216;

        public static int go_search = 2131362217;

        public static int go_to_store = 2131362218;

        public static int itemRoot = 2131362263;

        public static int ivIcon = 2131362280;

        /**
         * main, main_container, main_drawer, main_menu and main_toolbar are five distinct ids,
         * 2131362302 to 2131362306. menu_main, further down, is another one again.
         */
        public static int main = 2131362302;

        public static int main_container = 2131362303;

        public static int main_drawer = 2131362304;

        public static int main_menu = 2131362305;

        public static int main_toolbar = 2131362306;

        /**
         * The menu_* view ids share names with string ids such as menu_home, 2131362338 here
         * against 2131951951 there. menu_account, menu_main and menu_optional have no string of
         * the same name.
         */
        public static int menu_account = 2131362336;

        public static int menu_categories = 2131362337;

        public static int menu_home = 2131362338;

        public static int menu_login = 2131362340;

        public static int menu_logout = 2131362341;

        public static int menu_main = 2131362342;

        public static int menu_optional = 2131362343;

        public static int menu_profile = 2131362344;

        public static int menu_rate_app = 2131362345;

        public static int menu_search = 2131362346;

        public static int menu_settings = 2131362347;

        public static int menu_share_app = 2131362348;

        /**
         * The native_* ids, from native_advertiser to native_title, are not consecutive:
         * native_body is 2131362391 and native_cta 2131362394.
         */
        public static int native_advertiser = 2131362389;

        public static int native_body = 2131362391;

        public static int native_cta = 2131362394;

        public static int native_icon = 2131362395;

        public static int native_media = 2131362396;

        public static int native_root = 2131362398;

        public static int native_title = 2131362399;

        public static int nested_scroll_view = 2131362408;

        /**
         * noData 2131362413 and no_data 2131362417 are two different view ids, and so are
         * noInternetBar and no_internet. Pick the one whose view the layout actually holds.
         */
        public static int noData = 2131362413;

        public static int noInternetBar = 2131362414;

        public static int no_data = 2131362417;

        public static int no_internet = 2131362418;

        public static int progress = 2131362470;

        public static int progressBar = 2131362471;

        public static int rateMessage = 2131362478;

        public static int ratingBar = 2131362480;

        public static int recyclerApps = 2131362485;

        public static int recyclerCategories = 2131362486;

        public static int recyclerReviews = 2131362487;

        public static int reviewDate = 2131362492;

        public static int reviewRating = 2131362493;

        public static int reviewScore = 2131362494;

        public static int reviewText = 2131362495;

        public static int reviewThumbs = 2131362496;

        public static int root = 2131362505;

        /**
         * The row_, status_ and title_ ids each come in banner, inter and native forms.
         * title_similar, 2131362649, belongs to none of those three sets.
         */
        public static int row_banner = 2131362508;

        public static int row_inter = 2131362510;

        public static int row_native = 2131362511;

        public static int rvScreenshots = 2131362513;

        public static int rvSimilarApps = 2131362514;

        public static int screenshotImage = 2131362520;

        public static int search_keyword = 2131362532;

        public static int see_less = 2131362537;

        public static int see_more = 2131362538;

        public static int settings_container = 2131362544;

        public static int similarIcon = 2131362553;

        public static int similarTitle = 2131362554;

        public static int similar_app = 2131362555;

        public static int similar_scroll_view = 2131362556;

        public static int splashRoot = 2131362571;

        public static int sponsoredBadge = 2131362575;

        public static int status_banner = 2131362593;

        public static int status_inter = 2131362595;

        public static int status_native = 2131362596;

        public static int title_banner = 2131362646;

        public static int title_inter = 2131362647;

        public static int title_native = 2131362648;

        public static int title_similar = 2131362649;

        /**
         * toolbar_back and toolbar_search share their names with layouts. These ids are 2131362652
         * and 2131362654; the layouts are 2131558635 and 2131558637.
         */
        public static int toolbar_back = 2131362652;

        public static int toolbar_search = 2131362654;

        public static int toolbar_title = 2131362656;

        public static int try_again = 2131362673;

        public static int tvDeveloper = 2131362674;

        public static int tvPrice = 2131362675;

        public static int tvScore = 2131362676;

        public static int tvTitle = 2131362677;

        /**
         * tv_message and tv_title use underscores, while tvTitle uses camel case. tvTitle
         * 2131362677 and tv_title 2131362680 are different ids.
         */
        public static int tv_all_off = 2131362678;

        public static int tv_message = 2131362679;

        public static int tv_title = 2131362680;

        public static int update_root = 2131362686;

        /**
         * The user* ids, userAvatar to userUid, are 2131362688 to 2131362696 with no gaps in this
         * listing. Still refer to each by name.
         */
        public static int userAvatar = 2131362688;

        public static int userCreated = 2131362689;

        public static int userEmail = 2131362690;

        public static int userEmailVerified = 2131362691;

        public static int userImage = 2131362692;

        public static int userLastLogin = 2131362693;

        public static int userName = 2131362694;

        public static int userProviders = 2131362695;

        public static int userUid = 2131362696;

        private id() {}
    }

    /**
     * Layout identifiers for activities, dialogs, list items, toolbars and the two ad views. Each
     * is passed whole to whatever inflates it; none is built from a name at runtime in this class.
     */
    public static final class layout {
        public static int activity_app_details = 2131558428;

        public static int activity_auth = 2131558429;

        public static int activity_categories = 2131558430;

        public static int activity_category = 2131558431;

        public static int activity_developer_apps = 2131558433;

        public static int activity_faqactivity = 2131558434;

        public static int activity_main = 2131558435;

        public static int activity_profile = 2131558436;

        public static int activity_reviews = 2131558437;

        public static int activity_search = 2131558438;

        public static int activity_settings = 2131558439;

        public static int activity_splash = 2131558440;

        public static int dialog_content = 2131558476;

        public static int dialog_rate_app = 2131558477;

        public static int dialog_remove_ads = 2131558478;

        public static int dialog_screenshots = 2131558479;

        public static int dialog_update = 2131558480;

        public static int item_app = 2131558496;

        public static int item_category = 2131558497;

        public static int item_fullscreen_image = 2131558498;

        public static int item_review = 2131558499;

        public static int item_screenshot = 2131558500;

        public static int item_similar_apps = 2131558501;

        public static int nav_header_main = 2131558598;

        public static int toolbar = 2131558634;

        public static int toolbar_back = 2131558635;

        public static int toolbar_main = 2131558636;

        public static int toolbar_search = 2131558637;

        /**
         * view_max_native_ad and view_max_native_ad_small are separate layouts, 2131558638 and
         * 2131558639. Switching between them means choosing the other field.
         */
        public static int view_max_native_ad = 2131558638;

        public static int view_max_native_ad_small = 2131558639;

        private layout() {}
    }

    /**
     * Menu identifiers. menu_guest and menu_logged_in are whole menus, distinct from the menu_*
     * item ids in the id group.
     */
    public static final class menu {
        public static int menu_guest = 2131689474;

        public static int menu_logged_in = 2131689475;

        private menu() {}
    }

    /**
     * Mipmap identifiers for the launcher icon in its default, foreground and round forms.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131755008;

        public static int ic_launcher_foreground = 2131755009;

        public static int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    /**
     * Plural identifiers for hours and minutes. A lookup with one of these also needs a count to
     * pick the right quantity form.
     */
    public static final class plurals {
        public static int hours = 2131820546;

        public static int minutes = 2131820547;

        private plurals() {}
    }

    /**
     * String identifiers. Each field holds only an int that names a string, not the text itself,
     * so reading a field never yields the words.
     */
    public static final class string {
        public static int about_content = 2131951643;

        public static int about_this_app = 2131951644;

        public static int app_developer = 2131951653;

        public static int app_lang = 2131951654;

        public static int app_name = 2131951655;

        /**
         * app_rate1 to app_rate5 are consecutive, 2131951656 to 2131951660, but app_title then
         * jumps to 2131951662. Index arithmetic from app_rate1 is not backed by this class.
         */
        public static int app_rate1 = 2131951656;

        public static int app_rate2 = 2131951657;

        public static int app_rate3 = 2131951658;

        public static int app_rate4 = 2131951659;

        public static int app_rate5 = 2131951660;

        public static int app_title = 2131951662;

        /**
         * applovin_sdk_key is an int identifier like the rest. The key text lives in the resource
         * it names, not here.
         */
        public static int applovin_sdk_key = 2131951675;

        public static int apps_content_rating = 2131951678;

        public static int apps_developer = 2131951679;

        public static int apps_install = 2131951680;

        public static int apps_price = 2131951681;

        public static int apps_rating = 2131951682;

        public static int apps_title = 2131951683;

        public static int apps_type = 2131951684;

        /**
         * The cache_* strings come in Title and Content pairs for about, faq, privacy and terms.
         * cache_removeAds is paired with cache_removeAdsContent instead of a Title entry.
         */
        public static int cache_aboutContent = 2131951691;

        public static int cache_aboutTitle = 2131951692;

        public static int cache_faqContent = 2131951693;

        public static int cache_faqTitle = 2131951694;

        public static int cache_privacyContent = 2131951695;

        public static int cache_privacyTitle = 2131951696;

        public static int cache_removeAds = 2131951697;

        public static int cache_removeAdsContent = 2131951698;

        public static int cache_termsContent = 2131951699;

        public static int cache_termsTitle = 2131951700;

        public static int categories = 2131951708;

        public static int check_data = 2131951712;

        public static int check_internet = 2131951713;

        public static int close = 2131951715;

        public static int col_grossing = 2131951717;

        public static int col_top_free = 2131951718;

        public static int col_top_paid = 2131951719;

        /**
         * These two ids and the other service-configuration names nearby, such as
         * default_web_client_id, google_app_id and project_id, are plain int ids with no behaviour
         * here.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951720;

        public static int com_google_firebase_crashlytics_version_control_info = 2131951721;

        public static int default_web_client_id = 2131951770;

        public static int error_auth_email_password = 2131951777;

        public static int error_auth_generic = 2131951778;

        public static int error_facebook_auth_failed = 2131951779;

        public static int error_fetching_data = 2131951780;

        public static int error_google_auth_failed = 2131951781;

        public static int error_no_internet = 2131951783;

        public static int facebook_app_id = 2131951840;

        public static int facebook_cancelled = 2131951841;

        public static int facebook_client_token = 2131951842;

        /**
         * Each faq_* string has a _content partner one number higher, for example faq_app_language
         * 2131951846 and faq_app_language_content 2131951847. faq_content, faq_title and the two
         * faq_item_* strings fall outside that pattern.
         */
        public static int faq_app_language = 2131951846;

        public static int faq_app_language_content = 2131951847;

        public static int faq_background_theme = 2131951848;

        public static int faq_background_theme_content = 2131951849;

        public static int faq_contact_team = 2131951850;

        public static int faq_contact_team_content = 2131951851;

        public static int faq_content = 2131951852;

        public static int faq_error_noData = 2131951853;

        public static int faq_error_noData_content = 2131951854;

        public static int faq_error_noInternet = 2131951855;

        public static int faq_error_noInternet_content = 2131951856;

        public static int faq_inappropriate_advertisement = 2131951857;

        public static int faq_inappropriate_advertisement_content = 2131951858;

        public static int faq_item_collapsed = 2131951859;

        public static int faq_item_expanded = 2131951860;

        public static int faq_play_country = 2131951861;

        public static int faq_play_country_content = 2131951862;

        public static int faq_play_language = 2131951863;

        public static int faq_play_language_content = 2131951864;

        public static int faq_remove_ads = 2131951865;

        public static int faq_remove_ads_content = 2131951866;

        public static int faq_title = 2131951867;

        public static int fb_login_protocol_scheme = 2131951868;

        public static int firebase_database_url = 2131951878;

        public static int form_close = 2131951879;

        public static int form_email = 2131951880;

        public static int form_error_generic = 2131951881;

        public static int form_error_title = 2131951882;

        public static int form_facebook = 2131951883;

        public static int form_google = 2131951884;

        public static int form_login = 2131951885;

        public static int form_password = 2131951886;

        public static int form_register = 2131951887;

        public static int form_social_login = 2131951888;

        public static int free = 2131951889;

        public static int gcm_defaultSenderId = 2131951890;

        public static int go_to_googlePlay = 2131951894;

        public static int google_api_key = 2131951895;

        public static int google_app_id = 2131951896;

        public static int google_cancelled = 2131951897;

        public static int google_crash_reporting_api_key = 2131951898;

        public static int google_storage_bucket = 2131951899;

        public static int menu_categories = 2131951950;

        public static int menu_home = 2131951951;

        public static int menu_login = 2131951952;

        public static int menu_logout = 2131951953;

        public static int menu_profile = 2131951954;

        public static int menu_rate_app = 2131951955;

        public static int menu_register = 2131951956;

        public static int menu_search = 2131951957;

        public static int menu_settings = 2131951958;

        public static int menu_share_app = 2131951959;

        public static int messages_header = 2131951960;

        public static int navigation_drawer_close = 2131952059;

        public static int navigation_drawer_open = 2131952060;

        /**
         * noInternet 2131952062 and no_internet 2131952065 are separate strings, as are no_data
         * 2131952064 and, in the faq set, faq_error_noData. Pick the intended text by its exact
         * name.
         */
        public static int noInternet = 2131952062;

        public static int no_categories_available = 2131952063;

        public static int no_data = 2131952064;

        public static int no_internet = 2131952065;

        public static int ok = 2131952069;

        public static int privacy_policy_content = 2131952079;

        public static int profile_created = 2131952080;

        public static int profile_email = 2131952081;

        public static int profile_email_verified = 2131952082;

        /**
         * profile_email_verified_no and profile_email_verified_yes are two separate ids. Code
         * showing the verified state must select one of them by name.
         */
        public static int profile_email_verified_no = 2131952083;

        public static int profile_email_verified_yes = 2131952084;

        public static int profile_last_login = 2131952085;

        public static int profile_last_login_on = 2131952086;

        public static int profile_name = 2131952087;

        public static int profile_picture = 2131952088;

        public static int profile_provider = 2131952089;

        public static int profile_registered_on = 2131952090;

        public static int profile_uid = 2131952091;

        public static int project_id = 2131952092;

        public static int rate_later = 2131952094;

        public static int rate_message = 2131952095;

        public static int rate_submit = 2131952096;

        public static int rate_thanks = 2131952097;

        public static int rate_title = 2131952098;

        public static int rating_reviews = 2131952099;

        public static int refresh = 2131952100;

        /**
         * The remove_ads_* strings cover the button states (load, loading, retry, watch), a
         * no-fill message, an active status and one title for each of banner, inter and native.
         * Their numbers run from 2131952101 to 2131952111.
         */
        public static int remove_ads_all_cleared = 2131952101;

        public static int remove_ads_all_cleared_placeholder = 2131952102;

        public static int remove_ads_btn_load = 2131952103;

        public static int remove_ads_btn_loading = 2131952104;

        public static int remove_ads_btn_retry = 2131952105;

        public static int remove_ads_btn_watch = 2131952106;

        public static int remove_ads_msg_no_fill = 2131952107;

        public static int remove_ads_status_active = 2131952108;

        public static int remove_ads_title_banner = 2131952109;

        public static int remove_ads_title_inter = 2131952110;

        public static int remove_ads_title_native = 2131952111;

        public static int reviews = 2131952112;

        public static int see_less = 2131952122;

        public static int see_more = 2131952123;

        public static int select_collection = 2131952124;

        public static int settings_app_language = 2131952125;

        public static int settings_help_support = 2131952126;

        public static int settings_play_country = 2131952127;

        public static int settings_play_language = 2131952128;

        public static int settings_theme = 2131952129;

        public static int settings_title = 2131952130;

        public static int share_via = 2131952131;

        public static int similar = 2131952134;

        public static int sort_by = 2131952136;

        public static int sponsored = 2131952137;

        public static int sync_header = 2131952141;

        public static int terms_of_service_content = 2131952144;

        public static int unknown_user = 2131952146;

        /**
         * The update_* strings come in forced and optional forms for both title and message, with
         * separate later and now button labels.
         */
        public static int update_btn_later = 2131952147;

        public static int update_btn_now = 2131952148;

        public static int update_message_forced = 2131952149;

        public static int update_message_optional = 2131952150;

        public static int update_title_forced = 2131952151;

        public static int update_title_optional = 2131952152;

        private string() {}
    }

    /**
     * Style identifiers. Names here keep their own casing, such as AppsTitle, faqHead and
     * Theme_AppsMarket, and must be used exactly as written.
     */
    public static final class style {
        public static int AppSettings = 2132017163;

        public static int AppsContent = 2132017164;

        public static int AppsContentHead = 2132017165;

        public static int AppsData = 2132017166;

        public static int AppsIcons = 2132017167;

        public static int AppsPrice = 2132017168;

        public static int AppsTitle = 2132017169;

        public static int CategoryChild = 2132017451;

        public static int CategoryParent = 2132017452;

        public static int ProfileLabel = 2132017595;

        public static int ProfileRow = 2132017596;

        public static int ProfileValue = 2132017597;

        public static int Theme_AppsMarket = 2132017825;

        public static int ToolBar = 2132018025;

        public static int faqContent = 2132018446;

        public static int faqHead = 2132018447;

        private style() {}
    }

    /**
     * XML resource identifiers for backup and data-extraction rules, locale and network
     * configuration, remote-config defaults and the preference screen.
     */
    public static final class xml {
        public static int backup_rules = 2132148225;

        public static int data_extraction_rules = 2132148226;

        public static int locales_config = 2132148229;

        public static int network_security_config = 2132148230;

        /**
         * remote_config_defaults, 2132148231, only names a file. Any default values live in that
         * file, not in this class.
         */
        public static int remote_config_defaults = 2132148231;

        public static int root_preferences = 2132148232;

        private xml() {}
    }
}
