package app.resources;

/**
 * Attribute ids held as compile-time int constants. Java copies such constants into every class
 * that reads them, so a changed value only takes effect once those readers are recompiled. The
 * order of declarations here has no meaning, and the values are not sorted.
 */
public final class AttrIds {

    /** Value alpha */
    public static final int alpha = 0x7f040037;
    /** Value lStar */
    public static final int lStar = 0x7f0402d7;

    /** Value queryPatterns */
    public static final int queryPatterns = 0x7f040434;
    /** Value shortcutMatchRequired */
    public static final int shortcutMatchRequired = 0x7f04048a;

    /** Value font */
    public static final int font = 0x7f04025a;
    /** Value fontProviderAuthority */
    public static final int fontProviderAuthority = 0x7f04025c;
    /** Value fontProviderCerts */
    public static final int fontProviderCerts = 0x7f04025d;
    /** Value fontProviderFallbackQuery */
    public static final int fontProviderFallbackQuery = 0x7f04025e;
    /** Value fontProviderFetchStrategy */
    public static final int fontProviderFetchStrategy = 0x7f04025f;
    /** Value fontProviderFetchTimeout */
    public static final int fontProviderFetchTimeout = 0x7f040260;
    /** Value fontProviderPackage */
    public static final int fontProviderPackage = 0x7f040261;
    /** Value fontProviderQuery */
    public static final int fontProviderQuery = 0x7f040262;
    /** Value fontProviderSystemFontFamily */
    public static final int fontProviderSystemFontFamily = 0x7f040263;
    /** Value fontStyle */
    public static final int fontStyle = 0x7f040264;
    /** Value fontVariationSettings */
    public static final int fontVariationSettings = 0x7f040265;
    /** Value fontWeight */
    public static final int fontWeight = 0x7f040266;
    /** Value ttcIndex */
    public static final int ttcIndex = 0x7f0405cd;

    /** Value nestedScrollViewStyle */
    public static final int nestedScrollViewStyle = 0x7f0403e3;

}
