package com.ch999.finance;

import static ch999.app.UI.Views.findText;
import static com.ch999.payment.PaymentCounterTest.started;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import ch999.app.UI.Backend;

import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.CurrentBillActivity;
import com.gardevex.mylib.Routers.Router;

import org.junit.After;
import org.junit.ClassRule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the current bill's tests share: the backend, screens opened and closed, the way to the current bill. */
public abstract class BillScreens {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        backend.settle(1500);
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The member logged in, the white bill page opened by its URL and its row 本期账单 tapped. */
    CurrentBillActivity currentBill(String member) throws Exception {
        Backend.login(member, "shopper", "ticket-" + member);
        Activity from = open(Activity.class, new Intent());
        new Router.RouterBuilder().url("https://baitiao.shop.example/m/detail").context(from).go();
        BaitiaoDetailActivity page = open(BaitiaoDetailActivity.class, started(from, BaitiaoDetailActivity.class));
        findText(page.getWindow().getDecorView(), "本期账单").performClick();
        return open(CurrentBillActivity.class, started(page, CurrentBillActivity.class));
    }

    /** The screen that view of the current bill opens. */
    <T extends Activity> T from(CurrentBillActivity bill, int button, Class<T> screen) throws InterruptedException {
        bill.findViewById(button).performClick();
        return open(screen, started(bill, screen));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
