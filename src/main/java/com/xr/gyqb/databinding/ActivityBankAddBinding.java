/*
 * Binds a BankAddXmlModel to the add-card screen. Its name, number and type fields are registered
 * on local ids 0 to 2, so a change to any of them sets the dirty flag and asks for a rebind.
 * executeBindings then copies the values into the views and hands the model's click listeners to
 * the add button and protocol link. A text watcher writes typed digits back into the model's
 * number, which makes the number field two-way.
 */
package com.xr.gyqb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draroro.BR;
import com.lf.jlqb.R;
import com.sl.sellmachine.bank.xmlmodel.BankAddXmlModel;

/**
 * Binding of activity_bank_add: the model's name, number and type show in the views, its clicks
 * go to the add button and the protocol link, and typed text goes back into the model's number.
 */
public class ActivityBankAddBinding extends ViewDataBinding {
    public final TextView name;
    public final EditText number;
    public final TextView type;
    public final Button add;
    public final TextView protocol;
    /**
     * May be null; executeBindings then only drops its registrations and leaves the views as they
     * are.
     */
    private BankAddXmlModel mXmlmodel;
    /**
     * Read and written only under this object's lock.
     */
    private boolean mDirty;

    public ActivityBankAddBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the count of observed fields, matching registration ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3);
        name = (TextView) root.findViewById(R.id.name);
        number = (EditText) root.findViewById(R.id.number);
        type = (TextView) root.findViewById(R.id.type);
        add = (Button) root.findViewById(R.id.add);
        protocol = (TextView) root.findViewById(R.id.protocol);
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before a model is set, typed text stays only in the view.
                if (mXmlmodel != null) {
                    mXmlmodel.getNumber().set(s.toString());
                }
            }
        });
        setRootTag(root);
        // Schedules the first bind.
        invalidateAll();
    }

    public BankAddXmlModel getXmlmodel() {
        return mXmlmodel;
    }

    public void setXmlmodel(BankAddXmlModel xmlmodel) {
        mXmlmodel = xmlmodel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.xmlmodel) {
            setXmlmodel((BankAddXmlModel) variable);
            return true;
        }
        // Any other id is reported as not handled.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the three registered fields changing marks the binding dirty; returning true asks
        // the base class to rebind.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change that arrives during binding sets it
            // again and is not lost.
            mDirty = false;
        }
        BankAddXmlModel model = mXmlmodel;
        // Registering null for a slot drops the listener left on the previous model's field.
        updateRegistration(0, model == null ? null : model.getName());
        updateRegistration(1, model == null ? null : model.getNumber());
        updateRegistration(2, model == null ? null : model.getType());
        if (model == null) {
            return;
        }
        name.setText(model.getName().get());
        // Skipping equal text avoids firing the watcher again and resetting the cursor while the
        // user types.
        if (!TextUtils.equals(number.getText(), model.getNumber().get())) {
            number.setText(model.getNumber().get());
        }
        type.setText(model.getType().get());
        // Reassigned on every bind, so a null listener from the model clears the click handler.
        add.setOnClickListener(model.getAddClick());
        protocol.setOnClickListener(model.getProtocolClick());
    }
}
