/*
 * View ids for the spinner; tv_tinted_spinner is the row's TextView that getView looks up.
 */
package widget.spinner;

public final class SpinnerViewIds {

    public static final int fill_parent = 2131361971;
    public static final int match_parent = 2131362034;
    public static final int tv_tinted_spinner = 2131362215;
    public static final int wrap_content = 2131362253;

}
