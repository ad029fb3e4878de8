package code.name.monkey.appthemehelper;

/** The theme helper module's colours, merged into the app's resources (values/start.xml). */
public final class R {
  public static final class color {
    public static final int md_white_1000 = com.elnotor.v4appprofree.R.color.md_white_1000;
    public static final int md_deep_purple_300 = com.elnotor.v4appprofree.R.color.md_deep_purple_300;
    public static final int md_deep_purple_400 = com.elnotor.v4appprofree.R.color.md_deep_purple_400;
    public static final int md_deep_purple_500 = com.elnotor.v4appprofree.R.color.md_deep_purple_500;
    public static final int md_deep_purple_600 = com.elnotor.v4appprofree.R.color.md_deep_purple_600;
    public static final int md_deep_purple_700 = com.elnotor.v4appprofree.R.color.md_deep_purple_700;
    public static final int md_deep_purple_800 = com.elnotor.v4appprofree.R.color.md_deep_purple_800;
  }
}
