/*
 * Tests QRCodeActivity, which shows a payment code for a settled order, under Robolectric. setUp
 * signs in and creates the order, open starts the screen with order, payment kind and fee extras,
 * and code waits for the drawn bitmap and decodes it with ZXing. The tests check the decoded
 * WeChat and Alipay payloads, that the driver paying through WeChat leaves the order unpaid, and
 * that OK also closes an open DingDanPaymentActivity.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.wxapi.WXPayEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    /**
     * Recreated in setUp for each test, so every test works on its own settled order.
     */
    private String order;

    @Before
    public void setUp() throws Exception {
        Servers.signIn("13800000001");
        order = Servers.settledOrder("E3扫码");
    }

    private QRCodeActivity open(String zhifu) {
        return Robolectric.buildActivity(QRCodeActivity.class, new Intent().putExtra("leibiao", "leibiao")
                .putExtra("orderid", order).putExtra("zhifu", zhifu).putExtra("feiyong", "30")).setup().get();
    }

    /**
     * Waits until the image holds a bitmap, copies its ARGB pixels and runs ZXing's QRCodeReader
     * through a HybridBinarizer. If no code is found, decode throws, and the test fails.
     */
    private String code(QRCodeActivity qr) throws Exception {
        ImageView image = qr.findViewById(R.id.iv_arcode);
        Servers.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The array holds one int per pixel, width times height, and is filled with a row stride
        // equal to the width.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void weChatAndAlipayCodesAreDrawn() throws Exception {
        // Only the prefix of each decoded payload is checked, so the rest can vary with the order.
        assertTrue(code(open("weixin")).startsWith("weixin://wxpay/bizpayurl?pr=wx"));
        assertTrue(code(open("zhifubao")).startsWith("out_trade_no="));
    }

    @Test
    public void driverPayingForThePassengerAnswersUnpaid() throws Exception {
        // The finally block turns WeChat back to not installed even when an assertion fails, so
        // later tests start without it.
        WXAPIFactory.setInstalled(true);
        try {
            QRCodeActivity qr = open("weixin");
            qr.findViewById(R.id.QR_Code_BC_Button).performClick();
            Servers.next(qr, WXPayEntryActivity.class);
            Servers.waitFor(() -> true);
            assertFalse(qr.isFinishing());
            // The order listed on the backend must still report pay status "0", and the QR screen
            // must stay open.
            assertEquals("0", Servers.listed(order).getPayStatus());
        } finally {
            WXAPIFactory.setInstalled(false);
        }
    }

    @Test
    public void okClosesTheCollectingScreen() throws Exception {
        // The payment screen is opened first so the test can check that confirming on the QR
        // screen finishes it as well.
        DingDanPaymentActivity payment = Robolectric.buildActivity(DingDanPaymentActivity.class,
                new Intent().putExtra("dataBean", Servers.listed(order))).setup().get();
        QRCodeActivity qr = open("zhifubao");
        qr.findViewById(R.id.QR_Code_OK_Button).performClick();
        Servers.waitFor(qr::isFinishing);
        assertTrue(payment.isFinishing());
    }
}
