/*
 * Checks the current bill screen that currentBill opens for a member. For member 20481 it covers
 * the full bill's title, amount and four items, switching to the instalment bill, picking a
 * receipt picture and uploading it, and the two buttons that start the loan and repay screens. For
 * member 20482 the backend answers the bill request with 404, and the test checks that the
 * progress dialog closes, a message is shown and the screen stays empty.
 */
package com.ch999.finance;

import static ch999.app.UI.Views.findText;
import static com.ch999.payment.PaymentCounterTest.started;
import static com.ch999.user.AccountViews.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.ch999.finance.activity.BillPayActivity;
import com.ch999.finance.activity.BillPaymentActivity;
import com.ch999.finance.activity.CurrentBillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** The current bill from the white bill page's row 本期账单: its types, items, pictures and the ways on. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CurrentBillTest extends BillScreens {
    /**
     * A start-data image, used here only as file bytes for the picked picture.
     */
    static final String PICTURE = "src/test/resources/start-data/img.shop.example/user/avatar-20481.png";

    @Test
    public void theRowShowsTheBillOfEachTypeAndUploadsAPicture() throws Exception {
        CurrentBillActivity bill = currentBill("20481");
        assertEquals("12月白条账单", text(bill, R.id.current_bill_title));
        assertEquals("¥1280.50", text(bill, R.id.current_bill_amount));
        assertEquals(4, ((LinearLayout) bill.findViewById(R.id.current_bill_items)).getChildCount());
        // The loading dialog is no longer showing once the bill has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        findText(bill.findViewById(R.id.current_bill_types), "分期账单").performClick();
        backend.settle();
        assertEquals("¥466.67", text(bill, R.id.current_bill_amount));
        assertEquals(2, ((LinearLayout) bill.findViewById(R.id.current_bill_items)).getChildCount());
        // Switching to 分期账单 sends a new bill request whose query starts with type=2.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/currentBill/bill") && r.query().startsWith("type=2&")));

        bill.findViewById(R.id.current_bill_add_picture).performClick();
        // The add-picture tap starts a picker for a result, and that recorded intent is needed to
        // send a result back to it.
        Intent pick = shadowOf(bill).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(bill.getCacheDir(), "receipt.png");
        // The image is copied into the screen's cache folder so a file Uri can point at it.
        // REPLACE_EXISTING keeps reruns from failing on the leftover copy.
        Files.copy(Paths.get(PICTURE), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Delivers the picked file to the screen as if the picker had returned it successfully.
        shadowOf(bill).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The list shows the picture under the name bill-1-receipt.png, and the upload must use
        // that same name as its multipart filename.
        assertEquals("bill-1-receipt.png", text(bill, R.id.current_bill_picture_list));
        bill.findViewById(R.id.current_bill_submit_pictures).performClick();
        backend.settle();
        // The upload's answer URL is shown once the submit has settled.
        assertEquals("已上传：https://img.shop.example/finance/bill/20481-1.png", text(bill, R.id.current_bill_image_url));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/currentBill/uploadImages")
                && r.body().contains("filename=\"bill-1-receipt.png\"")));

        bill.findViewById(R.id.current_bill_loan).performClick();
        assertNotNull(started(bill, BillPayActivity.class));
        bill.findViewById(R.id.current_bill_repay).performClick();
        assertNotNull(started(bill, BillPaymentActivity.class));
    }

    /** A member without a bill: the failed bill ends its progress and tells why. */
    @Test
    public void aFailedBillEndsItsProgressAndTellsWhy() throws Exception {
        CurrentBillActivity bill = currentBill("20482");
        // The recorded 404 shows that this member's bill request really failed.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().equals("/api/currentBill/bill") && r.status() == 404));
        // The first dialog shown is the progress dialog, and the failure must still dismiss it.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertNotNull(latestMessage());
        // Nothing from a bill was filled in: the amount is empty and no item rows exist.
        assertEquals("", text(bill, R.id.current_bill_amount));
        assertEquals(0, ((LinearLayout) bill.findViewById(R.id.current_bill_items)).getChildCount());
    }
}
