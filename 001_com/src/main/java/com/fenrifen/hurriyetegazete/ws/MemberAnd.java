/*
 * Wraps a set of SOAP web-service operations for membership, purchases, preload settings, lookup
 * lists and BulmacaId results behind static methods. Each public operation fills a
 * String-to-String parameter map, passes it to sendRequest with an endpoint, SOAP action and
 * method name, and then reads the first property of the returned body. That property is read
 * either as one primitive string or as a container whose children are collected into a list.
 * sendRequest builds a SOAP 1.1 request, calls the service synchronously on the caller's thread
 * and throws IOException for any body that is not a SoapObject. Identity values are read from
 * JalrefenUtils on every call, and register, verifyReceipt and updateMemberInfo write values back
 * there.
 */
package com.fenrifen.hurriyetegazete.ws;

import android.os.StrictMode;
import android.util.Log;

import com.fenrifen.hurriyetegazete.models.LabelValuePair;
import com.fenrifen.hurriyetegazete.models.MemberInfo;
import com.fenrifen.hurriyetegazete.models.PartEnum;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MemberAnd {

    private static final String TAG = MemberAnd.class.getSimpleName();

    /**
     * Sent as the "keyword" parameter by every operation here except cozumKaydet, which sends
     * CROSS_KEYWORD instead.
     */
    public static final String KEYWORD = "YOUR_KEYWORD";

    public static final String YAYIN_KODU = "jalrefen";

    /**
     * Evaluated once, when the class is first initialized, so the MD5 is built from the Hurpass id
     * at that moment. For example, KEYWORD plus "_" plus id "42" hashes the string
     * "YOUR_KEYWORD_42".
     */
    static String CROSS_KEYWORD = Utils.getMD5EncryptedString(KEYWORD + "_" + JalrefenUtils.getHurpassId());

    /**
     * Login callının cevabı.
     *
     * @param sifre Erişim Kodu
     */
    public static String login(String sifre) {

        // Sends the access code together with the device udid. On success it returns the string
        // value of the first response property, and on XML or IO errors it returns null. Only
        // those two exception types are caught, so a response of another shape propagates as a
        // runtime exception.
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", KEYWORD);
        map.put("yayinkodu", YAYIN_KODU);
        map.put("udid", JalrefenUtils.getUdid());
        map.put("sifre", sifre);

        SoapObject response = null;
        try {
            response = sendRequest("http://androidmembership2.gazete.example/Member.asmx", "http://tempuri.org/Login",
                    "Login", map);
            SoapPrimitive anyType = (SoapPrimitive) response.getProperty(0);
            String str = anyType.getValue().toString();
            return str;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<SoapObject> getHistory() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", KEYWORD);
        map.put("yayinkodu", YAYIN_KODU);
        map.put("userid", JalrefenUtils.getUserId());

        SoapObject response = null;
        try {
            response = sendRequest("http://androidmembership2.gazete.example/Member.asmx", "http://tempuri.org/History",
                    "History", map);

            // The first property is a container, and each child is one record. Those records are
            // the input expected by getSubscriptionInterval, getTransactionDate and
            // getProductName. An empty container yields an empty list, while null means the
            // request itself failed.
            SoapObject sales = (SoapObject) response.getProperty(0);
            List<SoapObject> productList = new ArrayList<>();
            for (int i = 0; i < sales.getPropertyCount(); i++) {
                SoapObject part = (SoapObject) sales.getProperty(i);
                productList.add(part);

            }
            return productList;

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static MemberInfo getMemberInfo() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", KEYWORD);
        params.put("userid", JalrefenUtils.getUserId());
        Log.e("userid", JalrefenUtils.getUserId());
        try {
            SoapObject response = sendRequest("http://androidmembership2.gazete.example/Member.asmx", "http://tempuri.org/MemberInfo",
                    "MemberInfo", params);

            // Each field is read in its own try block, so a missing or non-primitive property
            // leaves only that field as "" without aborting the others.
            SoapObject soapObject = (SoapObject) response.getProperty(0);
            String ad = "";
            String soyad = "";
            String email = "";
            String sifre = "";

            try {
                ad = ((SoapPrimitive) soapObject.getProperty("Ad")).getValue().toString();
            } catch (Exception e) {
            }
            try {
                soyad = ((SoapPrimitive) soapObject.getProperty("Soyad")).getValue().toString();
            } catch (Exception e) {
            }
            try {
                email = ((SoapPrimitive) soapObject.getProperty("email")).getValue().toString();
            } catch (Exception e) {
            }
            try {
                sifre = ((SoapPrimitive) soapObject.getProperty("sifre")).getValue().toString();
            } catch (Exception e) {
            }

            // ulke and sehir come from local storage rather than the response. They are the values
            // last stored by updateMemberInfo.
            return new MemberInfo(ad, soyad, email, sifre, JalrefenUtils.getUlke(), JalrefenUtils.getSehir());

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String updateMemberInfo(MemberInfo memberInfo) {
        String str = null;

        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", KEYWORD);
        map.put("userid", JalrefenUtils.getUserId());
        map.put("udid", JalrefenUtils.getUdid());
        map.put("email", memberInfo.getEmail());
        map.put("Ad", memberInfo.getAd());
        map.put("Soyad", memberInfo.getSoyad());
        final String ulkeId = memberInfo.getUlke();
        // The country and city ids are stored locally before the request is sent. They therefore
        // persist even if the update call fails, and getMemberInfo returns them afterwards.
        JalrefenUtils.setUlke(ulkeId);
        map.put("ulkeid", ulkeId);
        final String sehirId = memberInfo.getSehir();
        JalrefenUtils.setSehir(sehirId);
        map.put("sehirid", sehirId);

        SoapObject response = null;
        try {
            response = sendRequest("http://androidmembership2.gazete.example/Member.asmx", "http://tempuri.org/MemberUpdate",
                    "MemberUpdate", map);
            SoapPrimitive anyType = (SoapPrimitive) response.getProperty(0);
            str = anyType.getValue().toString();
            // Returns the server's raw string reply. str stays null when the call throws.
            return str;

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static SoapObject promosyon(String id) {
        SoapObject response = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", KEYWORD);
        params.put("udid", JalrefenUtils.getUdid());
        params.put("promosyonkodu", id);
        params.put("yayinkodu", "jalrefen");
        params.put("userid", JalrefenUtils.getUserId());
        // Unlike most methods here, this also catches any other Exception from the request, so
        // every failure ends in the null check below.
        try {
            response = sendRequest("http://androidmembership2.gazete.example/Member.asmx", "http://tempuri.org/Promosyon",
                    "Promosyon", params);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response == null) {
            return null;
        }
        // This cast runs outside the try block, so a first property that is not complex propagates
        // as a ClassCastException.
        return (SoapObject) response.getProperty(0);
    }

    public static String register() {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", KEYWORD);
        map.put("yayinkodu", "jalrefen");
        map.put("udid", JalrefenUtils.getUdid());

        try {
            SoapObject response = sendRequest("http://androidmembership2.gazete.example/member.asmx", "http://tempuri.org/MemberRegisterR",
                    "MemberRegisterR", map);

            SoapObject soapObject = (SoapObject) response.getProperty(0);

            // Both userid and sifre must be present as primitives. If either is missing, the
            // exception escapes this method and nothing is saved.
            String userId = ((SoapPrimitive) soapObject.getProperty("userid")).getValue().toString();
            String sifre = ((SoapPrimitive) soapObject.getProperty("sifre")).getValue().toString();

            // Credentials are stored before returning, so later calls such as getHistory and
            // getMemberInfo pick up the new userid through JalrefenUtils.
            JalrefenUtils.saveLoginInformation(userId, sifre);

            return userId;

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Has three outcomes. It returns the userid, after saving the credentials, when both userid
     * and sifre come back non-empty. It returns "" when either is missing or empty. It returns
     * null when the request fails with an XML or IO error.
     */
    public static String verifyReceipt(String receiptText, String userID) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", KEYWORD);
        map.put("yayinkodu", "jalrefen");
        map.put("udid", JalrefenUtils.getUdid());
        map.put("userid", userID);
        map.put("ReceipText", receiptText);
        map.put("HurpassId", JalrefenUtils.getHurpassId());

        try {
            SoapObject response = sendRequest("http://androidmembership2.gazete.example/member.asmx", "http://tempuri.org/VerifyReceipt",
                    "VerifyReceipt", map);

            SoapObject soapObject = (SoapObject) response.getProperty(0);

            String userId = "";
            try {
                userId = ((SoapPrimitive) soapObject.getProperty("userid")).getValue().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String sifre = "";
            try {
                sifre = ((SoapPrimitive) soapObject.getProperty("sifre")).getValue().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: a reply carrying userid "15" and no sifre property leaves sifre as "", so
            // nothing is saved and "" is returned.
            if (!userId.equals("") && !sifre.equals("")) {
                JalrefenUtils.saveLoginInformation(userId, sifre);

                return userId;
            }

            return "";

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Başlangıç ve bitiş tarihlerini "-" ile birleştirir.
     *
     * @param object History servisinden alınan ham data
     * @return Abonelik periyodu.
     */
    public static String getSubscriptionInterval(SoapObject object) {

        // Both dates go through Utils.formatHistoryDate before joining. Formatted values A and B
        // give "A-B". A missing StartDate or EndDate property throws to the caller.
        String sDate = ((SoapPrimitive) object.getProperty("StartDate")).getValue().toString();
        sDate = Utils.formatHistoryDate(sDate);

        String eDate = ((SoapPrimitive) object.getProperty("EndDate")).getValue().toString();
        eDate = Utils.formatHistoryDate(eDate);

        return sDate + "-" + eDate;
    }

    public static String getTransactionDate(SoapObject object) {
        // Reads TransactionDate from one history record and formats it the same way as the
        // subscription dates.
        String date = ((SoapPrimitive) object.getProperty("TransactionDate")).getValue().toString();
        date = Utils.formatHistoryDate(date);
        return date;
    }

    public static String getProductName(SoapObject object) {
        String productname = ((SoapPrimitive) object.getProperty("ProductName")).getValue().toString();
        return productname;
    }


    public static List<SoapObject> preloadList() {

        List<SoapObject> settingList = null;

        Map<String, String> map = new HashMap<>();
        map.put("keyword", KEYWORD);
        map.put("yayinkodu", YAYIN_KODU);
        map.put("userid", JalrefenUtils.getUserId());
        map.put("udid", JalrefenUtils.getUdid());

        try {
            SoapObject response = sendRequest("http://androidmembership2.gazete.example/Settings.asmx", "http://tempuri.org/PreloadList",
                    "PreloadList", map);

            // settingList is assigned only after the request succeeds, so every caught error
            // returns null rather than an empty list.
            SoapObject part = (SoapObject) response.getProperty(0);
            int count = part.getPropertyCount();

            settingList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                settingList.add((SoapObject) part.getProperty(i));
            }

            return settingList;

        } catch (XmlPullParserException e) {
            Log.e(TAG, "xml error in Preload.save: ", e);
        } catch (HttpResponseException e) {
            Log.e(TAG, "Connection error in Preload.save: ", e);
        } catch (IOException e) {
            Log.e(TAG, "IO error in Preload.save: ", e);
        }

        return settingList;
    }

    public static boolean preloadSave(final List<PartEnum> parts) {
        boolean saved = false;

        Map<String, String> map = new HashMap<>();
        map.put("keyword", KEYWORD);
        map.put("yayinkodu", YAYIN_KODU);
        map.put("userid", JalrefenUtils.getUserId());
        map.put("udid", JalrefenUtils.getUdid());

        // Joins part ids with a trailing '$' after each one. For example, ids 3 and 7 give "3$7$",
        // and an empty list sends "".
        final StringBuilder partStrBuilder = new StringBuilder();
        for (PartEnum partEnum : parts) {
            partStrBuilder.append(partEnum.getId());
            partStrBuilder.append('$');
        }
        final String idStr = partStrBuilder.toString();

        map.put("ekidstr", idStr);

        try {
            SoapObject response = sendRequest("http://androidmembership2.gazete.example/Settings.asmx", "http://tempuri.org/PreloadSave",
                    "PreloadSave", map);
            Log.d(TAG, "preloadList = " + response);
            SoapPrimitive anyType = (SoapPrimitive) response.getProperty(0);
            String result = anyType.getValue().toString();
            // Only the exact, case-sensitive reply "true" counts as saved. Any other reply, or any
            // caught error, leaves the result false.
            saved = result.equals("true");

        } catch (XmlPullParserException e) {
            Log.e(TAG, "xml error in Preload.save: ", e);
        } catch (HttpResponseException e) {
            Log.e(TAG, "Connection error in Preload.save: ", e);
        } catch (IOException e) {
            Log.e(TAG, "IO error in Preload.save: ", e);
        }

        return saved;
    }

    public static ArrayList<LabelValuePair> getUlkeList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", KEYWORD);

        SoapObject response = null;
        try {
            response = sendRequest("http://androidmembership2.gazete.example/productcode.asmx", "http://tempuri.org/UlkeList",
                    "UlkeList", params);
            // Country names become labels and their ids become values.
            return convertToList((SoapObject) response.getProperty(0),"ulkeadi","ulkeid");


        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<LabelValuePair> getSehirList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", KEYWORD);

        SoapObject response = null;
        try {
            response = sendRequest("http://androidmembership2.gazete.example/productcode.asmx", "http://tempuri.org/SehirList",
                    "SehirList", params);

            // City names become labels and their ids become values.
            return convertToList((SoapObject) response.getProperty(0),"sehiradi","sehirid");


        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Expects every child of the container to be a complex object that holds both named
     * properties. Each child becomes one LabelValuePair in the same order. An empty container
     * gives an empty list.
     */
    private static ArrayList<LabelValuePair> convertToList(SoapObject response,String labelstr,String valuestr) {
        ArrayList<LabelValuePair> labelValuePairList = new ArrayList<LabelValuePair>();
        for (int i = 0; i < response.getPropertyCount(); i++) {
            SoapObject part = (SoapObject) response.getProperty(i);
            LabelValuePair labelValuePair = new LabelValuePair(part.getPropertyAsString(labelstr), part.getPropertyAsString(valuestr));
            labelValuePairList.add(labelValuePair);
        }
        return labelValuePairList;
    }

    public static List<SoapObject> productList() {

        List<SoapObject> productList = null;

        Map<String, String> map = new HashMap<>();
        map.put("keyword", KEYWORD);
        map.put("yayinkodu", YAYIN_KODU);
        map.put("version", Utils.getVersion());
        try {
            SoapObject response = sendRequest("http://androidmembership2.gazete.example/productcode.asmx", "http://tempuri.org/ProductList",
                    "ProductList", map);

            // The list is created only after the request returns. A request error therefore yields
            // null, while a parsing error inside the inner try yields the records added before it,
            // which may be none.
            productList = new ArrayList<>();

            if (response != null) {
                try {
                    SoapObject part = (SoapObject) response.getProperty(0);
                    int count = part.getPropertyCount();

                    for (int i = 0; i < count; i++) {
                        productList.add((SoapObject) part.getProperty(i));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return productList;

        } catch (XmlPullParserException e) {
            Log.e(TAG, "xml error in ProductCode productList: ", e);
        } catch (HttpResponseException e) {
            Log.e(TAG, "Connection error in ProductCode productList: ", e);
        } catch (IOException e) {
            Log.e(TAG, "IO error in ProductCode productList: ", e);
        }

        return productList;
    }

    public static String cozumKaydet(String bulmacaId, String startDate, String finishDate) {

        Map<String, String> map = new HashMap<>();

        // This call uses the MD5-derived CROSS_KEYWORD and a different service host from the other
        // operations.
        map.put("keyword", CROSS_KEYWORD);
        map.put("UserId", JalrefenUtils.getUserId());
        map.put("HurpassUserId", JalrefenUtils.getHurpassId());
        map.put("UdId", JalrefenUtils.getUdid());
        map.put("BulmacaId", bulmacaId);
        map.put("BaslangicTarihi", startDate);
        map.put("BitisTarihi", finishDate);
        String userId = null;

        try {
            SoapObject response = sendRequest("http://ipadws.gazete.example/Bulmaca.asmx", "http://tempuri.org/CozumKaydet",
                    "CozumKaydet", map);

            Log.d("MemberAnd", "ÇözümKaydet: "+response.toString());

            SoapPrimitive soapPrimitive = (SoapPrimitive) response.getProperty(0);
            // The result is the first primitive in the response, returned as a string, or null if
            // the call failed.
            userId = soapPrimitive.getValue().toString();

        } catch (XmlPullParserException e) {
            Log.e(TAG, "xml error in Preload.save: ", e);
        } catch (HttpResponseException e) {
            Log.e(TAG, "Connection error in Preload.save: ", e);
        } catch (IOException e) {
            Log.e(TAG, "IO error in Preload.save: ", e);
        }
        return userId;
    }




    /**
     * Shared by every operation. Map keys must be Strings, because each one is cast before being
     * added as a request property, and values are added as they are. Since callers pass HashMaps,
     * the parameter order in the request is unspecified.
     */
    public static SoapObject sendRequest(String wsAddress, String soapAction, String methodName, Map map)
            throws XmlPullParserException, HttpResponseException, IOException {
        // Relaxes the current thread's policy so that the blocking network call does not raise
        // NetworkOnMainThreadException when it is invoked on the main thread. The relaxed policy
        // stays in effect for that thread after this method returns.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);

        // The namespace must match the prefix of the soapAction URIs that callers pass.
        SoapObject jsonRequest = new SoapObject("http://tempuri.org/", methodName);

        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();
            Object value = pairs.getValue();
            jsonRequest.addProperty(key, value);
        }

        int version = SoapSerializationEnvelope.VER11;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(version);
        // Makes ksoap2 serialize the request in the form that .NET ASMX services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(jsonRequest);

        // 5000 is the transport timeout in milliseconds.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(wsAddress, 5000);
        androidHttpTransport.call(soapAction, envelope);
        Object bodyIn = envelope.bodyIn;
        // A non-SoapObject body, such as a SoapFault, is turned into an IOException carrying its
        // string form. This lets the callers' existing IOException handlers cover service faults
        // as well.
        if (!(bodyIn instanceof SoapObject))
            throw new IOException(String.valueOf(bodyIn));

        return (SoapObject) bodyIn;
    }

}
