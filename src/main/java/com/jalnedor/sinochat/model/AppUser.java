/*
 * Holds one user's profile record: identity, contact details, device binding, points, flags and a
 * map of last-seen messages. A public no-argument constructor and a getter/setter pair for each
 * instance field give it the shape that reflection-based object mappers need, and a full
 * constructor builds one in code. A static userIndex sits beside the instance data and is shared
 * by every AppUser rather than kept per user.
 */
package com.jalnedor.sinochat.model;

import java.util.HashMap;
import java.util.Map;

public class AppUser {
    private String email;
    private String gender;
    private String name;
    private String uid;
    private String authorizedDeviceId;
    private String sinoCode;
    private int randIndex;
    private String featuredStatus;
    private int scPoints;
    private String profileImageUrl;
    /**
     * Public and also reachable through isAgeConfirm() and setAgeConfirm(), so a write through
     * either path lands in the same field.
     */
    public boolean isAgeConfirm;
    /**
     * Starts as an empty raw map, so a user built with the no-argument constructor never holds
     * null here until a caller replaces it. The full constructor and setLastSeenMsgMap store the
     * caller's map by reference, null included.
     */
    private Map lastSeenMsgMap = new HashMap<>();

    public AppUser() {}

    /**
     * Arguments come in a different order from the fields: the map, points, age flag and profile
     * URL come first, then email, gender, name, uid and the rest, so positional calls must follow
     * this list.
     */
    public AppUser(Map lastSeenMsgMap, int scPoints, boolean isAgeConfirm, String profileImageUrl, String email, String gender, String name, String uid, String authorizedDeviceId, String sinoCode, int randIndex, String featuredStatus) {
        this.email = email;
        this.gender = gender;
        this.name = name;
        this.uid = uid;
        this.authorizedDeviceId = authorizedDeviceId;
        this.sinoCode = sinoCode;
        this.randIndex = randIndex;
        this.featuredStatus = featuredStatus;
        this.profileImageUrl = profileImageUrl;
        this.isAgeConfirm = isAgeConfirm;
        this.scPoints = scPoints;
        this.lastSeenMsgMap = lastSeenMsgMap;
    }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public int getScPoints() { return scPoints; }

    public void setScPoints(int scPoints) { this.scPoints = scPoints; }

    public String getProfileImageUrl() { return profileImageUrl; }

    public void setProfileImageUrl(String profileImageUrl) { this.profileImageUrl = profileImageUrl; }

    public String getAuthorizedDeviceId() {
        return authorizedDeviceId;
    }

    public void setAuthorizedDeviceId(String authorizedDeviceId) {
        this.authorizedDeviceId = authorizedDeviceId;
    }

    public String getSinoCode() {
        return sinoCode;
    }

    public void setSinoCode(String sinoCode) {
        this.sinoCode = sinoCode;
    }

    public int getRandIndex() {
        return randIndex;
    }

    public void setRandIndex(int randIndex) {
        this.randIndex = randIndex;
    }

    public String getFeaturedStatus() {
        return featuredStatus;
    }

    public void setFeaturedStatus(String featuredStatus) {
        this.featuredStatus = featuredStatus;
    }

    public boolean isAgeConfirm() {
        return isAgeConfirm;
    }

    public void setAgeConfirm(boolean ageConfirm) {
        isAgeConfirm = ageConfirm;
    }

    /**
     * Static, so one value starting at 0 is shared by all AppUser instances and lasts for the life
     * of the process.
     */
    public static int userIndex = 0;

    public static int getUserIndex() {
        return userIndex;
    }

    public static void setUserIndex(int userIndex) {
        AppUser.userIndex = userIndex;
    }

    public Map getLastSeenMsgMap() {
        return lastSeenMsgMap;
    }

    public void setLastSeenMsgMap(Map lastSeenMsgMap) {
        this.lastSeenMsgMap = lastSeenMsgMap;
    }
}
