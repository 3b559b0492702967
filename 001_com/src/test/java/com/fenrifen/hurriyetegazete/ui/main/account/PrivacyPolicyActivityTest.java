package com.fenrifen.hurriyetegazete.ui.main.account;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the legal texts, from the subscription screen's agreement row. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Before
    public void setUp() {
        MeTab.freshServer();
        TestSupport.setOnline(true);
    }

    private static String shownText(SubscriptionActivity from, int link) {
        ((RecyclerView) from.findViewById(R.id.subscriptionRV)).findViewById(link).performClick();
        PrivacyPolicyActivity screen = MeTab.start(PrivacyPolicyActivity.class, MeTab.nextStarted(from));
        waitUntil(() -> screen.findViewById(R.id.progress_request).getVisibility() == View.GONE);
        WebView page = screen.findViewById(R.id.webView);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        screen.findViewById(R.id.img_btn_close).performClick();
        assertTrue(screen.isFinishing());
        return html;
    }

    @Test
    public void policyAndAgreementShowTheServersText() {
        SubscriptionActivity subscription = SubscriptionActivityTest.open();
        assertTrue(shownText(subscription, R.id.tv_privacy_policy).startsWith("<h2>Gizlilik Politikası</h2>"));
        assertTrue(shownText(subscription, R.id.tv_user_agreement).startsWith("<h2>Üyelik Sözleşmesi</h2>"));
    }
}
