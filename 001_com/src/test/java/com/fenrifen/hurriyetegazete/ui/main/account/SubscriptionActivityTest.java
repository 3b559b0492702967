package com.fenrifen.hurriyetegazete.ui.main.account;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.PromoCodeDialogFragment;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** J19: subscription, from the me tab, for the logged-in seeded user. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = MeTab.freshServer();
        TestSupport.setOnline(true);
    }

    /** The package granted here must not reach other tests. */
    @After
    public void tearDown() {
        MeTab.freshServer();
    }

    static SubscriptionActivity open() {
        SubscriptionActivity screen = MeTab.start(SubscriptionActivity.class,
                MeTab.click(MeTab.open(true), R.id.fragment_me_button_abonelik_satin_alin));
        RecyclerView rows = screen.findViewById(R.id.subscriptionRV);
        waitUntil(() -> rows.getAdapter() != null);
        rows.measure(1000, 3000);
        rows.layout(0, 0, 1000, 3000);
        return screen;
    }

    private static List<String> rowTexts(SubscriptionActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.subscriptionRV);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            texts.add(((TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0))).getText().toString());
        }
        return texts;
    }

    @Test
    public void unpaidUserSeesTitlesPromoCodeAndAgreementRowsWithoutStatus() {
        SubscriptionActivity screen = open();
        assertEquals(List.of(screen.getString(R.string.subscription_existing_packages), screen.getString(R.string.subscription_root_title),
                screen.getString(R.string.promo_code_row), screen.getString(R.string.subscription_user_agreement)), rowTexts(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_request).getVisibility());
    }

    @Test
    public void statusRowShowsThePackageTheServerHolds() {
        server.grantPackage("okur@example.com");
        SubscriptionActivity screen = open();
        RecyclerView rows = screen.findViewById(R.id.subscriptionRV);
        View state = rows.getChildAt(1);
        assertEquals("Aylık Abonelik", ((TextView) state.findViewById(R.id.stateTitleTV)).getText().toString());
        String end = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(screen.getString(R.string.subscription_valid_date) + " : " + end,
                ((TextView) state.findViewById(R.id.stateValidDateTV)).getText().toString());
    }

    @Test
    public void promoCodeRowOpensTheDialogWhichRefusesAnEmptyCodeAndClosesOnACode() {
        SubscriptionActivity screen = open();
        RecyclerView rows = screen.findViewById(R.id.subscriptionRV);
        rows.findViewById(R.id.promoCodeTV).performClick();
        waitUntil(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        PromoCodeDialogFragment dialog = (PromoCodeDialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        View content = dialog.requireView();
        assertEquals("okur@example.com", ((TextView) content.findViewById(R.id.dialogEmail)).getText().toString());
        content.findViewById(R.id.dialogButton).performClick();
        assertEquals("Kupon kodu alanınız boş geçilemez", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        ((EditText) content.findViewById(R.id.dialogPromoCode)).setText("KOD2024");
        content.findViewById(R.id.dialogButton).performClick();
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().isEmpty());
    }
}
