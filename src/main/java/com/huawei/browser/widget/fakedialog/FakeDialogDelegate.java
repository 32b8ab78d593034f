package com.huawei.browser.widget.fakedialog;

/**
 * Delegate for fake dialog
 */
public interface FakeDialogDelegate {

   /**
    * The {@code Adapter} of the fake dialog is the data source.
    * After some data of the {@code Adapter} is changed, to notify the the fake dialog
    * to rerender according to the new data source
    */
   void updateFakeDialogParam();

   /**
    * Update the positive button enable
    * @param enable the flag
    */
   void updatePositiveBtnEnable(boolean enable);

}
