package com.fenrifen.hurriyetegazete.views;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.ws.MemberAnd;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * The subscription popup: the member's subscriptions and the three ways to read (buy, access code,
 * campaign code), each a view of its own, through the membership service.
 */
public class SubscriptionPopupWindow extends CommonPopupWindow {

    public enum ViewType { SUBSCRIPTION, CAMPAIGN_CODE, ACCESS_CODE, PAYMENT }

    public ViewType CURRENT_VIEW = ViewType.SUBSCRIPTION;

    private final LinearLayout content;

    public SubscriptionPopupWindow(Activity activity) {
        super(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(24, 24, 24, 24);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySubscriptionView();
            }
        });
        setPopupContent(scroll);
        displaySubscriptionView();
    }

    /** The member's subscriptions and the buttons to the other views. */
    public void displaySubscriptionView() {
        start(ViewType.SUBSCRIPTION, R.string.old_subscription_title);
        hideBackButton();
        List<SoapObject> history = JalrefenUtils.getUserId().equals("") ? null : MemberAnd.getHistory();
        if (history == null || history.isEmpty()) {
            text(activity.getString(R.string.old_subscription_none));
        } else {
            for (SoapObject sale : history) {
                text(MemberAnd.getProductName(sale) + "  " + MemberAnd.getSubscriptionInterval(sale));
            }
        }
        button(activity.getString(R.string.alert_satin_al), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPaymentView();
            }
        });
        button(activity.getString(R.string.alert_erisim_kodu), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayAccessCodeView();
            }
        });
        button(activity.getString(R.string.alert_kampaya_sifresi), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayCampaignCodeView();
            }
        });
    }

    /** A campaign code is checked by the service; a valid one signs the device in as its member. */
    public void displayCampaignCodeView() {
        start(ViewType.CAMPAIGN_CODE, R.string.alert_kampaya_sifresi);
        final EditText code = input(R.string.old_subscription_code_hint);
        button(activity.getString(R.string.bsa_tamam), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                if (text.equals("")) {
                    toast(activity.getString(R.string.old_subscription_code_empty));
                    return;
                }
                SoapObject result = MemberAnd.promosyon(text);
                if (result == null) {
                    toast(activity.getString(R.string.notification_connection_exception));
                } else if ("ok".equals(result.getPropertyAsString("Durum"))) {
                    JalrefenUtils.saveLoginInformation(result.getPropertyAsString("userid"), result.getPropertyAsString("sifre"));
                    toast(result.getPropertyAsString("Mesaj"));
                    dismiss();
                } else {
                    toast(result.getPropertyAsString("Mesaj"));
                }
            }
        });
    }

    /** An access code is the password of a subscription; the service gives its user id, or 0. */
    public void displayAccessCodeView() {
        start(ViewType.ACCESS_CODE, R.string.alert_erisim_kodu);
        final EditText code = input(R.string.old_subscription_code_hint);
        button(activity.getString(R.string.bsa_tamam), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                if (text.equals("")) {
                    toast(activity.getString(R.string.old_subscription_code_empty));
                    return;
                }
                String userId = MemberAnd.login(text);
                if (userId == null) {
                    toast(activity.getString(R.string.notification_connection_exception));
                } else if (userId.equals("0")) {
                    toast(activity.getString(R.string.old_subscription_access_code_wrong));
                } else {
                    JalrefenUtils.saveLoginInformation(userId, text);
                    toast(activity.getString(R.string.old_subscription_access_code_ok));
                    dismiss();
                }
            }
        });
    }

    /** The products on sale; a purchase is confirmed only by the service's receipt check. */
    public void displayPaymentView() {
        start(ViewType.PAYMENT, R.string.alert_satin_al);
        List<SoapObject> products = MemberAnd.productList();
        if (products == null || products.isEmpty()) {
            text(activity.getString(R.string.notification_connection_exception));
            return;
        }
        for (final SoapObject product : products) {
            button(product.getPropertyAsString("ProductName") + " - " + product.getPropertyAsString("Price"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String receipt = product.getPropertyAsString("ProductId") + ":" + JalrefenUtils.getUdid();
                    String userId = MemberAnd.verifyReceipt(receipt, JalrefenUtils.getUserId());
                    if (userId == null) {
                        toast(activity.getString(R.string.notification_connection_exception));
                    } else if (userId.equals("")) {
                        toast(activity.getString(R.string.old_subscription_payment_refused));
                    } else {
                        toast(activity.getString(R.string.old_subscription_access_code_ok));
                        dismiss();
                    }
                }
            });
        }
    }

    private void start(ViewType type, int title) {
        CURRENT_VIEW = type;
        content.removeAllViews();
        setTitle(activity.getString(title));
        if (type != ViewType.SUBSCRIPTION) showBackButton();
    }

    private void text(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(0, 8, 0, 8);
        content.addView(view);
    }

    private EditText input(int hint) {
        EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setSingleLine(true);
        content.addView(edit);
        return edit;
    }

    private void button(String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
    }

    private void toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
