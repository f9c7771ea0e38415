/*
 * Drawable resource ids for the spinner, held as fixed int constants so code can refer to them by
 * name.
 */
package widget.spinner;

public final class SpinnerDrawableIds {

    public static final int ms__arrow = 2131230917;
    public static final int ms__drawable = 2131230918;
    public static final int ms__drop_down_shadow = 2131230919;
    public static final int ms__menu_down = 2131230920;
    public static final int ms__selector = 2131230921;
    public static final int ms__shadow_background = 2131230922;

}
