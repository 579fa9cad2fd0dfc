package android.databinding;

import android.view.View;

import com.draroro.BR;
import com.lf.jlqb.R;
import com.xr.gyqb.databinding.ActivityBankAddBinding;

/**
 * Finds the binding class of a layout for DataBindingUtil.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Only activity_bank_add has a binding; any other layout id gives null.
        if (layoutId == R.layout.activity_bank_add) {
            return new ActivityBankAddBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout binds several root views, so this always gives null.
        return null;
    }

    /**
     * The layouts carry no binding tags, so no tag names a layout.
     */
    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id == BR._all) {
            return "_all";
        } else if (id == BR.xmlmodel) {
            return "xmlmodel";
        }
        // Ids other than _all and xmlmodel have no name and give null.
        return null;
    }
}
