package ui.pin.binding;

import androidx.databinding.BindingAdapter;

import com.huawei.browser.content.widget.PinEditText;

/**
 * Data binding adapters that map the pinNumber, pinPointColor, pinPointSize and
 * pinInputCompleteListener layout attributes to the matching PinEditText setter. Each is static
 * and takes the view first, as data binding requires. Values pass through without checks.
 */
public class PinEditTextBindings {
    /**
     * bindPinNumber
     *
     * @param view view
     * @param pinNumber pinNumber
     */
    @BindingAdapter("pinNumber")
    public static void bindPinNumber(PinEditText view, int pinNumber) {
        view.setPinNumber(pinNumber);
    }

    /**
     * bindPointColor
     *
     * @param view view
     * @param pinPointColor pinPointColor
     */
    @BindingAdapter("pinPointColor")
    public static void bindPointColor(PinEditText view, int pinPointColor) {
        view.setPointColor(pinPointColor);
    }

    /**
     * bindPointSize
     *
     * @param view view
     * @param pinPointSize pinPointSize
     */
    @BindingAdapter("pinPointSize")
    public static void bindPointSize(PinEditText view, int pinPointSize) {
        view.setPointSize(pinPointSize);
    }

    /**
     * bindInputCompleteListener
     *
     * @param view view
     * @param listener listener
     */
    @BindingAdapter("pinInputCompleteListener")
    public static void bindInputCompleteListener(PinEditText view,
                                                 PinEditText.InputCompleteListener listener) {
        view.setInputCompleteListener(listener);
    }
}
