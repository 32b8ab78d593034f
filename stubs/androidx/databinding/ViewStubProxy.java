// Stand-in for the unserved data binding runtime: a ViewStub of a binding layout and its later binding.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Wraps a ViewStub; once it inflates, binds the inflated view and lets the containing binding set it.
 */
public class ViewStubProxy {
    private ViewStub mViewStub;

    private ViewDataBinding mViewDataBinding;

    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent, inflated,
                    stub.getLayoutResource());
            mViewStub = null;
            mContainingBinding.invalidateAll();
            mContainingBinding.forceExecuteBindings();
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /**
     * The binding of the inflated layout, or null before the stub inflates or when the layout has none.
     */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /**
     * The stub, or null once it has inflated.
     */
    public ViewStub getViewStub() {
        return mViewStub;
    }
}
