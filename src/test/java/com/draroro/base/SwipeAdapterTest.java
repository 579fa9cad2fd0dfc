/*
 * Exercises SwipeAdapter's list operations and its row binding. RowBinding is a minimal
 * ViewDataBinding that shows its model's name in a TextView root. RowAdapter's holder turns each
 * item into a BankItemXmlModel named after it. The first test traces a sequence of edits, and the
 * second binds one row and reads its text back.
 */
package com.draroro.base;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draroro.BR;
import com.sl.sellmachine.bank.xmlmodel.BankItemXmlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The swipe list's items and its data-bound rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeAdapterTest {

    /** A row binding that shows its xmlmodel's name. */
    static class RowBinding extends ViewDataBinding {
        /**
         * Set by any setVariable call, whatever the id.
         */
        private BankItemXmlModel model;
        private boolean dirty;

        RowBinding(TextView root) {
            // No binding component and zero observed fields, so nothing is ever registered for
            // change callbacks.
            super(null, root, 0);
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            model = (BankItemXmlModel) value;
            dirty = true;
            // Only BR.xmlmodel counts as handled; the row test shows text right after binding, so
            // onBindViewHolder must set the variable and run the bindings at once.
            return variableId == BR.xmlmodel;
        }

        @Override
        protected void executeBindings() {
            // A null model shows empty text.
            dirty = false;
            ((TextView) getRoot()).setText(model == null ? "" : model.getName().get());
        }

        @Override
        public void invalidateAll() {
            dirty = true;
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty;
        }
    }

    static class RowAdapter extends SwipeAdapter {
        @Override
        public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SwipeViewHolder(new RowBinding(new TextView(parent.getContext()))) {
                @Override
                public BaseXmlModel initXmlModel(Object object) {
                    BankItemXmlModel model = new BankItemXmlModel();
                    // Each raw item becomes the model's name, so item "b" shows as "b".
                    model.getName().set(String.valueOf(object));
                    return model;
                }
            };
        }
    }

    @Test
    public void itemsAreSetAppendedInsertedReplacedAndRemoved() {
        RowAdapter adapter = new RowAdapter();
        // Trace: [a,b], append gives [a,b,c], add gives [a,b,c,d], and insert at 0 gives
        // [z,a,b,c,d], hence a count of 5.
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.append(new ArrayList<>(Arrays.asList("c")));
        adapter.add("d");
        adapter.insert(0, "z");
        assertEquals(5, adapter.getItemCount());
        assertEquals(0, adapter.index("z"));
        adapter.set(1, "A");
        // An index outside the list must be ignored without throwing, which the contains check
        // confirms.
        adapter.set(-1, "x");
        assertEquals("A", adapter.getItem(1));
        assertFalse(adapter.contains("x"));
        // Removing the value "A" gives [z,b,c,d], and removing position 0 leaves [b,c,d].
        adapter.remove("A");
        adapter.remove(0);
        assertEquals(Arrays.asList("b", "c", "d"), adapter.getData());
        assertTrue(adapter.contains("c"));
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void eachRowIsBoundToItsModel() {
        RowAdapter adapter = new RowAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList("工商银行", "建设银行")));
        // The TextView rows need a real context, which the Robolectric activity provides.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).get());
        SwipeViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Position 1 binds the second item, so the row shows the second bank name.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("建设银行", ((TextView) holder.itemView).getText().toString());
    }
}
