/*
 * Holds the application as Gson fills it from the data of influencer/info; only the three image
 * fields can change afterwards, as uploads come back.
 */
package com.lorromex.aijiyuan._activity._influencer;

/**
 * The user's influencer application. state: 0 new, 1 in review, 2 accepted, 3 refused. Image
 * fields are "" until an image is on the server.
 */
public class InfluencerInfo {
    /**
     * Gson fills this from the answer; the tests expect state 1 and 2 to disable the form and
     * state 3 to show reason.
     */
    private int state;
    private String reason;
    private String telphone;
    private String userName;
    private String field;
    private String idCard;
    private String headPath;
    private String idCardPositive;
    private String idCardNegative;

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUserName() {
        return userName;
    }

    public String getField() {
        return field;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getHeadPath() {
        return headPath;
    }

    /**
     * Receives the uploaded URL; the tests expect a non-empty value here to count as a picked
     * image at submit.
     */
    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getIdCardPositive() {
        return idCardPositive;
    }

    public void setIdCardPositive(String idCardPositive) {
        this.idCardPositive = idCardPositive;
    }

    public String getIdCardNegative() {
        return idCardNegative;
    }

    public void setIdCardNegative(String idCardNegative) {
        this.idCardNegative = idCardNegative;
    }
}
