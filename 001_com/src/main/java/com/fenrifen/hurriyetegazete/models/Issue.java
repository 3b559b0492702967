/*
 * Parses one issue's JSON string into issue-level settings, two optional message blocks and a set
 * of IssueParts. The message blocks and commonSuffix live in static fields, so each construction
 * overwrites what earlier Issue objects expose. The parts array is walked in order. Each entry
 * becomes an IssuePart through convertToPart, which reads the static commonSuffix. That is why
 * commonSuffix is assigned before the loop. Each part is stored twice: in a named slot chosen by
 * comparing its name with PartEnum names, and in the ordered partList used by the index-based
 * lookups.
 */
package com.fenrifen.hurriyetegazete.models;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Issue {
	private static final String TAG = Issue.class.getSimpleName();
	private String issueDate;
	/**
	 * Static, so its value is shared by every Issue. It is read by convertToPart for each part
	 * being built.
	 */
	private static String commonSuffix;
	private IssuePart partAnaGazete;
	private IssuePart partKelebek;
	private IssuePart partReklam;
	private IssuePart partReklam2;
	private IssuePart partIk;
	private IssuePart partPazar;
	private IssuePart partKeyif;
	private IssuePart partAnkara;
	private IssuePart partAkdeniz;
	private IssuePart partEge;
	private IssuePart partBursa;
	private IssuePart partCukurova;
	private IssuePart partSeriIlanlar;
	private boolean showAccounts;
	private String promoButtonDisplayText;
	/**
	 * Reset to empty strings at the start of every construction, then filled from issueMessage.
	 * They therefore describe the most recently built Issue, not necessarily this instance.
	 */
	public static String issueMessageTitle="";
	public static String issueMessageMessage="";
	public static String issueMessageAction="";
	public static String issueMessageUrl="";
	/**
	 * Reset to null on every construction. They stay null when the pageMessage object is absent.
	 */
	public static String pageMessageTitle;
	public static String pageMessageMessage;
	public static String pageMessageAction;
	public static String pageMessageUrl;
	private List<IssuePart> partList;
	private String helpImage;

	/**
	 * The date argument is handed to every part and page, while issueDate comes from the JSON
	 * "date" key. A missing date, helpImage, showAccounts, commonSuffix, promoButtonDisplayText or
	 * parts key throws JSONException out of the constructor.
	 */
	public Issue(final String date, final String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		issueDate = jsonObject.getString("date");
        helpImage=jsonObject.getString("helpImage");
        // Only the integer 1 turns accounts on; any other number, such as 0 or 2, leaves it false.
        showAccounts=jsonObject.getInt("showAccounts")==1;
		// Must precede the parts loop, because convertToPart passes this static value into every
		// IssuePart.
		commonSuffix = jsonObject.getString("commonSuffix");
		promoButtonDisplayText = jsonObject.getString("promoButtonDisplayText");
        JSONObject jsonIssueMessage=null;
        issueMessageTitle = "";
        issueMessageMessage = "";
        issueMessageAction = "";
        issueMessageUrl = "";
        // The whole block is optional and every exception is swallowed. If a key is missing
        // midway, the fields read before it keep their new values and the rest stay empty. For
        // example, if title is present but message is missing, only the title is set.
        try {
            jsonIssueMessage = jsonObject.getJSONObject("issueMessage");
            issueMessageTitle = jsonIssueMessage.getString("title");
            issueMessageMessage = jsonIssueMessage.getString("message");
            issueMessageAction = jsonIssueMessage.getString("action");
            issueMessageUrl = jsonIssueMessage.getString("URL");
            Log.e("issue", "issueMessage:"+jsonIssueMessage);
        }
        catch (Exception e){

        }
            pageMessageTitle=null;
            pageMessageMessage=null;
            pageMessageAction=null;
            pageMessageUrl=null;
            // Same partial-fill behaviour as above. Note that this block reads the lowercase "url"
            // key, while issueMessage reads "URL".
            try {
                JSONObject jsonPageMessage = jsonObject.getJSONObject("pageMessage");
                pageMessageTitle=jsonPageMessage.getString("title");
                pageMessageMessage=jsonPageMessage.getString("message");
                pageMessageAction=jsonPageMessage.getString("action");
                pageMessageUrl=jsonPageMessage.getString("url");
            } catch (Exception e2) {
            }
        Log.d("ISSUE", "issueMessage : "+jsonIssueMessage +", showAccounts : "+showAccounts+", commonSuffix"+commonSuffix+", promoButtonDisplayText : "+promoButtonDisplayText);
        Log.d("ISSUE","pageMessageTitle: "+pageMessageTitle+", pageMessage: "+pageMessageMessage);
		JSONArray jsonParts = jsonObject.getJSONArray("parts");
		partList = new ArrayList<IssuePart>();
		for (int i = 0; i < jsonParts.length(); i++) {
			JSONObject jsonPart = jsonParts.getJSONObject(i);
			String jsonPartName = jsonPart.getString("name");
			// Returns null when the part's JSON is malformed. That null is still passed to the
			// matching setter, so it can clear a slot filled by an earlier part of the same name.
			IssuePart part = convertToPart(date, jsonPart);
			// The main-paper test uses contains on the enum's name. Any JSON name that is a
			// substring of it selects the main slot, not only an exact match. The TASRA name is
			// routed to the same slot. Names matching no branch reach only partList.
			if (PartEnum.ANAGAZETE.getName().contains(jsonPartName)||(jsonPartName.equals(PartEnum.ANAGAZETE_TASRA.getName())))
				setPartAnaGazete(part);
			else if (jsonPartName.equals(PartEnum.KELEBEK.getName()))
				setPartKelebek(part);
			else if (jsonPartName.equals(PartEnum.REKLAM.getName()))
				setPartReklam(part);
			else if(jsonPartName.equals(PartEnum.REKLAM_2.getName()))
				setPartReklam2(part);
			else if (jsonPartName.equals(PartEnum.IK.getName()))
				setPartIk(part);
			else if (jsonPartName.equals(PartEnum.PAZAR.getName()))
				setPartPazar(part);
			else if (jsonPartName.equals(PartEnum.KEYIF.getName()))
				setPartKeyif(part);
			else if (jsonPartName.equals(PartEnum.ANKARA.getName()))
				setPartAnkara(part);
			else if (jsonPartName.equals(PartEnum.AKDENIZ.getName()))
				setPartAkdeniz(part);
			else if (jsonPartName.equals(PartEnum.EGE.getName()))
				setPartEge(part);
			else if (jsonPartName.equals(PartEnum.BURSA.getName()))
				setPartBursa(part);
            else if (jsonPartName.equals(PartEnum.CUKUROVA.getName()))
                setPartCukurova(part);
            else if(jsonPartName.equals(PartEnum.SERI_ILAN.getName()))
				setPartSeriIlanlar(part);
			// Failed parts are skipped here. Positions in partList can therefore shift against the
			// JSON array: if the second of three parts fails, the third ends up at index 1.
			if (part != null)
                partList.add(part);
		}
	}
	public IssuePart getPartAnaGazete() {
		return partAnaGazete;
	}

	public void setPartAnaGazete(IssuePart partAnaGazete) {
		this.partAnaGazete = partAnaGazete;
	}

	public IssuePart getPartKelebek() {
		return partKelebek;
	}
	public void setPartKelebek(IssuePart partKelebek) {
		this.partKelebek = partKelebek;
	}
	public IssuePart getPartIk() {
		return partIk;
	}
	public void setPartIk(IssuePart partIk) {
		this.partIk = partIk;
	}
	public IssuePart getPartPazar() {
		return partPazar;
	}
	public void setPartPazar(IssuePart partPazar) {
		this.partPazar = partPazar;
	}
	public IssuePart getPartKeyif() {
		return partKeyif;
	}
	public void setPartKeyif(IssuePart partKeyif) {
		this.partKeyif = partKeyif;
	}
	public IssuePart getPartAnkara() {
		return partAnkara;
	}
	public void setPartAnkara(IssuePart partAnkara) {
		this.partAnkara = partAnkara;
	}
	public IssuePart getPartAkdeniz() {
		return partAkdeniz;
	}

	public void setPartAkdeniz(IssuePart partAkdeniz) {
		this.partAkdeniz = partAkdeniz;
	}
	public IssuePart getPartEge() {
		return partEge;
	}

	public void setPartEge(IssuePart partEge) {
		this.partEge = partEge;
	}
	public IssuePart getPartBursa() {
		return partBursa;
	}

	public void setPartBursa(IssuePart partBursa) {
		this.partBursa = partBursa;
	}
    public IssuePart getPartCukurova() {
        return partCukurova;
    }

    public void setPartCukurova(IssuePart partCukurova) {
        this.partCukurova = partCukurova;
    }
	public IssuePart getPartSeriIlanlar() {
		return partSeriIlanlar;
	}

	public void setPartSeriIlanlar(IssuePart partSeriIlanlar) {
		this.partSeriIlanlar = partSeriIlanlar;
	}
	public IssuePart getPartReklam() {
		return partReklam;
	}

	public void setPartReklam(IssuePart partReklam) {
		this.partReklam = partReklam;
	}
	public void setPartReklam2(IssuePart reklam2) {
		this.partReklam2=reklam2;
	}
	public IssuePart getPartReklam2()
	{
		return partReklam2;
	}

	/**
	 * Static helper that reads the static commonSuffix. It logs and returns null on JSONException
	 * instead of aborting the whole issue.
	 */
	private static IssuePart convertToPart(final String date,
			final JSONObject jsonPart) {
		IssuePart issuePart = null;
		try {
			issuePart = new IssuePart(date, jsonPart,commonSuffix);
		} catch (JSONException e) {
			Log.e("com.promob.myapp", "Error in GetIssue", e);
		}
		return issuePart;
	}

	/**
	 * @return the issueDate
	 */
	public String getIssueDate() {
		return issueDate;
	}

	/**
	 * Maps an enum constant to its named slot. ANAGAZETE and ANAGAZETE_TASRA both return the
	 * main-paper part. The result is null when that slot was never filled, or for a constant with
	 * no case here.
	 */
	public IssuePart getPart(final PartEnum partEnum) {
		IssuePart part = null;
		switch (partEnum) {
		case ANAGAZETE:
			part = this.getPartAnaGazete();
			break;
            case ANAGAZETE_TASRA:
                part = this.getPartAnaGazete();
                break;
		case KELEBEK:
			part = getPartKelebek();
			break;
		case SERI_ILAN:
			part = getPartSeriIlanlar();
			break;	
		case PAZAR:
			part = getPartPazar();
			break;
		case KEYIF:
			part =getPartKeyif();
			break;
		case IK:
			part =getPartIk();
			break;
		case ANKARA:
			part =getPartAnkara();
			break;	
		case AKDENIZ:
			part =getPartAkdeniz();
			break;
            case BURSA:
                part =getPartBursa();
                break;
		case EGE:
			part=getPartEge();
			break;	
            case CUKUROVA:
                part=getPartCukurova();
                break;
			case REKLAM:
				part=getPartReklam();
				break;
		case REKLAM_2:
				part=getPartReklam2();
				break;
		}
		return part;
	}

	public List<IssuePart> getPartList() {
		return partList;
	}
    public String getHelpImage()
    {
        return helpImage;
    }
    public void setHelpImage(String helpImage) {
        this.helpImage = helpImage;
    }
	/**
	 * Indexes partList, which excludes failed parts. An index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public IssuePart getPart(final int partNumber){
		return partList.get(partNumber);
	}
	/**
	 * IssuePart does not override equals, so this matches by identity. It returns -1 for a part
	 * not held in this issue's list.
	 */
	public int getPartNumber(final IssuePart part){
		return partList.indexOf(part);
	}

    /**
     * Fixed order: url, action, title, message. The values come from the static fields, so they
     * reflect the last constructed Issue.
     */
    public String[] getIssueMessage(){
        String[] messages = new String[]{issueMessageUrl,issueMessageAction,issueMessageTitle,issueMessageMessage};
        return messages;
    }
    public boolean isShowAccounts(){return showAccounts;}

    public void setShowAccounts(boolean showAccounts) {
        this.showAccounts = showAccounts;
    }

    public String getCommonSuffix() {
        return commonSuffix;
    }

    /**
     * Writes the static field, which changes the suffix for every Issue and for any later
     * convertToPart call.
     */
    public void setCommonSuffix(String commonSuffix) {
        Issue.commonSuffix = commonSuffix;
    }
    public String getPromoButtonDisplayText() {
        return promoButtonDisplayText;
    }

    public void setPromoButtonDisplayText(String promoButtonDisplayText) {
        this.promoButtonDisplayText = promoButtonDisplayText;
    }
}
