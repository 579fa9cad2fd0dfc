/*
 * Covers ToastUtil, LogUtil line splitting, PermissionUtil result checks and the progress dialog
 * in BaseFragment. Robolectric shadows expose the toasts, log lines and dialogs for the checks.
 */
package com.sl.sellmachine.util;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.Toast;

import com.lf.jlqb.R;
import com.sl.sellmachine.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Toasts, logs, permission results and the fragments' progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void oneCentredToastAtATime() {
        // Showing a second toast cancels the first. Its text comes from the string resource, and
        // it is centred.
        ToastUtil.showShort("第一条");
        Toast first = ShadowToast.getLatestToast();
        ToastUtil.showLong(R.string.timeout);
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void longMessagesAreLoggedInChunksOf4000() {
        // Clears earlier log lines so only this message's pieces are counted.
        ShadowLog.clear();
        char[] text = new char[9000];
        Arrays.fill(text, 'x');
        // A 9000-character message is logged under the tag "tag" in pieces of 4000, 4000 and 1000.
        LogUtil.i(new String(text));
        List<Integer> lengths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            lengths.add(item.msg.length());
        }
        assertEquals(Arrays.asList(4000, 4000, 1000), lengths);
    }

    @Test
    public void permissionsAreGrantedOnlyWhenAllAre() {
        // An empty result array counts as not granted, and a single denial among the results makes
        // the whole check fail.
        assertFalse(PermissionUtil.verifyPermissions(new int[0]));
        assertTrue(PermissionUtil.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtil.verifyPermissions(
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void aSecondProgressCallKeepsTheDialogShowing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // commitNow attaches the fragment at once, so it has an activity before it shows the
        // dialog.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "base").commitNow();
        fragment.showProgressDialog("加载中");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A second show call while the dialog is up leaves a dialog showing, and
        // dismissProgressDialog hides it.
        fragment.showProgressDialog(R.string.loading);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.dismissProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
