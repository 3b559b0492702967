package com.fenrifen.hurriyetegazete.ui.main.account;

import static com.fenrifen.hurriyetegazete.ui.main.account.MeTab.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.TestSupport;
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: about, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        MeTab.freshServer();
        TestSupport.setOnline(true);
    }

    @Test
    public void versionLegalTextsDialAndMail() {
        AboutActivity about = MeTab.start(AboutActivity.class, MeTab.click(MeTab.open(false), R.id.fragment_me_button_hakkinda));
        TextView version = about.findViewById(R.id.tv_version);
        assertEquals("Sürüm 7.8.9", version.getText().toString());
        ViewGroup rows = (ViewGroup) version.getParent();

        rows.getChildAt(0).performClick();
        Intent policy = nextStarted(about);
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra(WebViewActivity.PRIVACY_POLICY).contains("Gizlilik Politikası"));

        rows.getChildAt(1).performClick();
        assertTrue(nextStarted(about).getStringExtra(WebViewActivity.PRIVACY_POLICY).contains("Üyelik Sözleşmesi"));

        rows.getChildAt(2).performClick();
        Intent dial = nextStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        rows.getChildAt(3).performClick();
        Intent mail = nextStarted(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {about.getString(R.string.about_page_email_address)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
