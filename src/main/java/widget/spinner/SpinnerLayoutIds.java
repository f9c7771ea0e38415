/*
 * Layout resource id for a spinner row, inflated by AbstractSpinnerAdapter.getView.
 */
package widget.spinner;

public final class SpinnerLayoutIds {

    public static final int ms__list_item = 2131558488;

}
