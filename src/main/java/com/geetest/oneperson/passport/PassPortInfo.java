/*
 * Holds the fields of one passport reading as plain strings: rfidMrz and ocrMrz text, issue and
 * birth details, names in several forms, numbers, height and an avatar. The single constructor
 * takes all 26 values in a fixed order. The getters and setters then read or replace them one at a
 * time, with no parsing, checks or derived values. Each value therefore comes back exactly as it
 * was stored.
 */
package com.geetest.oneperson.passport;

public class PassPortInfo {
    //mrz
    private String rfidMrz = null;
    //发证地点
    private String issueLocation = null;
    //ocr mrz
    private String ocrMrz = null;
    //护照号码
    private String passportNumber = null;
    //身份证号码
    private String idNumber = null;
    //出生地
    private String birthPlace = null;

    // passport meta
    private String firstName = null;
    /**
     * Fields from here on form the meta group. passPortNumberMrz is held apart from
     * passportNumber, so the two can differ and neither is filled from the other.
     */
    private String passPortNumberMrz = null;
    private String lastName = null;
    /**
     * Stored as a string with no format enforced; any date handling is left to the caller.
     */
    private String effectiveTime = null;
    private String mrz2 = null;
    /**
     * Held independently of issueLocation, so setting one leaves the other unchanged.
     */
    private String issueLocationChina = null;
    private String country = null;
    /**
     * englishName is not built from englishNameLast or englishFirstName. Changing a name means
     * setting each of these fields separately.
     */
    private String englishName = null;
    private String passPortType = null;
    private String issueData = null;
    private String englishNameLast = null;
    private String sex = null;
    private String countryName = null;
    /**
     * birthDate and birthDateChina are two independent strings, and nothing keeps them consistent.
     */
    private String birthDate = null;
    private String birthDateChina = null;
    private String mrz1 = null;
    private String issueCountry = null;
    private String englishFirstName = null;
    /**
     * Kept as a string rather than a number, so any numeric use needs parsing by the caller.
     */
    private String height = null;
    /**
     * The avatar string's encoding is not defined or checked in this class.
     */
    private String avatar = null;

    /**
     * Takes 26 positional strings in the same order as the field declarations. Because every
     * parameter is a String, swapping two, for example birthDate and birthDateChina, compiles and
     * stores each value in the other's field.
     */
    public PassPortInfo(String rfidMrz, String issueLocation, String ocrMrz, String passportNumber, String idNumber,
                        String birthPlace, String firstName, String passPortNumberMrz, String lastName,
                        String effectiveTime, String mrz2, String issueLocationChina, String country,
                        String englishName, String passPortType, String issueData, String englishNameLast,
                        String sex, String countryName, String birthDate, String birthDateChina,
                        String mrz1, String issueCountry, String englishFirstName, String height, String avatar) {
        // Each assignment replaces the null initializer. A field is therefore null after
        // construction only when null was passed for it.
        this.rfidMrz = rfidMrz;
        this.issueLocation = issueLocation;
        this.ocrMrz = ocrMrz;
        this.passportNumber = passportNumber;
        this.idNumber = idNumber;
        this.birthPlace = birthPlace;
        this.firstName = firstName;
        this.passPortNumberMrz = passPortNumberMrz;
        this.lastName = lastName;
        this.effectiveTime = effectiveTime;
        this.mrz2 = mrz2;
        this.issueLocationChina = issueLocationChina;
        this.country = country;
        this.englishName = englishName;
        this.passPortType = passPortType;
        this.issueData = issueData;
        this.englishNameLast = englishNameLast;
        this.sex = sex;
        this.countryName = countryName;
        this.birthDate = birthDate;
        this.birthDateChina = birthDateChina;
        this.mrz1 = mrz1;
        this.issueCountry = issueCountry;
        this.englishFirstName = englishFirstName;
        this.height = height;
        this.avatar = avatar;
    }

    public String getRfidMrz() {
        return rfidMrz;
    }

    /**
     * Sits out of field order, after getRfidMrz, but works like every other getter.
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * Setters store any value without validation, and passing null clears the field.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRfidMrz(String rfidMrz) {
        this.rfidMrz = rfidMrz;
    }

    public String getIssueLocation() {
        return issueLocation;
    }

    public void setIssueLocation(String issueLocation) {
        this.issueLocation = issueLocation;
    }

    public String getOcrMrz() {
        return ocrMrz;
    }

    public void setOcrMrz(String ocrMrz) {
        this.ocrMrz = ocrMrz;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPassPortNumberMrz() {
        return passPortNumberMrz;
    }

    public void setPassPortNumberMrz(String passPortNumberMrz) {
        this.passPortNumberMrz = passPortNumberMrz;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getMrz2() {
        return mrz2;
    }

    public void setMrz2(String mrz2) {
        this.mrz2 = mrz2;
    }

    public String getIssueLocationChina() {
        return issueLocationChina;
    }

    public void setIssueLocationChina(String issueLocationChina) {
        this.issueLocationChina = issueLocationChina;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getPassPortType() {
        return passPortType;
    }

    public void setPassPortType(String passPortType) {
        this.passPortType = passPortType;
    }

    public String getIssueData() {
        return issueData;
    }

    public void setIssueData(String issueData) {
        this.issueData = issueData;
    }

    public String getEnglishNameLast() {
        return englishNameLast;
    }

    public void setEnglishNameLast(String englishNameLast) {
        this.englishNameLast = englishNameLast;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthDateChina() {
        return birthDateChina;
    }

    public void setBirthDateChina(String birthDateChina) {
        this.birthDateChina = birthDateChina;
    }

    public String getMrz1() {
        return mrz1;
    }

    public void setMrz1(String mrz1) {
        this.mrz1 = mrz1;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }

    public String getEnglishFirstName() {
        return englishFirstName;
    }

    public void setEnglishFirstName(String englishFirstName) {
        this.englishFirstName = englishFirstName;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        // Last setter; like the rest, it has no side effect beyond replacing this one field.
        this.height = height;
    }

}
