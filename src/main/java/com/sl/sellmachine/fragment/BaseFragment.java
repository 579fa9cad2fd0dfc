/*
 * Base fragment that records its context when its view is created and offers one reused progress
 * dialog built from that context. Any exception while showing or hiding the dialog is logged and
 * swallowed instead of thrown.
 */
package com.sl.sellmachine.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sl.sellmachine.util.LogUtil;

public class BaseFragment extends Fragment {
    Context context;
    private ProgressDialog progressDialog;

    /**
     * Returns no view. The context is captured only here, so the dialog depends on this having
     * run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        context = getContext();
        return null;
    }

    /**
     * msg may be a String or an Integer string resource id. Any other type, including null, keeps
     * the dialog's previous message.
     */
    public void showProgressDialog(Object msg) {
        try {
            // Calling this while the dialog is showing keeps it showing with the new message.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setCanceledOnTouchOutside(false);
            if (msg instanceof String) {
                progressDialog.setMessage((String) msg);
            } else if (msg instanceof Integer) {
                progressDialog.setMessage(getString((Integer) msg));
            }

            progressDialog.show();

        } catch (Exception e) {
            LogUtil.i("showProgressDialog() E" + e.toString());
        }
    }

    /**
     * Does nothing when no dialog was ever created or when it is already hidden.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            LogUtil.i("dismissProgressDialog() E" + e.toString());
        }
    }
}
