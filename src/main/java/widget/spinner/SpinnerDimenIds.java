/*
 * Dimension resource ids for the spinner, held as fixed int constants so code can refer to them by
 * name.
 */
package widget.spinner;

public final class SpinnerDimenIds {

    public static final int ms__item_height = 2131165995;
    public static final int ms__padding_left = 2131165996;
    public static final int ms__padding_top = 2131165997;
    public static final int ms__popup_padding_left = 2131165998;
    public static final int ms__popup_padding_top = 2131165999;

}
