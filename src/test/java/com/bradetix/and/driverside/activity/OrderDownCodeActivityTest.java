/*
 * Checks that the order QR screen opened from the home drawer's order item draws its code image.
 */
package com.bradetix.and.driverside.activity;

import android.widget.ImageView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDownCodeActivityTest {
    @Test
    public void qrCodeImageLoads() throws Exception {
        OrderDownCodeActivity code = Servers.drawer(Servers.home("13800000001"), R.id.order_in_item);
        ImageView image = code.findViewById(R.id.ivQrCode);
        // The test passes once the image view has any drawable.
        Servers.waitFor(() -> image.getDrawable() != null);
    }
}
