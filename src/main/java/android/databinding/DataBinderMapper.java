package android.databinding;

import android.view.View;

/**
 * What a binding compiler would generate: the mapper the data-binding runtime creates, handing on to the
 * app's DataBinderMapperImpl (made on first use, as the Impl's constructor runs this class's).
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 14;

    private static DataBinderMapper impl;

    private static DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
