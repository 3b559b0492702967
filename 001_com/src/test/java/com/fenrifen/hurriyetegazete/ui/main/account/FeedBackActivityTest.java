package com.fenrifen.hurriyetegazete.ui.main.account;

import static com.fenrifen.hurriyetegazete.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

/** J16: feedback, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = MeTab.freshServer();
        TestSupport.setOnline(true);
    }

    private static FeedBackActivity open() {
        return MeTab.start(FeedBackActivity.class, MeTab.click(MeTab.open(false), R.id.fragment_me_button_geri_bildirimde_bulun));
    }

    private static void type(FeedBackActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void messageReachesTheServer() {
        FeedBackActivity screen = open();
        type(screen, R.id.input_name, "Deniz");
        type(screen, R.id.input_surname, "Okur");
        type(screen, R.id.input_eposta, "okur@example.com");
        type(screen, R.id.input_message, "Sayfalar çok net.");
        screen.findViewById(R.id.btn_send).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(Map.of("Name", "Deniz", "Surname", "Okur", "Email", "okur@example.com", "MessageText", "Sayfalar çok net."),
                server.feedback().get(server.feedback().size() - 1));
    }

    @Test
    public void emptyFieldsAndBadEmailAreRefusedBeforeSending() {
        FeedBackActivity screen = open();
        int before = server.feedback().size();
        type(screen, R.id.input_eposta, "okur@");
        screen.findViewById(R.id.btn_send).performClick();
        for (int layout : new int[] {R.id.textInputLayout1, R.id.textInputLayout2, R.id.textInputLayout4}) {
            assertEquals(screen.getString(R.string.feedback_required_field), ((TextInputLayout) screen.findViewById(layout)).getError().toString());
        }
        assertEquals(screen.getString(R.string.enter_valid_email), ((TextInputLayout) screen.findViewById(R.id.textInputLayout3)).getError().toString());
        assertFalse(screen.isFinishing());
        assertEquals(before, server.feedback().size());
    }
}
