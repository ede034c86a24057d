/*
 * A Fabric User with a fixed name, affiliation and MSP ID plus a mutable enrollment that stays
 * null until setEnrollment is called, as the test does after enroll or reenroll.
 */
package com.torrerio.blockchain.sdk;

import java.util.Set;

import org.hyperledger.fabric.sdk.Enrollment;
import org.hyperledger.fabric.sdk.User;

/**
 * 登录后由调用者设置Enrollment
 */
public class SmUser implements User {

    private final String name;
    private final String affiliation;
    private final String mspId;
    /**
     * This is the only mutable field; replacing it changes what later callers get from
     * getEnrollment.
     */
    private Enrollment enrollment;

    public SmUser(String name, String affiliation, String mspId) {
        this.name = name;
        this.affiliation = affiliation;
        this.mspId = mspId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Set<String> getRoles() {
        // Roles and account are not tracked, so both getters return null.
        return null;
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getAffiliation() {
        return affiliation;
    }

    @Override
    public Enrollment getEnrollment() {
        return enrollment;
    }

    public void setEnrollment(Enrollment enrollment) {
        this.enrollment = enrollment;
    }

    @Override
    public String getMspId() {
        return mspId;
    }
}
