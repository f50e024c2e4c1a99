/*
 * Checks that the trip screen speaks a passenger's cancellation. It creates an order in the
 * backend and grabs it over the REST API. It passes the grabbed order's JSON as MainActivity's
 * dataBean extra and starts RemoteService through Servers.orderChannel. It then cancels the order
 * in the backend and waits for the phrase among the texts spoken after that.
 */
package com.bradetix.and.driverside.view;

import android.content.Intent;

import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.service.RemoteService;
import com.bradetix.and.driverside.util.TtsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TripVoiceTest {

    @Test
    public void thePassengersCancellationIsSpokenOnTheTripScreen() throws Exception {
        Backend backend = Servers.backend();
        Servers.signIn("13800000001");
        long id = backend.createOrder(1, "13900000013", 39.91, 116.40, "王府井", 39.95, 116.35, "中关村");
        Servers.api(Servers.token(), "order/scramble-order", "orderId", "" + id);
        SelectBean.ReturnBodyBean trip = null;
        // is-have-order lists the driver's orders in states 1 to 4; trip stays null if the grabbed
        // order is not among them.
        for (JsonElement o : Servers.api(Servers.token(), "order/is-have-order").getAsJsonArray("return_body"))
            if (o.getAsJsonObject().get("orderId").getAsLong() == id) trip = new Gson().fromJson(o, SelectBean.ReturnBodyBean.class);
        ServiceController<RemoteService> channel = Servers.orderChannel(new Intent(RuntimeEnvironment.getApplication(), RemoteService.class), 1);
        try {
            Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("dataBean", trip)).setup();
            // Only texts added after this count are searched, so an announcement from earlier
            // cannot pass the wait.
            int spoken = spoken().size();
            backend.cancelOrder(id);
            Servers.waitFor(() -> spoken().subList(spoken, spoken().size()).contains("订单已被乘客取消"));
        } finally {
            channel.destroy();
            // Cleanup cancels again so the order is closed even if the test failed early;
            // Backend.cancel has no status check, so a second call only rewrites the cancelled
            // state.
            backend.cancelOrder(id);
        }
    }

    private static List<String> spoken() {
        TtsUtil.getInstance();
        return SpeechSynthesizer.getSynthesizer().getSpokenTexts();
    }
}
