package zenratix.ads;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 2131099681;
    public static final int colorPrimary = 2131099699;
    public static final int purple_200 = 2131100257;
    public static final int purple_500 = 2131100258;
    public static final int purple_700 = 2131100259;
    public static final int teal_200 = 2131100272;
    public static final int teal_700 = 2131100273;
    public static final int white = 2131100276;

    private color() {}
  }

  public static final class drawable {
    public static final int cancel_bt_gradient_bg = 2131230859;
    public static final int exit_app_bt_gradient_bg = 2131230888;
    public static final int exit_btn = 2131230889;
    public static final int ic_launcher_background = 2131231162;
    public static final int native_ads_out_line = 2131231244;
    public static final int no_interner_error_gif1 = 2131231247;

    private drawable() {}
  }


  public static final class id {


    public static final int ad_advertiser = 2131361865;
    public static final int ad_app_icon = 2131361866;
    public static final int ad_attribution = 2131361867;
    public static final int ad_body = 2131361868;
    public static final int ad_call_to_action = 2131361869;
    public static final int ad_container = 2131361870;
    public static final int ad_headline = 2131361871;
    public static final int ad_media = 2131361872;
    public static final int ad_price = 2131361873;
    public static final int ad_stars = 2131361874;
    public static final int ad_store = 2131361875;
    public static final int exit_app_bt = 2131362024;
    public static final int gifView = 2131362046;
    public static final int listview_background_shape = 2131362105;
    public static final int nativeLay = 2131362168;
    public static final int progressBar = 2131362216;
    public static final int retry_bt = 2131362230;
    public static final int txt1 = 2131362374;
    public static final int txt2 = 2131362375;
    public static final int txtAd = 2131362376;
    public static final int txt_no = 2131362377;
    public static final int txt_rate = 2131362378;
    public static final int txt_yes = 2131362379;

    private id() {}
  }

  public static final class layout {
    public static final int activity_connection = 2131558429;
    public static final int ad_unified = 2131558434;
    public static final int big_ad_unified = 2131558435;
    public static final int exit_screen = 2131558466;
    public static final int item_google_native_ad_outline = 2131558483;
    public static final int loading_dialog = 2131558484;
    public static final int small_ad_unified = 2131558546;

    private layout() {}
  }


  public static final class string {
     public static final int admob_app_id = 2131886107;
    public static final int app_name = 2131886109;
       public static final int app_open_admob = 2131886110;
    public static final int bnr_admob = 2131886112;
    public static final int int_admob = 2131886153;

    public static final int native_admob = 2131886251;
    public static final int privacy_policy = 2131886268;

    public static final int video_admob = 2131886281;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Ads = 2131952103;

    private style() {}
}
}
